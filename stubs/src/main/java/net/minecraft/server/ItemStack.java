package net.minecraft.server;

/** Stand-in for the server's item stack: public id, count and damage, as the plug-ins read them. */
public class ItemStack {
    public int count;
    /** Animation ticks; always 0 here. */
    public int b;
    public int id;
    public int damage;

    public ItemStack(int id, int count, int damage) {
        this.id = id;
        this.count = count;
        this.damage = damage;
    }

    public int getData() {
        return damage;
    }
}
