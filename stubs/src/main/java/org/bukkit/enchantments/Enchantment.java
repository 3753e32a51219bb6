// Stand-in for the Bukkit API (not the real thing): a few enchantments with their legacy numeric ids.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL(0), DAMAGE_ALL(16), KNOCKBACK(19), FIRE_ASPECT(20), DIG_SPEED(32), SILK_TOUCH(33),
    DURABILITY(34), LOOT_BONUS_BLOCKS(35);

    private final int id;

    Enchantment(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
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
