package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the server's shapeless recipe: its ingredient ids, in any cells of the grid. */
public class ShapelessRecipes {
    private final int[] ingredients;
    private final ItemStack result;

    public ShapelessRecipes(int[] ingredients, ItemStack result) {
        this.ingredients = ingredients;
        this.result = result;
    }

    /** Whether the grid's filled cells are exactly the ingredients. */
    public boolean a(InventoryCrafting grid) {
        List<Integer> missing = new ArrayList<Integer>();
        for (int id : ingredients) missing.add(id);
        for (int i = 0; i < 9; i++) {
            ItemStack is = grid.getItem(i);
            if (is != null && !missing.remove(Integer.valueOf(is.id))) return false;
        }
        return missing.isEmpty();
    }

    public ItemStack b() {
        return new ItemStack(result.id, result.count, result.damage);
    }
}
