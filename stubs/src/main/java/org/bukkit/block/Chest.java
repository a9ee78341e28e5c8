package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's Chest: a 27-slot inventory. */
public class Chest extends BlockState {
    public Chest() {
        super(new Inventory(27));
    }
}
