/*
 * Moves items between containers around a machine block each time DoWork runs. The 27 machine
 * slots stand for the 3x3x3 cube of blocks around it. A chip stack in a slot marks the
 * neighbouring chest, furnace or storage minecart as a source (amount 2) or a target (amount 3),
 * or marks a block as a drop point (amount 4). Any stack of amount 1 names an item type to move.
 * DoWork collects these lists, then TransportItem moves batches of up to 10 items using GrabItem
 * and PutItem, with slot rules set by whether each side is a furnace, a plain inventory or another
 * machine recognised by its slot 13; items that find no room go back to their slot or are dropped
 * at a drop point.
 */
package com.elbenix.HubertNNN.MachineCraft;

import java.util.LinkedList;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

public class TransporterMachine implements IMachine
{
	MachineCraft mc;
	
	public TransporterMachine(MachineCraft mc)
	{
		this.mc = mc;
	}
	
	@Override
	public void DoWork(Block block, Inventory inventory)
	{
		// Contents snapshot indexed like the slots; each position 0–26 is turned into a
		// neighbouring block by GetTargetBlock.
		ItemStack[] items = inventory.getContents();
		
		LinkedList<Inventory> sources = new LinkedList<Inventory>();
		LinkedList<Inventory> targets = new LinkedList<Inventory>();
		LinkedList<Block> drops = new LinkedList<Block>();
		LinkedList<MaterialData> ids = new LinkedList<MaterialData>();
		
		for(int i = 0; i < inventory.getSize(); ++i)
		{
			// Slot 13 maps to the machine block itself and holds the chip whose amount is the
			// machine code, so it is never read as a marker or filter.
			if (i==13) continue;
			if (items[i] == null) continue;
			if (items[i].getType() == Material.AIR) continue;
			
			if (items[i].getTypeId() == this.mc.config.GetChipCode())
			{
				// A chip of amount 4 marks its block as a drop point whatever the block is;
				// amounts 2 and 3 register the container there, and amount 1 falls through to the
				// filter step below.
				if (items[i].getAmount() == 4)
				{
					Block b = GetTargetBlock(block, i);
					drops.add(b);
				}
				else if (items[i].getAmount() != 1)
				{
					Block b = GetTargetBlock(block, i);
					if (b.getType() == Material.CHEST)
					{
						Chest c = (Chest)b.getState();
						if (items[i].getAmount() == 2)
							sources.add(c.getInventory());
						if (items[i].getAmount() == 3)
							targets.add(c.getInventory());
					}
					else if (b.getType() == Material.AIR)
					{
						// For an empty block, every storage minecart in the chunk lying within 1.0
						// of the block's location is registered, so one slot can add several
						// carts.
						for(Entity e : b.getChunk().getEntities())
						{
							if (e instanceof StorageMinecart)
							{
								if (e.getLocation().distance(b.getLocation()) < 1.0)
								{
									StorageMinecart sm = (StorageMinecart) e;
									if (items[i].getAmount() == 2)
										sources.add(sm.getInventory());
									if (items[i].getAmount() == 3)
										targets.add(sm.getInventory());
								}
							}
						}
					}
					else if (b.getType() == Material.FURNACE || b.getType() == Material.BURNING_FURNACE)
					{
						Furnace c = (Furnace)b.getState();
						if (items[i].getAmount() == 2)
							sources.add(c.getInventory());
						if (items[i].getAmount() == 3)
							targets.add(c.getInventory());
					}
				}
			}
			
			// Amount 1 on any item, a chip included, makes it a filter; its MaterialData keeps the
			// data value so variants of one type are told apart.
			if (items[i].getAmount() == 1)
			{
				if (items[i].getData() != null)
					ids.add(items[i].getData());
				else
					ids.add(new MaterialData(items[i].getTypeId()));
			}
		}
		
		// Without targets, every filter is pulled from every source and dropped at each drop point
		// in turn, one batch per call; with no sources or no drop points nothing moves.
		if (targets.size() == 0)
		{
			//only has drop points
			for(Inventory sourceInventory : sources)
			{
				for(Block b : drops)
				{
					for(MaterialData id : ids)
					{
						TransportItem(sourceInventory, null, b, id.getItemTypeId(), id.getData());
					}
				}
			}
		}
		else
		{
			for(Inventory sourceInventory : sources)
			{
				for(Inventory targetInventory : targets)
				{
					for(MaterialData id : ids)
					{
						// When drop points exist, batches no target accepts are dropped at one
						// picked at random; floorMod keeps the index in range for negative
						// nextInt() values, e.g. -7 with 3 drops gives 2.
						if (drops.size() == 0)
							TransportItem(sourceInventory, targetInventory, null, id.getItemTypeId(), id.getData());
						else
							TransportItem(sourceInventory, targetInventory, drops.get(Math.floorMod(mc.rand.nextInt(), drops.size())), id.getItemTypeId(), id.getData());
					}
				}
			}
			
			// Target slots whose stack amount has fallen to zero or below are cleared after all
			// transfers.
			for(Inventory targetInventory : targets)
			{
				CleanInventory(targetInventory);
			}
		}
	}
	
