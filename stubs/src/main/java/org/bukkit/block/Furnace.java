package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's Furnace: slot 0 is the input, 1 the fuel, 2 the result. */
public class Furnace extends BlockState {
    public Furnace() {
        super(new Inventory(3));
    }
}
