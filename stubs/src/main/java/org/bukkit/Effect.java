package org.bukkit;

/** Stand-in for Bukkit's Effect: the effects that the plug-ins play. */
public enum Effect {
    EXTINGUISH
}
