package com.valsano.VirtualChestVault.Commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Clear {
	
	public CommandHandler main;
	
	public Clear(CommandHandler main) {
		this.main = main;
	}
	
	public void clearCommand(Player p, String chest) {
		// parseInt here runs only when the config has no "chests" section, and only on a number.
		if (main.plugin.getPlayerData().getConfigurationSection("chests") != null
				|| (main.open.isNumber(chest) && main.plugin.inventories.containsKey(main.open.getEncryptedName(p.getName(), Integer.parseInt(chest))))) {
		int inputLength = chest.length();
		// Check if they used /vc clear [encryptedString] over [6]
			if (inputLength > 6) {
				if (main.plugin.inventories.containsKey(chest)
						&& chest.equals(main.open.getEncryptedName(p.getName(), Integer.parseInt(main.open.getChestNumber(chest))))) {
					// The cost is taken first. A player who cannot pay keeps the chest as it is.
					if (!main.plugin.charge(p, main.plugin.clearCost)) {
						return;
					}
					main.plugin.inventories.remove(chest);
					int number = Integer.parseInt(main.open.getChestNumber(chest));
					// The chest gets a fresh 54-slot inventory instead of clearing the old one.
					Inventory clearedInv = p.getServer().createInventory(null, 54, p.getName() + " | Chest " + number);
					main.plugin.inventories.put(chest, clearedInv);
					main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Chest Cleared!");
				}
				else {
					main.plugin.error.sendError(p, "02A");
				}
			}
			// Checks if they typed /vc clear <integer 0-?>
			else if(inputLength < 4) {
				// check if argument is a number;
				if (main.open.isNumber(chest)) {
					String chestId = null;
					int inputAsInt = Integer.parseInt(chest);
					chestId = main.open.getEncryptedName(p.getName(), inputAsInt);
					if (main.plugin.inventories.containsKey(chestId)) {
						if (!main.plugin.charge(p, main.plugin.clearCost)) {
							return;
						}
						main.plugin.inventories.remove(chestId);
						int number = Integer.parseInt(main.open.getChestNumber(chestId));
						Inventory clearedInv = p.getServer().createInventory(null, 54, p.getName() + " | Chest " + number);
						main.plugin.inventories.put(chestId, clearedInv);
						main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Chest Cleared!");
					}
					else {
						main.plugin.error.sendError(p, "02A");
					}				
				}
				else {
					main.plugin.error.sendError(p, "02A");
				}			
			}
			else {
				// Lengths 4 to 6 match neither form and are rejected.
				main.plugin.error.sendError(p, "02A");
			}
		}
		else {
			main.plugin.error.sendError(p, "02A");
		}
	}

	
}
