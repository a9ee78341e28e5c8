/*
 * Starts machines when redstone is switched on. A chest on any of the four horizontal sides of the
 * powered block, or a storage minecart close to it, runs only if its slot 13 holds the configured
 * chip item. The amount in that chip stack is passed on as the code argument.
 */
package com.elbenix.HubertNNN.MachineCraft;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MCBlockListener extends BlockListener
{
    MachineCraft mc;
    public MCBlockListener(MachineCraft plugin)
    {
        mc = plugin;
    }
    
    private void DoWork(Block block, Inventory inventory, int code)
    {
        mc.machine.DoWork(block, inventory, code);
    }
    
    private void PowerUpIfBox(Block b)
    {
        if (b.getType() == Material.CHEST)
        {
            Chest chest = (Chest)b.getState();
            ItemStack is = chest.getInventory().getItem(13);
            if (is != null && is.getTypeId() == mc.config.GetChipCode()) DoWork(b, chest.getInventory(), is.getAmount());
        }
    }
    
    @Override
    public void onBlockRedstoneChange(BlockRedstoneEvent event)
    {
        super.onBlockRedstoneChange(event);

        //return unless the redstone was just switched on
        if (event.getNewCurrent() <= 1) return;
        // Only a rise from 0 or 1 to above 1 gets past this point, for example 0 to 15, while a
        // change from 15 to 14 returns.
        if (event.getOldCurrent() > 1) return;

        //Get block
        Block b = event.getBlock();

        //Process block
        PowerUpIfBox(b.getFace(BlockFace.NORTH));
        PowerUpIfBox(b.getFace(BlockFace.SOUTH));
        PowerUpIfBox(b.getFace(BlockFace.WEST));
        PowerUpIfBox(b.getFace(BlockFace.EAST));

        Location loc = b.getLocation();

        // Minecarts are found only among entities in the powered block's chunk and within 1.4 of
        // its location.
        for(Entity entity : b.getChunk().getEntities())
        {
            if (entity instanceof StorageMinecart && entity.getLocation().distance(loc) < 1.4)
            {
                StorageMinecart sm = (StorageMinecart)entity;
                ItemStack is = sm.getInventory().getItem(13);
                // The work target is the block above the minecart's block, while items come from
                // the minecart's own inventory.
                if (is != null && is.getTypeId() == mc.config.GetChipCode()) DoWork(sm.getLocation().getBlock().getFace(BlockFace.UP), sm.getInventory(), is.getAmount());
            }
        }
    }
}
