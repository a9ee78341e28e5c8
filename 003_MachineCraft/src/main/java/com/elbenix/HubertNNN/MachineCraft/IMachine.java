/*
 * One machine action applied to a block and its inventory.
 */
package com.elbenix.HubertNNN.MachineCraft;

import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;

public interface IMachine
{
    public void DoWork(Block block, Inventory inventory);
}
