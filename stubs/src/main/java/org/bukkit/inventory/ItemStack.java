package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/** Stand-in for Bukkit's ItemStack: a type id, an amount, a durability, and MaterialData when built with a data byte. */
public class ItemStack {
    private final int type;
    private int amount;
    private short durability;
    private MaterialData data;

    public ItemStack(int type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(int type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(int type, int amount, short damage, Byte data) {
        this(type, amount, damage);
        this.data = new MaterialData(type, data);
    }

    public int getTypeId() {
        return type;
    }

    /** Null for an id that the stand-in's Material does not name. */
    public Material getType() {
        return Material.getMaterial(type);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public MaterialData getData() {
        return data;
    }

    public int getMaxStackSize() {
        return getType() == null ? 64 : getType().getMaxStackSize();
    }
}
