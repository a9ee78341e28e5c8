/*
 * Crafts one item per activation from a 27-slot inventory laid out in columns. Columns 0 to 2 hold
 * stock, columns 6 to 8 hold the recipe pattern, and the eight slots around 13 receive output.
 * DoWork checks that the stock covers the pattern and that an output slot is free, then matches
 * the pattern against the server's recipes. It places the result and only then takes the
 * materials, so nothing is consumed when no recipe matches.
 */
package com.elbenix.HubertNNN.MachineCraft;

import net.minecraft.server.Container;
import net.minecraft.server.CraftingManager;
import net.minecraft.server.EntityHuman;
import net.minecraft.server.InventoryCrafting;
import net.minecraft.server.ShapedRecipes;
import net.minecraft.server.ShapelessRecipes;

import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CreatorMachine implements IMachine
{
    MachineCraft mc;
    public CreatorMachine(MachineCraft plugin)
    {
        mc = plugin;
    }
    
    public void DoWork(Block block, Inventory inventory)
    {
        // Both checks run before the recipe lookup, so short stock or a full output area skips the
        // search entirely.
        if (!HaveMaterials(inventory)) return;
        if (!HaveFreeSpace(inventory)) return;
        
        ItemStack is = GetItem(inventory);
        
        if (is != null)
        {
            // The result is placed before materials are taken, and HaveFreeSpace above ensures
            // AddItem finds a slot.
            AddItem(inventory, is);
            
            UseMaterialsForCraft(inventory);
        }
    }
    
    /**
     * Data byte of the stack's material data, or 0 when the stack has none.
     */
    private int GetData(ItemStack is)
    {
        if (is.getData() != null) return is.getData().getData();
        return 0;
    }
    
    /**
     * Builds a 3x3 crafting grid from the recipe columns and returns the first shaped or shapeless
     * recipe result whose a(...) accepts it, or null if none does.
     */
    private ItemStack GetItem(Inventory inv)
    {
        // Serves here only as the constructor argument for the crafting grid.
        Container container = new Container() {
          @Override
          public boolean b(EntityHuman entityhuman) {
                  throw new UnsupportedOperationException("Not supported yet.");
          }
        };
        InventoryCrafting craftGrid = new InventoryCrafting(container, 3, 3);
        
        // Recipe slots 6-8 become grid cells 0-2, slots 15-17 cells 3-5 and slots 24-26 cells 6-8,
        // each as a single item carrying the slot's data value.
        craftGrid.setItem(0, new net.minecraft.server.ItemStack(inv.getItem(6).getTypeId(), 1, GetData(inv.getItem(6))));
        craftGrid.setItem(1, new net.minecraft.server.ItemStack(inv.getItem(7).getTypeId(), 1, GetData(inv.getItem(7))));
        craftGrid.setItem(2, new net.minecraft.server.ItemStack(inv.getItem(8).getTypeId(), 1, GetData(inv.getItem(8))));
        
        craftGrid.setItem(3, new net.minecraft.server.ItemStack(inv.getItem(15).getTypeId(), 1, GetData(inv.getItem(15))));
        craftGrid.setItem(4, new net.minecraft.server.ItemStack(inv.getItem(16).getTypeId(), 1, GetData(inv.getItem(16))));
        craftGrid.setItem(5, new net.minecraft.server.ItemStack(inv.getItem(17).getTypeId(), 1, GetData(inv.getItem(17))));
        
        craftGrid.setItem(6, new net.minecraft.server.ItemStack(inv.getItem(24).getTypeId(), 1, GetData(inv.getItem(24))));
        craftGrid.setItem(7, new net.minecraft.server.ItemStack(inv.getItem(25).getTypeId(), 1, GetData(inv.getItem(25))));
        craftGrid.setItem(8, new net.minecraft.server.ItemStack(inv.getItem(26).getTypeId(), 1, GetData(inv.getItem(26))));
        
        // Cells built from empty slots have id 0, and they are replaced by null so the grid holds
        // no id-0 stacks.
        for(int i=0;i<9;i++)
        {
            if (craftGrid.getItem(i).id == 0) craftGrid.setItem(i, null);
        }
        
        for(Object o : CraftingManager.getInstance().b())
        {
            if (o instanceof ShapedRecipes)
            {
                ShapedRecipes sr = (ShapedRecipes)o;
                if (sr.a(craftGrid))
                {
                    net.minecraft.server.ItemStack result = sr.b();
                    // The result keeps the recipe's count, and its data value as durability and data byte.
                    return new ItemStack(result.id, result.count, (short)result.getData(), (byte)result.getData());
                }
            }
            else if (o instanceof ShapelessRecipes)
            {
                ShapelessRecipes sr = (ShapelessRecipes)o;
                if (sr.a(craftGrid))
                {
                    net.minecraft.server.ItemStack result = sr.b();
                    mc.getServer().broadcastMessage("test " + result.b);
                    mc.getServer().broadcastMessage("test2 " + result.damage);
                    return new ItemStack(result.id, result.count, (short)result.getData(), (byte)result.getData());
                }
            }
        }
        
        return null;
    }
    
    /**
     * Tallies how many recipe cells use each type id, then subtracts the amounts in stock slots of
     * that id, and returns true when no tally stays positive. Data values are not compared.
     * Example: id 5 in three cells gives {5, 3}, and stock stacks of 2 and 4 of id 5 bring it to
     * -3, so the result is true.
     */
    private boolean HaveMaterials(Inventory inv)
    {
        int[] stockSlots = new int[]{0, 1, 2, 9, 10, 11, 18, 19, 20};
        int[] recipeSlots = new int[]{6, 7, 8, 15, 16, 17, 24, 25, 26};
        
        int[][] materialsRequired = new int[9][2];
        int slotsUsed = 0;
        
        for(int i:recipeSlots)
        {
            if (inv.getItem(i) != null)
            {
                int id = inv.getItem(i).getTypeId();
                // j runs up to slotsUsed inclusive, so when no earlier entry matched, the first
                // unused row receives the new id.
                for (int j=0;j<=slotsUsed;j++)
                {
                    if (materialsRequired[j][0] == id)
                    {
                        materialsRequired[j][1]++;
                        break;
                    }
                    else if (j == slotsUsed)
                    {
                        materialsRequired[j][0] = id;
                        materialsRequired[j][1] = 1;
                        slotsUsed++;
                        break;
                    }
                }
            }
        }
        
        for(int i:stockSlots)
        {
            if (inv.getItem(i) != null)
            {
                int id = inv.getItem(i).getTypeId();
                for (int j=0;j<slotsUsed;j++)
                {
                    if (materialsRequired[j][0] == id)
                    {
                        materialsRequired[j][1] -= inv.getItem(i).getAmount();
                        break;
                    }
                }
            }
        }
        
        for (int i=0;i<slotsUsed;i++)
        {
            if (materialsRequired[i][1] > 0) return false;
        }
        
        return true;
    }
    
    /**
     * Uses the same output slots and the same emptiness test as AddItem, which relies on this
     * check.
     */
    private boolean HaveFreeSpace(Inventory inv)
    {
        int[] outputSlots = new int[]{3, 4, 5, 12, 14, 21, 22, 23};
        for(int i:outputSlots)
        {
            if (inv.getItem(i) == null) return true;
            else if (inv.getItem(i).getTypeId() == 0) return true;
        }
        return false;
    }
    
    /**
     * Repeats the tally from HaveMaterials, then takes the needed amount from stock stack by stack
     * in slot order. Example: with a need of 3 and a first stack of 2, the else branch lowers the
     * need to 1 and clears the slot. A next stack of 4 gives 1 < 4, so it keeps 3 and the need
     * becomes 0.
     */
    private void UseMaterialsForCraft(Inventory inv)
    {
        int[] stockSlots = new int[]{0, 1, 2, 9, 10, 11, 18, 19, 20};
        int[] recipeSlots = new int[]{6, 7, 8, 15, 16, 17, 24, 25, 26};
        
        int[][] materialsRequired = new int[9][2];
        int slotsUsed = 0;
        
        for(int i:recipeSlots)
        {
            if (inv.getItem(i) != null)
            {
                int id = inv.getItem(i).getTypeId();
                for (int j=0;j<=slotsUsed;j++)
                {
                    if (materialsRequired[j][0] == id)
                    {
                        materialsRequired[j][1]++;
                        break;
                    }
                    else if (j == slotsUsed)
                    {
                        materialsRequired[j][0] = id;
                        materialsRequired[j][1] = 1;
                        slotsUsed++;
                        break;
                    }
                }
            }
        }
        
        for(int i:stockSlots)
        {
            if (inv.getItem(i) != null)
            {
                int id = inv.getItem(i).getTypeId();
                for (int j=0;j<slotsUsed;j++)
                {
                    if (materialsRequired[j][0] == id)
                    {
                        // Once the need is 0, later stacks of the same id take this branch and
                        // lose nothing.
                        if (materialsRequired[j][1] < inv.getItem(i).getAmount())
                        {
                            inv.getItem(i).setAmount(inv.getItem(i).getAmount() - materialsRequired[j][1]);
                            materialsRequired[j][1] = 0;
                        }
                        else
                        {
                            // A stack no larger than the need is used up whole and its slot
                            // emptied.
                            materialsRequired[j][1] -= inv.getItem(i).getAmount();
                            inv.getItem(i).setAmount(0);
                            inv.clear(i);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Puts the stack into the first empty output slot, tried in the order 3, 4, 5, 12, 14, 21, 22,
     * 23. If none is empty the stack is not placed.
     */
    private void AddItem(Inventory inv, ItemStack is)
    {
        int[] outputSlots = new int[]{3, 4, 5, 12, 14, 21, 22, 23};
        for(int i:outputSlots)
        {
            if (inv.getItem(i) == null)
            {
                inv.setItem(i, is);
                return;
            }
            else if (inv.getItem(i).getTypeId() == 0)
            {
                inv.setItem(i, is);
                return;
            }
        }
    }
}
