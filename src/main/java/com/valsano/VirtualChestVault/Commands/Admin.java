/*
 * Runs the administrator subcommands that CommandHandler dispatches: reloading the plugin, wiping
 * every stored chest, opening another player's chest and emptying a single chest. Each method
 * works on shared state reached through main.plugin, mainly the inventories map keyed by chest id.
 * Each reports back to the player or to the plugin log, depending on the sender. Chest ids come
 * either straight from the caller or from main.open.getEncryptedName applied to a player name and
 * chest number. A wipe started by a player takes two calls: clearAllCommand registers a pending
 * "ClearAll" action, and clearAllConfirmed later performs it.
 */
package com.valsano.VirtualChestVault.Commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Admin {

	/**
	 * Handler that created this object; every access to the plugin, to Open and to the logger in
	 * this class goes through it.
	 */
	public CommandHandler main;

	public Admin(CommandHandler main) {
		this.main = main;
	}

	 //------------------/reload /-----------------
	public void reloadCommand(CommandSender sender) {

		Player p = null;		
		// Players get a prefixed chat message and, after the disable/enable cycle, a reloadConfig
		// call; the console branch only logs and cycles the plugin.
		if (sender instanceof Player) {
			p = (Player) sender;		
			String msg = main.plugin.msgSender.addPrefix(ChatColor.GRAY +
			"Reloading "+ main.plugin.bkLogger.pdFile.getName() + 
			" v"+ main.plugin.bkLogger.pdFile.getVersion());
			p.sendMessage(msg);
			// The plugin is disabled before it is enabled again, so its disable logic runs before
			// its enable logic on the same instance.
			main.plugin.getPluginLoader().disablePlugin(main.plugin);
			main.plugin.getPluginLoader().enablePlugin(main.plugin);
			main.plugin.reloadConfig();
		}
		else {
			String msg = main.plugin.bkLogger.pluginPrefix("Reloading "+ main.plugin.bkLogger.pdFile.getName() + 
					" v"+ main.plugin.bkLogger.pdFile.getVersion());
			main.plugin.log.info(msg);
			main.plugin.getPluginLoader().disablePlugin(main.plugin);
			main.plugin.getPluginLoader().enablePlugin(main.plugin);
		}
	}

	//------------------/clearall /------------------	
	public void clearAllCommand(CommandSender sender) {
		Player p = null;
			// Players must confirm before anything is deleted, while the console branch wipes at
			// once with no confirmation step.
			if (sender instanceof Player) {
				p = (Player) sender;	
				main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Do you really want to clear all chest data?" + ChatColor.DARK_RED + " [Is dangerous and cannot be undone]");
				main.plugin.msgSender.sendMessage(p, ChatColor.GRAY +"Use '"+ ChatColor.GREEN +"/vChest Confirm"+ ChatColor.GRAY +"' to confirm!");
				// Records the player's name with the action "ClearAll"; CommandHandler later
				// matches that action against "/vc confirm" to set its confirmed flag.
				main.plugin.confirmTimer(p.getName(), "ClearAll");	
			}
			else {
				CLEARALLDATA();
			}
	}

	//----------------Used for confirming the clearall command ---------------------
	public void clearAllConfirmed(CommandSender sender) {
		 // Only players can complete the confirmation; any other sender gets error "04D" and
		 // nothing is deleted.
		 if (sender instanceof Player) {
			 Player p = (Player) sender;
			 main.plugin.msgSender.sendMessage(p, ChatColor.GOLD +"All Player Data Resetting!");
			 CLEARALLDATA();
			 main.plugin.msgSender.sendMessage(p, ChatColor.GOLD +"All Player Data Reset!");
		 }
		 else {
			 main.plugin.error.sendError(sender, "04D");
		 }	
	}
	
	
	//----------------------- /view <player>----------------
	/* Opens a chest either by its chest id, or by player name and chest number
	 */
	public void viewPlayerCommand(Player p, String idPlayer, String chest) {
		String chestId = null;
		String playerName = null;
		// With no chest argument, idPlayer is taken as a chest id and passed to openChest without
		// being checked against the inventories map here.
		if (chest == null) {
			chestId = idPlayer;
			main.open.openChest(chestId, p);
			return;
		}
		else {
			playerName = idPlayer;
			if (main.open.isNumber(chest)) {
				int inputAsInt = Integer.parseInt(chest);
				// The player name and chest number map to a chest id through getEncryptedName;
				// only an id already present in inventories is opened.
				chestId = main.open.getEncryptedName(playerName, inputAsInt);
				if (main.plugin.inventories.containsKey(chestId)) {
					main.open.openChest(chestId, p);
					return;
				}				
				main.plugin.error.sendError(p, "02A");
			}
			else
				main.plugin.error.sendError(p, "02A");
		}		
	}
	
	//---------------/admin clear <playername> <chest#>--------------
	public void clearPlayerCommand(CommandSender sender, String idPlayer, String chest) {
		String chestId = null;
		String playerName = null;
		// Both branches empty the existing Inventory object and put that same object back under
		// its id, so the key stays and any open view of that inventory shows it empty.
		if (chest == null) {
			chestId = idPlayer;
			if (main.plugin.inventories.containsKey(chestId)) {
				Inventory inv = main.plugin.inventories.get(chestId);
				main.plugin.inventories.remove(chestId);
				inv.clear();
				if (sender instanceof Player) {			
					main.plugin.msgSender.sendMessage( (Player) sender, "Chest Cleared!");	
				}
				else {
					main.plugin.log.info(main.plugin.bkLogger.pluginPrefix("Chest Cleared!"));
				}
				main.plugin.inventories.put(chestId, inv);
				// The id branch follows the clear with reloadPlayerData, whereas the
				// name-and-number branch below calls savePlayerData.
				main.plugin.reloadPlayerData();			
			}
			else {
				// A missing id gives players "02A" and the console "04B".
				if (sender instanceof Player) {		
					main.plugin.error.sendError(sender, "02A");
				}
				else {
					main.plugin.error.sendError(sender, "04B");
				}
			}
			return;
		}
		else {
			playerName = idPlayer;
			if (main.open.isNumber(chest)) {
				int inputAsInt = Integer.parseInt(chest);
				chestId = main.open.getEncryptedName(playerName, inputAsInt);
				if (main.plugin.inventories.containsKey(chestId)) {
					Inventory inv = main.plugin.inventories.get(chestId);
					main.plugin.inventories.remove(chestId);
					inv.clear();
					if (sender instanceof Player) {			
						main.plugin.msgSender.sendMessage( (Player) sender, "Chest Cleared!");	
					}
					else {
						main.plugin.log.info(main.plugin.bkLogger.pluginPrefix("Chest Cleared!"));
					}
					main.plugin.inventories.put(chestId, inv);
					main.plugin.savePlayerData();
				}
				else {
					if (sender instanceof Player) {		
						main.plugin.error.sendError(sender, "02A");
					}
					else {
						main.plugin.error.sendError(sender, "04B");
					}
				}
				
				return;		
			}
			
		}			
	}
	
	// Resets the all player data DANGEROUS!
	public void CLEARALLDATA() {
		 main.plugin.fileLoader.deleteAllData();
		 main.plugin.inventories.clear();
		 main.plugin.getPluginLoader().disablePlugin(main.plugin);
		 main.plugin.getPluginLoader().enablePlugin(main.plugin);
		 main.plugin.reloadConfig();
		 main.plugin.fileLoader.deleteAllData();
		 main.plugin.inventories.clear();
		 main.plugin.inInv.clear();
		 main.log.warning(main.plugin.bkLogger.pluginPrefix("ALL PLAYER DATA HAS BEEN RESET!")); 
	}

	




}
