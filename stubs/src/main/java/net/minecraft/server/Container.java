package net.minecraft.server;

/** Stand-in for the server's Container: what a crafting grid belongs to. */
public abstract class Container {
    /** Whether the player may use this container. */
    public abstract boolean b(EntityHuman entityhuman);
}
