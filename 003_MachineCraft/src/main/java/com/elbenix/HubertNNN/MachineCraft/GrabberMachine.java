/*
 * Pulls dropped item entities lying within 3 blocks of the machine block into its inventory. Only
 * entities in the block's own chunk are scanned.
 */
package com.elbenix.HubertNNN.MachineCraft;

import java.util.HashMap;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GrabberMachine implements IMachine
{
    MachineCraft mc;
    public GrabberMachine(MachineCraft plugin)
    {
        mc = plugin;
    }
    
    public void DoWork(Block block, Inventory inventory)
    {
        for(Entity e:block.getChunk().getEntities())
        {
            if (e instanceof Item)
            {
                Item it = (Item)e;
                if (e.getLocation().distance(block.getLocation()) < 3)
                {
                    // addItem returns what did not fit, keyed by argument position, so the single
                    // stack's leftover is under key 0.
                    HashMap<Integer, ItemStack> left = inventory.addItem(it.getItemStack());
                    // What does not fit stays on the ground.
                    if (left.isEmpty()) e.remove();
                    else it.setItemStack(left.get(0));
                }
            }
        }
    }
}
