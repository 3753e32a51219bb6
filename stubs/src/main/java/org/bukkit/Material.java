// Stand-in for the Bukkit API (not the real thing): a few materials with their legacy numeric ids.
package org.bukkit;

public enum Material {
    /**
     * Names Bukkit defines beyond these make valueOf throw and getMaterial return null here.
     */
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), LOG(17), GLASS(20), CHEST(54),
    ENDER_CHEST(130), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), DIAMOND_SWORD(276), DIAMOND_PICKAXE(278),
    BOOK(340);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
