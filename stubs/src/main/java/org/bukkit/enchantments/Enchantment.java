// Stand-in for the Bukkit API (not the real thing): a few enchantments with their legacy numeric ids and highest levels.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL(0, 4), DAMAGE_ALL(16, 5), KNOCKBACK(19, 2), FIRE_ASPECT(20, 2), DIG_SPEED(32, 5),
    SILK_TOUCH(33, 1), DURABILITY(34, 3), LOOT_BONUS_BLOCKS(35, 3);

    private final int id;
    private final int maxLevel;

    Enchantment(int id, int maxLevel) {
        this.id = id;
        this.maxLevel = maxLevel;
    }

    public int getId() {
        return id;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public static Enchantment getById(int id) {
        for (Enchantment enchantment : values()) {
            if (enchantment.id == id) {
                return enchantment;
            }
        }
        return null;
    }
}
