package net.minecraft.server;

/** Stand-in for the server's shaped recipe: a pattern of ids (0 for an empty cell) that may lie anywhere in the 3x3 grid. */
public class ShapedRecipes {
    private final int width, height;
    private final int[] pattern;
    private final ItemStack result;

    public ShapedRecipes(int width, int height, int[] pattern, ItemStack result) {
        this.width = width;
        this.height = height;
        this.pattern = pattern;
        this.result = result;
    }

    /** Whether the grid holds the pattern at some offset, and nothing else. */
    public boolean a(InventoryCrafting grid) {
        for (int dx = 0; dx + width <= 3; dx++) {
            for (int dy = 0; dy + height <= 3; dy++) {
                if (matches(grid, dx, dy)) return true;
            }
        }
        return false;
    }

    private boolean matches(InventoryCrafting grid, int dx, int dy) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                int px = x - dx, py = y - dy;
                int wanted = px >= 0 && py >= 0 && px < width && py < height ? pattern[py * width + px] : 0;
                ItemStack is = grid.getItem(y * 3 + x);
                if ((is == null ? 0 : is.id) != wanted) return false;
            }
        }
        return true;
    }

    public ItemStack b() {
        return new ItemStack(result.id, result.count, result.damage);
    }
}
