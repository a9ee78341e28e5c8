package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's StorageMinecart: a cart with 27 slots. */
public class StorageMinecart extends Entity {
    private final Inventory inventory = new Inventory(27);

    public StorageMinecart(Location location) {
        super(location);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
