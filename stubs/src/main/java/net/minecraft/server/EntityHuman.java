package net.minecraft.server;

/** Stand-in for the server's player entity; only named as a type here. */
public class EntityHuman {
}
