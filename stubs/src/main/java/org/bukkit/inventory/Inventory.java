// Stand-in for the Bukkit API (not the real thing): a titled row of item slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    public boolean contains(ItemStack item) {
        return Arrays.asList(items).contains(item);
    }

    /** Puts each stack into the first empty slot; what finds no room is dropped. */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int free = Arrays.asList(items).indexOf(null);
            if (free >= 0) {
                items[free] = stack;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\", " + items.length + " slots:");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append(' ').append(slot).append('=').append(items[slot]);
            }
        }
        return text.toString();
    }
}
