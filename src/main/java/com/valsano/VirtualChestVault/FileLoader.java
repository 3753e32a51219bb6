package com.valsano.VirtualChestVault;

import java.io.File;

public class FileLoader {
	public VirtualChestVault plugin;
	
	public FileLoader(VirtualChestVault plugin) {
		this.plugin = plugin;
	}

	
	/**
	 * Makes sure the config and users files exist,
	 * then loads the stored inventories.
	 */
	public void loadFiles() {
		File config = new File(plugin.getDataFolder() + "/config.yml");
		if (!config.exists()) {
			plugin.saveDefaultConfig();
			plugin.reloadConfig();
		} else {
			plugin.saveConfig();
		}
		File userFile = new File(plugin.getDataFolder() + "/users.yml");
		if (!userFile.exists()) {
			try {
				// Creates an empty users.yml so later loads find a file.
				userFile.createNewFile();
			} catch (Exception e) {
				plugin.log.severe("Could not create users file! || " + e);
			}
		}
		plugin.loadInventories();
	}
	
	public void saveFiles() {
		plugin.saveConfig();
		plugin.saveInventories();
	}
	
	public void deleteAllData() {
		File file = new File(plugin.getDataFolder() + "/users.yml");
		// Deletes the file and the player data loaded from it, so no chest is written back.
		file.delete();
		plugin.reloadPlayerData();
	}
}
