package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the server's CraftingManager: a few of the game's recipes. */
public class CraftingManager {
    private static final CraftingManager instance = new CraftingManager();
    private final List<Object> recipes = new ArrayList<Object>();

    private CraftingManager() {
        // log -> 4 planks; 2 planks -> 4 sticks; wooden pickaxe; chest; bone -> 3 bone meal (dye 15); mushroom stew
        recipes.add(new ShapedRecipes(1, 1, new int[]{17}, new ItemStack(5, 4, 0)));
        recipes.add(new ShapedRecipes(1, 2, new int[]{5, 5}, new ItemStack(280, 4, 0)));
        recipes.add(new ShapedRecipes(3, 3, new int[]{5, 5, 5, 0, 280, 0, 0, 280, 0}, new ItemStack(270, 1, 0)));
        recipes.add(new ShapedRecipes(3, 3, new int[]{5, 5, 5, 5, 0, 5, 5, 5, 5}, new ItemStack(54, 1, 0)));
        recipes.add(new ShapedRecipes(1, 1, new int[]{352}, new ItemStack(351, 3, 15)));
        recipes.add(new ShapelessRecipes(new int[]{39, 40, 281}, new ItemStack(282, 1, 0)));
    }

    public static CraftingManager getInstance() {
        return instance;
    }

    /** The recipe list. */
    public List<Object> b() {
        return recipes;
    }
}
