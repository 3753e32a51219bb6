// Stand-in for the Bukkit API (not the real thing): a stack of items with durability, enchantments and meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount = 1;
    private short durability;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * A mutable copy here, where Bukkit returns an unmodifiable map.
     */
    public Map<Enchantment, Integer> getEnchantments() {
        return new LinkedHashMap<>(enchantments);
    }

    /** Refuses a level outside 1 to the enchantment's highest. */
    public void addEnchantment(Enchantment enchantment, int level) {
        // Only the level range is checked here; Bukkit's addEnchantment also throws when the
        // enchantment cannot go on this item type.
        if (level < 1 || level > Objects.requireNonNull(enchantment, "enchantment").getMaxLevel()) {
            throw new IllegalArgumentException(enchantment + " takes levels 1 to " + enchantment.getMaxLevel() + ", not " + level);
        }
        addUnsafeEnchantment(enchantment, level);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(Objects.requireNonNull(enchantment, "enchantment"), level);
    }

    public boolean hasItemMeta() {
        return !meta.equals(new ItemMeta());
    }

    /** A copy: changes show only once it is set back. */
    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.copy();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) other;
        return type == stack.type && amount == stack.amount && durability == stack.durability
                && enchantments.equals(stack.enchantments) && meta.equals(stack.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, enchantments, meta);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(type + " x" + amount);
        if (durability != 0) {
            text.append(" d").append(durability);
        }
        enchantments.forEach((enchantment, level) -> text.append(' ').append(enchantment).append(':').append(level));
        return text.toString();
    }
}
