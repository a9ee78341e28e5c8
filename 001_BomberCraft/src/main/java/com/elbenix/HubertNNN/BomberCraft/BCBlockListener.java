/*
 * Arms placed TNT: the block is queued on the plugin and a one-shot sync DetonationTimer is
 * scheduled 100 ticks out.
 */
package com.elbenix.HubertNNN.BomberCraft;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BCBlockListener extends BlockListener
{
    BomberCraft bc;
    public BCBlockListener(BomberCraft plugin)
    {
        bc = plugin;
    }
    
    /**
     * Placed TNT is armed and goes off 100 ticks later.
     */
    @Override
    public void onBlockPlace(BlockPlaceEvent event)
    {
        super.onBlockPlace(event);
        Block b = event.getBlock();
        // Other blocks get no timer, so queued bombs and pending timers stay one to one.
        if (b.getType() != Material.TNT) return;
        
        bc.bombs.add(b);
        bc.getServer().getScheduler().scheduleSyncDelayedTask(bc, new DetonationTimer(bc), 100);
    }
}
