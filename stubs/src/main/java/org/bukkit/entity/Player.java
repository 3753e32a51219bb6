// Stand-in for the Bukkit API (not the real thing): a player of the stand-in server, driven by its input lines.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A hand is always hotbar slot 0 here, unlike Bukkit, where it is the selected slot; with nothing
 * open, the view's top inventory is null here, while Bukkit gives the player's crafting inventory.
 */
public class Player extends CommandSender {
    private final Server server;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory openInventory;
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private World world = new World("world");

    public Player(Server server, String name) {
        super(name);
        this.server = server;
    }

    @Override
    public boolean hasPermission(String node) {
        return server.getPluginManager().hasPermission(this, node);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + getName() + "] " + message);
    }

    public Server getServer() {
        return server;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The item in hotbar slot 0; an empty hand holds AIR. */
    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(0);
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    public void openInventory(Inventory opened) {
        openInventory = opened;
        server.print("[" + getName() + "] opened " + opened);
    }

    public InventoryView getOpenInventory() {
        return new InventoryView(openInventory);
    }

    /** Closes the open inventory, if any, and tells the listeners. */
    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed != null) {
            openInventory = null;
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }
}