	private void CleanInventory(Inventory inv)
	{
		ItemStack[] iss = inv.getContents();
		for(int i=0; i < inv.getSize(); ++i)
		{
			if (iss[i] != null)
			{
				if (iss[i].getAmount() <= 0)
				{
					inv.clear(i);
				}
			}
		}
	}
	
	/**
	 * Moves one batch of up to 10 matching items: a slot is chosen by the kind of source, the
	 * batch is offered by the kind of target, and a refused batch returns to its slot or is
	 * dropped at dropBlock; a null target means drop only.
	 */
	private void TransportItem(Inventory source, Inventory target, Block dropBlock, int id, int data)
	{
		ItemStack itemsInHand = null;
		int takenSlot = 0;
		// Furnace sources give from slot 2 first and then slot 0, never slot 1.
		if (IsFurnace(source))
		{
			itemsInHand = GrabItem(source, id, 2, data);
			takenSlot = 2;
			if (itemsInHand == null)
			{
				itemsInHand = GrabItem(source, id, 0, data);
				takenSlot = 0;
			}
		}
		else if (!IsMachine(source))
		{
			// Plain inventories give from the first slot holding a match.
			for(takenSlot = 0; takenSlot < source.getSize(); ++takenSlot)
			{
				itemsInHand = GrabItem(source, id, takenSlot, data);
				if (itemsInHand != null) break;
			}
		}
		else
		{
			// A machine's code is the amount of its slot-13 chip; only the codes WorkerMachine
			// routes to the grabber (2), selective grabber (5) and creator (4) yield items, so
			// other machines act as empty sources.
			int machineCode = source.getItem(13).getAmount();
			if (machineCode == this.mc.config.GetMachineCode(2))
			{
				for(takenSlot=0; takenSlot < source.getSize(); ++takenSlot)
				{
					if (takenSlot==13) continue;
					itemsInHand = GrabItem(source, id, takenSlot, data);
					if (itemsInHand != null) break;
				}
			}
			if (machineCode == this.mc.config.GetMachineCode(5))
			{
				for(takenSlot=0; takenSlot < source.getSize(); ++takenSlot)
				{
					if (takenSlot==13) continue;
					itemsInHand = GrabItem(source, id, takenSlot, data);
					if (itemsInHand != null) 
					{
						// The selective grabber keeps one item of each type as a template: if no
						// stack of the grabbed type and data remains, one item goes back to the
						// slot, and a batch of one goes back whole so the scan moves on. E.g. a
						// slot of 6 taken whole leaves 5 in hand and 1 in the slot.
						boolean haveSameType = false;
						for(int i=0; i < source.getSize(); ++i)
						{
							if (source.getItem(i) == null) continue;
							if ((source.getItem(i).getAmount() > 0) && (source.getItem(i).getTypeId() == itemsInHand.getTypeId()) && (source.getItem(i).getData() == null) && itemsInHand.getData() == null)
							{								
								haveSameType = true;
								break;
							}
							else if (source.getItem(i).getTypeId() == itemsInHand.getTypeId() && source.getItem(i).getData() != null && itemsInHand.getData() != null)
							{
								if (source.getItem(i).getData().getData() == itemsInHand.getData().getData())
								{
									haveSameType = true;
									break;
								}
							}
						}
						
						if (!haveSameType)
						{
							if (itemsInHand.getAmount() <= 1)
							{
								PutItem(source, itemsInHand, takenSlot);
								itemsInHand = null;
							}
							else
							{
								itemsInHand.setAmount(itemsInHand.getAmount() - 1);
								PutItem(source, itemsInHand.getData() == null ? new ItemStack(itemsInHand.getTypeId(), 1, itemsInHand.getDurability()) : itemsInHand.getData().toItemStack(1), takenSlot);
							}
						}
					}
					if (itemsInHand != null) break;
				}
			}
			if (machineCode == this.mc.config.GetMachineCode(4))
			{
				// Creator sources give only from these output slots, in this order.
				int[] outputSlots = new int[]{3, 4, 5, 12, 14, 21, 22, 23};
				for(int i : outputSlots)
				{
					takenSlot = i;
					itemsInHand = GrabItem(source, id, takenSlot, data);
					if (itemsInHand != null) break;
				}
			}
		}
		
		if (itemsInHand == null) return;
		
		boolean ok = false;
		
		if (target != null)
		{
			if (IsFurnace(target))
			{
				// Coal goes into furnace slot 1 and everything else into slot 0.
				if (id == Material.COAL.getId())
					ok = PutItem(target, itemsInHand, 1);
				else
					ok = PutItem(target, itemsInHand, 0);
			}
			else if (!IsMachine(target))
			{
				for(int i=0; i < target.getSize(); ++i)
				{
					// A chip is kept out of slot 13 so a 27-slot chest does not become something
					// IsMachine accepts.
					if(id == this.mc.config.GetChipCode() && i==13)
						continue;
					ok = PutItem(target, itemsInHand, i);
					if (ok) break;
				}
			}
			else
			{
				int machineCode = target.getItem(13).getAmount();
				
				// A user machine only takes items into slots already holding the same type; a tool
				// there worn to within 2 of its maximum durability is overwritten by the batch,
				// otherwise the batch is merged.
				if (machineCode == this.mc.config.GetMachineCode(1))
				{
					for(int i=0; i < target.getSize(); ++i)
					{
						if (i==13) continue;
						ItemStack targetIss = target.getItem(i);
						if (targetIss != null)
						{
							if (targetIss.getTypeId() == itemsInHand.getTypeId())
							{
								if (UserMachine.IsTool(targetIss.getTypeId()) && targetIss.getDurability() >= (targetIss.getType().getMaxDurability()-2))
								{
									target.setItem(i, itemsInHand);
									ok = true;
								}
								else
									ok = PutItem(target, itemsInHand, i);
							}
						}
						if (ok) break;
					}
				}
				
				if (machineCode == this.mc.config.GetMachineCode(4))
				{
					// Stock and recipe slots pair by index: an item matching recipe slot 15 (index
					// 3) goes to stock slot 9.
					int[] stockSlots = new int[]{0, 1, 2, 9, 10, 11, 18, 19, 20};
					int[] recipeSlots = new int[]{6, 7, 8, 15, 16, 17, 24, 25, 26};
					for(int i=0; i < 9; ++i)
					{
						ItemStack targetIss = target.getItem(recipeSlots[i]);
						if (targetIss != null)
						{
							if (targetIss.getTypeId() == itemsInHand.getTypeId())
								ok = PutItem(target, itemsInHand, stockSlots[i]);
						}
						if (ok) break;
					}
				}
				
			}
		}
		
		
		// A refused batch goes back to takenSlot when there is no drop point, otherwise into the
		// world at dropBlock.
		if (!ok)
		{
			//put it back
			if (dropBlock == null)
				PutItem(source, itemsInHand, takenSlot);
			else
			{
				dropBlock.getWorld().dropItem(dropBlock.getLocation(), itemsInHand);
			}
		}
	}
	
