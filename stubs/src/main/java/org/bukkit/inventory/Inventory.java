package org.bukkit.inventory;

import java.util.HashMap;

/** Stand-in for Bukkit's Inventory: live slots, where an empty slot reads as type 0, amount 0. */
public class Inventory {
    private final ItemStack[] items;

    public Inventory(int size) {
        items = new ItemStack[size];
        for (int i = 0; i < size; i++) clear(i);
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /**
     * The slot array itself is returned, so writing into it changes this inventory, unlike Bukkit,
     * whose getContents builds a new array.
     */
    public ItemStack[] getContents() {
        return items;
    }

    public void clear(int index) {
        items[index] = new ItemStack(0, 0);
    }

    /** Fills stacks of the same kind up to their limit, then empty slots; gives back what does not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftovers = new HashMap<Integer, ItemStack>();
        for (int a = 0; a < add.length; a++) {
            ItemStack is = add[a];
            int left = is.getAmount();
            for (ItemStack slot : items) {
                if (left > 0 && slot.getTypeId() == is.getTypeId() && slot.getDurability() == is.getDurability()
                        && dataOf(slot) == dataOf(is)) {
                    int moved = Math.min(left, slot.getMaxStackSize() - slot.getAmount());
                    if (moved > 0) {
                        slot.setAmount(slot.getAmount() + moved);
                        left -= moved;
                    }
                }
            }
            for (int i = 0; i < items.length && left > 0; i++) {
                if (items[i].getTypeId() == 0) {
                    int moved = Math.min(left, is.getMaxStackSize());
                    items[i] = copy(is, moved);
                    left -= moved;
                }
            }
            if (left > 0) leftovers.put(a, copy(is, left));
        }
        return leftovers;
    }

    private static ItemStack copy(ItemStack is, int amount) {
        return is.getData() == null ? new ItemStack(is.getTypeId(), amount, is.getDurability())
                : new ItemStack(is.getTypeId(), amount, is.getDurability(), is.getData().getData());
    }

    private static int dataOf(ItemStack is) {
        return is.getData() == null ? 0 : is.getData().getData();
    }
}
