package com.valsano.VirtualChestVault.Errors;

import com.valsano.VirtualChestVault.VirtualChestVault;

import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Formats console log lines with the plugin's name, read from its description, as a bracketed
 * prefix.
 */
public class BukkitLogger {
	public VirtualChestVault plugin;
	public PluginDescriptionFile pdFile = null;

	public BukkitLogger(VirtualChestVault plugin){
		this.plugin = plugin;
		pdFile = plugin.getDescription();
	}

	//Called upon plugin enable to log it in the server.
	public void pluginEnable(){
		pdFile = plugin.getDescription();
		plugin.log.info("[" + pdFile.getName() + "] " + "Enabled " + pdFile.getName() + " v" + pdFile.getVersion());
	}

	//Called upon plugin disable to log it in the server.
	public void pluginDisable(){
		pdFile = plugin.getDescription();
		plugin.log.info("[" + pdFile.getName() + "] " + "Disabled " + pdFile.getName() + " v" + pdFile.getVersion());
	}

	//Adds the plugin name as a prefix to messages for the console.
	public String pluginPrefix(String msg){
		pdFile = plugin.getDescription();
		// For a plugin named VirtualChestVault, "Enabled" becomes "[VirtualChestVault] Enabled".
		return "[" + pdFile.getName() + "] " + msg;
	}
}
