/*
 * Makes a machine act on each neighbouring block with the item in the matching slot, using the
 * same slot-to-block mapping as the transporter. DoWork walks every slot except 13 and hands each
 * stack to UseObject, which by item id places a block, digs with a tool over several calls timed
 * through mc.timeController, tills with a hoe, or plants item 295 above block 60. Stacks used up
 * by placing or planting always keep one item, so a slot never empties through use.
 */
package com.elbenix.HubertNNN.MachineCraft;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UserMachine implements IMachine
{
	MachineCraft mc;
	
	public UserMachine(MachineCraft mc)
	{
		this.mc = mc;
	}
	
	private Block GetTargetBlock(Block b, int inventoryPos)
	{
		return b.getFace(GetFaceHorisontal(inventoryPos)).getFace(GetFaceVertical(inventoryPos));
	}
	
	private BlockFace GetFaceHorisontal(int inventoryPos)
	{
		switch(inventoryPos % 9)
		{
			case 0: return BlockFace.NORTH_WEST;
			case 1: return BlockFace.NORTH;
			case 2: return BlockFace.NORTH_EAST;
			case 3: return BlockFace.WEST;
			case 4: return BlockFace.SELF;
			case 5: return BlockFace.EAST;
			case 6: return BlockFace.SOUTH_WEST;
			case 7: return BlockFace.SOUTH;
			case 8: return BlockFace.SOUTH_EAST;
		}
		return BlockFace.SOUTH_EAST;
	}
	
	private BlockFace GetFaceVertical(int inventoryPos)
	{
		if (inventoryPos < 9)
			return BlockFace.UP;
		else if (inventoryPos > 17)
			return BlockFace.DOWN;
		else
			return BlockFace.SELF;
	}
	
	private void UseObject(ItemStack is, Block target)
	{
		if(IsBlockId(is.getTypeId()))
		{
			if(target.getType() != Material.AIR) return;
			// The last item stays in the slot, so a stack of 1 places nothing.
			if (is.getAmount() <= 1) return;
			is.setAmount(is.getAmount() - 1);
			// Item 331 is placed as block 55 by CreateBlockFromItem; other ids are placed as the
			// same id.
			target.setTypeId(CreateBlockFromItem(is.getTypeId()));
			if (is.getData() != null)
                target.setData(is.getData().getData());
		}
		if(IsTool(is.getTypeId()))
		{
			if (target.getType() == Material.AIR) return;
			// A tool whose damage has reached its maximum durability does nothing.
			if (is.getDurability() >= is.getType().getMaxDurability()) return;
			
			int cyclesNeed = mc.timeController.getDiggingCycles(target.getTypeId());
			int cyclesDone = mc.timeController.getTime(target.getLocation());
			// Digging spans calls: until the time recorded for this location reaches the cycles
			// the block needs, the tool's time is saved there and the block stays.
			if (cyclesDone < cyclesNeed)
			{
				mc.timeController.SaveTime(target.getLocation(), mc.timeController.getToolTime(is.getTypeId(), target.getTypeId()));
				return;
			}
			
			mc.timeController.ClearTime(target.getLocation());
			
			ItemStack drop = CreateStackFromDig(target);
			// A null drop (air, water, lava or id 7) leaves the block in place and the tool
			// undamaged.
			if (drop == null) return;			
			
			is.setDurability((short)(is.getDurability() + mc.timeController.getToolDamage(is.getTypeId(), target.getTypeId())));
			Location loc = target.getLocation();
            target.setType(Material.AIR);
            
            target.getWorld().dropItem(loc, drop);
            target.getWorld().playEffect(loc, Effect.EXTINGUISH, 1);
		}
		if(IsHoe(is.getTypeId()))
		{
			// A worn-out hoe does nothing; otherwise only dirt or grass is changed to block 60.
			if (is.getDurability() >= is.getType().getMaxDurability()) return;
			if(target.getType() == Material.DIRT || target.getType() == Material.GRASS)
			{
				target.setTypeId(60);
				is.setDurability((short)(is.getDurability() + mc.timeController.getToolDamage(is.getTypeId(), target.getTypeId())));
			}
		}
		if(is.getTypeId() == 295)
		{
			// Planting also keeps the last item and needs an empty target whose block below is 60.
			if (is.getAmount() <= 1) return;
			if(target.getType() == Material.AIR
					&& target.getFace(BlockFace.DOWN).getTypeId() == 60)
			{
				is.setAmount(is.getAmount()-1);
				target.setType(Material.CROPS);
			}
		}
	}
	
	public static boolean IsHoe(int id)
	{
		if (id >= 290 && id <= 294)
			return true;
		else
			return false;
	}
	
	public static boolean IsTool(int id)
	{
		if (id == 256) return true;
		if (id == 257) return true;
		if (id == 258) return true;
		if (id >= 267 && id <= 279) return true;
		return false;
	}
	
	@Override
	public void DoWork(Block block, Inventory inventory)
	{
		ItemStack[] items = inventory.getContents();
		
		for(int i = 0; i < inventory.getSize(); ++i)
		{
			if (i==13) continue;
			if (items[i] == null) continue;
			if (items[i].getType() == Material.AIR) continue;
			
			UseObject(items[i], GetTargetBlock(block, i));
		}
	}
	
	/**
	 * Maps a dug block to its drop: stone gives cobblestone, grass gives dirt, 73 gives four of
	 * 331, 83 gives 338, gravel gives flint when mc.Rand() % 10 is 2, and id 7, water and lava all
	 * end as null.
	 */
	private ItemStack CreateStackFromDig(Block b)
	{
		int num = 1;
		int id = b.getTypeId();
		if (id == Material.STONE.getId())
			id = Material.COBBLESTONE.getId();
		if (id == Material.GRASS.getId())
			id = Material.DIRT.getId();
		if (id == 73)
		{
			id = 331;
			num = 4;
		}
		if (id == 7)
			id = Material.AIR.getId();
		if (id == Material.WATER.getId())
		{
			id = Material.AIR.getId();
			num = 0;
		}
		if (id == Material.STATIONARY_WATER.getId())
		{
			id = Material.AIR.getId();
			num = 0;
		}
		if (id == Material.LAVA.getId() || id == Material.STATIONARY_LAVA.getId())
		{
			id = Material.AIR.getId();
			num = 0;
		}
		if (id == Material.GRAVEL.getId() && mc.Rand() % 10 == 2)
			id = Material.FLINT.getId();
		if (id == 83)
			id = 338;
			
		if (id == 0) // air
			return null;
		return new ItemStack(id, num);
	}
	
	private int CreateBlockFromItem(int id)
	{
		if (id == 331)
			return 55;
		
		return id;
	}
	
	/**
	 * Ids below 100, plus 331, count as placeable.
	 */
	private boolean IsBlockId(int id)
	{
		if (id < 100) return true;
		if (id == 331) return true;
		return false;
	}
}
