package org.bukkit.material;

import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's MaterialData: a type id with a data byte. */
public class MaterialData {
    private final int type;
    private final byte data;

    public MaterialData(int type) {
        this(type, (byte) 0);
    }

    public MaterialData(int type, byte data) {
        this.type = type;
        this.data = data;
    }

    public int getItemTypeId() {
        return type;
    }

    public byte getData() {
        return data;
    }

    /**
     * Durability stays 0 in this stub, unlike Bukkit, which puts the data byte into it.
     */
    public ItemStack toItemStack(int amount) {
        return new ItemStack(type, amount, (short) 0, data);
    }
}