	/**
	 * Takes at most 10 items from one slot if the type matches and, when the stack has data, its
	 * data byte matches; a stack of 25 leaves 15, a stack of 7 clears the slot. Returns a new
	 * stack with the same durability and data, or null if nothing matched.
	 */
	private ItemStack GrabItem(Inventory inv, int id, int slot, int data)
	{
		ItemStack is = inv.getItem(slot);
		
		if (is == null) return null;
		if (is.getTypeId() != id) return null;
		if (is.getData() != null)
			if (is.getData().getData() != data) return null;
		
		int num = 0;
		
		if (is.getAmount() > 10)
			num = 10;
		else
			num = is.getAmount();
		
		int left = is.getAmount()-num;
		if (left > 0)
			is.setAmount(left);
		else
			inv.clear(slot);	
		
		if (is.getData() == null)
			return new ItemStack(id, num, is.getDurability());
		else
			return new ItemStack(id, num, is.getDurability(), is.getData().getData());
	}
	
	/**
	 * Places all or nothing: an empty or air slot takes the given stack as is; otherwise types,
	 * and data bytes when both have data, must match and the sum must fit the max stack size, so
	 * 60 plus 10 into a 64 stack fails.
	 */
	private boolean PutItem(Inventory inv, ItemStack is, int slot)
	{
		ItemStack iss = inv.getItem(slot);
		if (iss == null)
		{
			inv.setItem(slot, is);
			return true;
		}
		if (iss.getType() == Material.AIR)
		{
			inv.setItem(slot, is);
			return true;
		}
		if (iss.getTypeId() != is.getTypeId()) return false;
		if (iss.getData() != null && is.getData() != null)
			if (iss.getData().getData() != is.getData().getData()) return false;
		if (iss.getAmount() + is.getAmount() > iss.getMaxStackSize())
			return false;
		
		iss.setAmount(iss.getAmount() + is.getAmount());
		return true;
	}
	
	/**
	 * A machine is a 27-slot inventory whose slot 13 holds a chip.
	 */
	private boolean IsMachine(Inventory inv)
	{
		if (inv.getSize() == 27 && 
				inv.getItem(13) != null && inv.getItem(13).getTypeId() == this.mc.config.GetChipCode())
			return true;
		else
			return false;
	}
	
	/**
	 * Any 3-slot inventory counts as a furnace.
	 */
	private boolean IsFurnace(Inventory inv)
	{
		if (inv.getSize() == 3)
			return true;
		else
			return false;
	}
	
	/**
	 * Slot i % 9 picks a spot in the 3x3 horizontal ring around b (4 is the centre), and the row
	 * of slots 0–8, 9–17 or 18–26 picks the layer above, level or below. Slot 5 gives the block
	 * above the east neighbour; slot 22 the block directly below.
	 */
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
}
