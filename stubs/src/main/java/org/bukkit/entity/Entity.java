package org.bukkit.entity;

import org.bukkit.Location;

/** Stand-in for Bukkit's Entity: something at a location of a world, until it is removed. */
public class Entity {
    private final Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void remove() {
        location.getWorld().getEntities().remove(this);
    }
}
