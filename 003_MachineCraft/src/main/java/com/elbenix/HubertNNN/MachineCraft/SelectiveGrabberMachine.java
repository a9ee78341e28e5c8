/*
 * Like the grabber, pulls dropped items within 3 blocks of the machine block, from entities in its
 * chunk, into the inventory. Unlike it, it takes only items the inventory already holds a sample
 * of. A slot other than chip slot 13 counts as a sample when its type id matches and it either has
 * no material data or has a data byte equal to the dropped item's.
 */
package com.elbenix.HubertNNN.MachineCraft;

import java.util.HashMap;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SelectiveGrabberMachine implements IMachine
{
    MachineCraft mc;
    public SelectiveGrabberMachine(MachineCraft plugin)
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
                    boolean ok = false;
                    //check if this item can be grabbed
                    for(int i=0;i<inventory.getSize();i++)
                    {
                        //dont check chip slot
                        if (i != 13)
                        {
                            ItemStack targetIss = inventory.getItem(i);

                            if (targetIss != null)
                            {
                                if (targetIss.getTypeId() == it.getItemStack().getTypeId())
                                {
                                    // Example: if a slot holds some id with data 3, a dropped
                                    // stack of that id with data 3 is taken, while one with data 0
                                    // stays on the ground unless another slot matches it.
                                    if (targetIss.getData() == null)
                                    {
                                        ok = true;
                                    }
                                    else if (targetIss.getData().getData() == it.getItemStack().getData().getData()) ok = true;
                                }
                            }
                            //found wanted item
                            if (ok) break;
                        }
                    }
                    if (ok)
                    {
                        HashMap<Integer, ItemStack> left = inventory.addItem(it.getItemStack());
                        // What does not fit stays on the ground.
                        if (left.isEmpty()) e.remove();
                        else it.setItemStack(left.get(0));
                    }
                }
            }
        }
    }
}
