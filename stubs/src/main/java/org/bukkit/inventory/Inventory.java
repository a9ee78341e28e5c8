package org.bukkit.inventory;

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

    public ItemStack[] getContents() {
        return items;
    }

    public void clear(int index) {
        items[index] = new ItemStack(0, 0);
    }

    /** Fills stacks of the same kind up to their limit, then empty slots; what does not fit is lost. */
    public void addItem(ItemStack... add) {
        for (ItemStack is : add) {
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
                    items[i] = is.getData() == null ? new ItemStack(is.getTypeId(), moved, is.getDurability())
                            : new ItemStack(is.getTypeId(), moved, is.getDurability(), is.getData().getData());
                    left -= moved;
                }
            }
        }
    }

    private static int dataOf(ItemStack is) {
        return is.getData() == null ? 0 : is.getData().getData();
    }
}
