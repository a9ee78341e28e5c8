package org.bukkit;

/** Stand-in for Bukkit's Material: the ids that the plug-ins name, with stack size and tool durability. */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), BEDROCK(7), WATER(8), STATIONARY_WATER(9),
    LAVA(10), STATIONARY_LAVA(11), GRAVEL(13), TNT(46), CHEST(54), CROPS(59), FURNACE(61), BURNING_FURNACE(62),
    SIGN_POST(63), COAL(263), FLINT(318), SIGN(323),
    IRON_SPADE(256, 250), IRON_PICKAXE(257, 250), IRON_AXE(258, 250), IRON_SWORD(267, 250),
    WOOD_SWORD(268, 59), WOOD_SPADE(269, 59), WOOD_PICKAXE(270, 59), WOOD_AXE(271, 59),
    STONE_SWORD(272, 131), STONE_SPADE(273, 131), STONE_PICKAXE(274, 131), STONE_AXE(275, 131),
    DIAMOND_SWORD(276, 1561), DIAMOND_SPADE(277, 1561), DIAMOND_PICKAXE(278, 1561), DIAMOND_AXE(279, 1561),
    WOOD_HOE(290, 59), STONE_HOE(291, 131), IRON_HOE(292, 250), DIAMOND_HOE(293, 1561), GOLD_HOE(294, 32);

    private final int id;
    private final short maxDurability;

    Material(int id) {
        this(id, 0);
    }

    Material(int id, int maxDurability) {
        this.id = id;
        this.maxDurability = (short) maxDurability;
    }

    public int getId() {
        return id;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    /** Tools do not stack; everything else stacks to 64. */
    public int getMaxStackSize() {
        return maxDurability > 0 ? 1 : 64;
    }

    /** Null for an id that this stand-in does not name. */
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) return m;
        }
        return null;
    }
}
