package org.bukkit.event;

/** Stand-in for Bukkit's Event: the kinds of event that the plug-ins register for. */
public abstract class Event {
    public enum Type {
        REDSTONE_CHANGE, BLOCK_PISTON_EXTEND, BLOCK_PLACE
    }

    public enum Priority {
        Normal
    }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
