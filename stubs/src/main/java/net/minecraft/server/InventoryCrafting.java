package net.minecraft.server;

/** Stand-in for the server's crafting grid: width x height cells, row by row, null where empty. */
public class InventoryCrafting {
    private final ItemStack[] items;

    public InventoryCrafting(Container container, int width, int height) {
        items = new ItemStack[width * height];
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }
}
