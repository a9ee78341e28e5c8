package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's BlockState; here it is live, and holds the inventory of a block that has one. */
public class BlockState {
    private final Inventory inventory;

    protected BlockState(Inventory inventory) {
        this.inventory = inventory;
    }

    /** Null for a block without an inventory. */
    public Inventory getInventory() {
        return inventory;
    }
}
