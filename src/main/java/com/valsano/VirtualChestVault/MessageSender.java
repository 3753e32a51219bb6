package com.valsano.VirtualChestVault;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageSender {
	public VirtualChestVault plugin;
	
	public MessageSender(VirtualChestVault plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Returns a String with the "vChest" prefix added.
	 * 
	 * @param msg - the message
	 * @return the message with the prefix
	 */
	public String addPrefix(String msg) {
		String message = ChatColor.BLUE + "[" + ChatColor.AQUA + "vChest" + ChatColor.BLUE + "] " + ChatColor.WHITE + msg;
		return message;
	}
	
	/**
	 * Sends a message, with the prefix added, to user.
	 * String->Player
	 * 
	 * @param p - the player
	 * @param msg - the message
	 */
	public void sendMessage(Player p, String msg) {
		// Builds the same prefix as addPrefix inline, so change both together to keep messages
		// alike.
		String message = ChatColor.BLUE + "[" + ChatColor.AQUA + "vChest" + ChatColor.BLUE + "] " + ChatColor.WHITE + msg;
		p.sendMessage(message);
	}
}
