package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for Bukkit's Block: one position of the in-memory world, with its type id, data and state. */
public class Block {
    private final World world;
    private final int x, y, z;
    private int typeId;
    private byte data;
    private BlockState state;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Chunk getChunk() {
        return new Chunk(world, x >> 4, z >> 4);
    }

    public int getTypeId() {
        return typeId;
    }

    public Material getType() {
        return Material.getMaterial(typeId);
    }

    public byte getData() {
        return data;
    }

    /** A new type clears the data and whatever the old block held. */
    public void setTypeId(int typeId) {
        if (typeId != this.typeId) state = null;
        this.typeId = typeId;
        data = 0;
    }

    public void setType(Material type) {
        setTypeId(type.getId());
    }

    public void setData(byte data) {
        this.data = data;
    }

    public Block getFace(BlockFace face) {
        return getRelative(face);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    /** The block's own state, kept while its type stays: a chest's or furnace's inventory, a sign's lines. */
    public BlockState getState() {
        if (state == null) {
            Material type = getType();
            if (type == Material.CHEST) state = new Chest();
            else if (type == Material.FURNACE || type == Material.BURNING_FURNACE) state = new Furnace();
            else if (type == Material.SIGN_POST) state = new Sign();
            else state = new BlockState(null);
        }
        return state;
    }
}
