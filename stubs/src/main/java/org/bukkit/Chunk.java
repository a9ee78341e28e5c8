package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

/** Stand-in for Bukkit's Chunk: the 16x16 column of a world at chunk coordinates x, z. */
public class Chunk {
    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public Entity[] getEntities() {
        List<Entity> found = new ArrayList<Entity>();
        for (Entity e : world.getEntities()) {
            Location l = e.getLocation();
            if (((int) Math.floor(l.getX()) >> 4) == x && ((int) Math.floor(l.getZ()) >> 4) == z) found.add(e);
        }
        return found.toArray(new Entity[0]);
    }
}
