package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the server's world: blocks kept in memory by position, and a list of entities. */
public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
    private final List<Entity> entities = new ArrayList<Entity>();

    public Block getBlockAt(int x, int y, int z) {
        List<Integer> key = Arrays.asList(x, y, z);
        Block block = blocks.get(key);
        if (block == null) {
            block = new Block(this, x, y, z);
            blocks.put(key, block);
        }
        return block;
    }

    /** The live list: entities join it when spawned and leave it when removed. */
    public List<Entity> getEntities() {
        return entities;
    }

    public Item dropItem(Location location, ItemStack item) {
        Item entity = new Item(location, item);
        entities.add(entity);
        return entity;
    }

    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("effect " + effect + " at " + location);
    }

    /** Clears every block within power of the location, bedrock aside. */
    public void createExplosion(Location location, float power) {
        int r = (int) power;
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    Block b = new Location(this, location.getX() + x, location.getY() + y, location.getZ() + z).getBlock();
                    if (Math.sqrt(x * x + y * y + z * z) <= power && b.getType() != Material.BEDROCK) b.setTypeId(0);
                }
            }
        }
        System.out.println("explosion of power " + power + " at " + location);
    }
}
