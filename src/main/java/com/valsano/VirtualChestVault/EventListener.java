/*
 * Lets a player carry a portable chest. Right-clicking with the configured item opens that
 * player's chest, stored under the shifted name plus "000". If no such chest exists, one is
 * created, charged for when economy is on, and saved. openChest takes the chest out of the
 * plugin's inventories and records it in inInv. onChestClose puts the closed inventory back under
 * that id and saves both files.
 */
package com.valsano.VirtualChestVault;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EventListener implements Listener {
	public VirtualChestVault plugin;
	
	public EventListener(VirtualChestVault plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onChestClose(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();
		if (plugin.inInv.containsKey(p.getName())) {
			Inventory newInv = e.getInventory();
			// The inventory the player just closed replaces the stored one under the id remembered
			// when it was opened.
			plugin.inventories.put(plugin.inInv.get(p.getName()), newInv);
			// Clearing the entry means closing some other inventory later does not overwrite this
			// chest.
			plugin.inInv.remove(p.getName());
			plugin.saveInventories();
			plugin.savePlayerData();
		} else { return; }
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		// The item in hand must equal a stack of the configured material, name and lore.
		// ItemStack.equals also compares amount, so only a stack of one matches.
		if (e.getPlayer().getItemInHand().equals(addMeta(new ItemStack(Material.getMaterial(plugin.getConfig().getString("itemChest.item"))), plugin.getConfig().getString("itemChest.name"), plugin.getConfig().getStringList("itemChest.lore")))) {
			if (e.getAction().equals(Action.RIGHT_CLICK_AIR)||e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
				if (e.getPlayer().hasPermission("virtualchestvault.item")) {
					if (plugin.inventories.containsKey(encrypt(e.getPlayer().getName()) + "000")) {
						openChest(encrypt(e.getPlayer().getName()) + "000", e.getPlayer());
					} else {
						plugin.msgSender.sendMessage(e.getPlayer(), (ChatColor.GRAY + "No Portable Chest Found, Creating One!"));
						newChest(e.getPlayer());
					}
				} else {
					plugin.error.sendError(e.getPlayer(), "01A");
				}
			}
		}
	}
	
	public void newChest(Player p) {
		// Chest size is a whole number of rows; for example, rows 3 gives 9 * 3 = 27 slots.
		Inventory vChest = p.getServer().createInventory(null, (9 * plugin.getConfig().getInt("itemChest.rows")), p.getName() + " | itemChest");
		String name = encrypt(p.getName());
		String chestId = name + "000";
		if (plugin.economy != null && plugin.economy.isEnabled()) {
			// A player who cannot pay gets no chest.
			if (!plugin.charge(p, plugin.getConfig().getDouble("itemChest.cost"))) {
				return;
			}
			plugin.msgSender.sendMessage(p, ChatColor.GRAY + "$" + ChatColor.GREEN + plugin.getConfig().getDouble("itemChest.cost") + ChatColor.GRAY + " has been removied from your account!");
		}
		// The chest is stored and saved before openChest, which needs it in inventories to find
		// it.
		plugin.inventories.put(chestId, vChest);
		plugin.saveInventories();
		plugin.savePlayerData();
		openChest(chestId, p);
	}
	
	/**
	 * Shifts each character up by 4, so "Ab" becomes "Ef". decrypt in VirtualChestVault shifts
	 * back after loadInventories strips the three-digit suffix.
	 */
	private String encrypt(String name){
		String result = "";
        int l=name.length();

        for(int i=0;i<l;i++){
            char ch = name.charAt(i);
            ch += 4;
            result = result + ch;
        }
        return result;
	}
	
	public void openChest(String chestId, Player p) {
		if (plugin.inventories.containsKey(chestId)) {
			Inventory vChest = plugin.inventories.get(chestId);
			plugin.inventories.remove(chestId);
			plugin.inInv.put(p.getName(), chestId);
			p.openInventory(vChest);
		} else { plugin.error.sendError(p, "03A"); return; }
	}
	
	
	/**
	 * Adds a name and lore to the selected ItemStack,
	 * returns the itemstack w/ new name/lore.
	 * 
	 * @param is - old itemstack
	 * @param name - new itemstack name
	 * @param lore - new itemstack lore
	 * @return the itemstack with the new name/lore
	 */
	public ItemStack addMeta(ItemStack is, String name, List<String> lore) {
		// The stack passed in is changed in place and also returned.
		ItemMeta im = is.getItemMeta();
		if (name != null) {
			im.setDisplayName(plugin.replaceColorCodes(name));
		}
		
		
		if (lore != null) {
			im.setLore(plugin.replaceColorCodes(lore));
		}
		is.setItemMeta(im);
		return is;
	}
}
