// Stand-in for the Bukkit API (not the real thing): what a player has open, of which the plugin reads the top part.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    /** The opened inventory, or null when the player has none open. */
    public Inventory getTopInventory() {
        return top;
    }
}
