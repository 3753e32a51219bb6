package com.valsano.VirtualChestVault;

import com.valsano.VirtualChestVault.Commands.CommandHandler;
import com.valsano.VirtualChestVault.Errors.BukkitLogger;
import com.valsano.VirtualChestVault.Errors.ErrorHandler;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Chest ids are the shifted player name plus a three-digit chest number, e.g. "Fsf000".
 * loadInventories depends on that suffix.
 */
public class VirtualChestVault extends JavaPlugin {
	//Setup for Vault Economy
	public Economy economy = null;
	
	//Call other java classes
	
	 //Setup Logger
	public final Logger log = Logger.getLogger("Minecraft");
	public final BukkitLogger bkLogger = new BukkitLogger(this);
	public final ErrorHandler error = new ErrorHandler(this);
	public final MessageSender msgSender = new MessageSender(this);
	public final CommandHandler cmdHandler = new CommandHandler(this);
	public final FileLoader fileLoader = new FileLoader(this);
	
	//Other java classes
		public final EventListener el = new EventListener(this);
	
	/**
	 * Maps a player name to a pending command. Entries are removed 10 seconds after confirmTimer
	 * adds them, on the timer's thread, so the map is synchronized.
	 */
	public Map<String, String> confirmList = Collections.synchronizedMap(new HashMap<String, String>());
	public HashMap<String, Inventory> inventories = new HashMap<String, Inventory>();
	/**
	 * Maps a player name to the id of the chest they have open. That chest is absent from
	 * inventories meanwhile, until onDisable puts it back to be saved.
	 */
	public HashMap<String, String> inInv = new HashMap<String, String>();
	
	private File playerDataFile = null;
	public Double buyCost = null;
	public Double clearCost = null;
	
	private FileConfiguration playerData = null;
	
	public Timer timer;
	
	@Override
	public void onEnable() {
		timer = new Timer();
		// Costs and the economy hook are read only when economy.enabled is true. Otherwise economy
		// stays null.
		if (getConfig().getBoolean("economy.enabled")) {
			setupEconomy();
			buyCost = getConfig().getDouble("economy.costPerChest");
			clearCost = getConfig().getDouble("economy.costToClearChest");
			log.info(bkLogger.pluginPrefix("Economy has been enabled"));
		}
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(el, this);
		
		fileLoader.loadFiles();
		
		//Plugin Enabled
		bkLogger.pluginEnable();
	}
	
	
	
	
	@Override
	public void onDisable() {
		// Chests still open are taken from their viewers, so they are saved with the rest.
		// Cancelling the timer drops its pending removals, so the confirm entries go too.
		for (String name : inInv.keySet()) {
			inventories.put(inInv.get(name), getServer().getPlayer(name).getOpenInventory().getTopInventory());
		}
		timer.cancel();
		confirmList.clear();
		fileLoader.saveFiles();
		
		//Plugin Disabled
		bkLogger.pluginDisable();
	}
	
	/**
	 * Called when the vChest command is used.
	 * 
	 * Calls upon "executeCommand" if user enters another
	 * sub command.
	 * 
	 * @param sender
	 * @param cmd
	 * @param label
	 * @param args
	 * @return always true
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Stays null for console senders, so the player-only checks are guarded by instanceof.
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		
		// /vChest Command Used.
		if (label.equalsIgnoreCase("vChest")) {
			if (sender instanceof Player) {
				//User is in a disabled world.
				if (getConfig().getStringList("disabledworlds").contains(p.getWorld().getName())) {
					error.sendError(p, "01D");
					return true;
				}
				//Creative mode is disabled.
				if (getConfig().getBoolean("disableCreative")
						&& (p.getGameMode().equals(GameMode.CREATIVE))
						&& !p.hasPermission("virtualchestvault.bypassgm")) {
					error.sendError(p, "01E");
					return true;
				}
			}
			
			//User entered /vChest
			if (args.length == 0) {
				if (p != null) {
					p.sendMessage(msgSender.addPrefix(ChatColor.GRAY + "v" + bkLogger.pdFile.getVersion() + " -- " + bkLogger.pdFile.getAuthors()));
					if (p.hasPermission("virtualchestvault.use")) {
						p.sendMessage(msgSender.addPrefix(ChatColor.GRAY + "Use '/vChest Help' For Help."));
					}
					return true;
				}
				
				log.info(bkLogger.pluginPrefix("v" + bkLogger.pdFile.getVersion() + " -- " + bkLogger.pdFile.getAuthors()));
				log.info(bkLogger.pluginPrefix("Use '/vChest Help' For Help."));
				return true;
			}
			
			//If user enters another vChest command; call "executeCommand"
			if (args.length > 0) {
				// Every sub-command goes to CommandHandler. This method returns true regardless,
				// so Bukkit never prints usage text.
				cmdHandler.executeCommand(sender, cmd, args);
			}
		}
		
		return true;
	}
	
	
	public FileConfiguration getPlayerData() {
		if (playerData == null) {
			// Loaded lazily from users.yml on first access.
			reloadPlayerData();
		}
		return playerData;
	}
	
	public void reloadPlayerData() {
		if (playerDataFile == null) {
			playerDataFile = new File(getDataFolder() + "/users.yml");
		}
		playerData = YamlConfiguration.loadConfiguration(playerDataFile);
	}
	
	public void savePlayerData() {
		// Does nothing until getPlayerData has loaded the file at least once.
		if ((playerData == null) || (playerDataFile == null)) {
			return;
		} else {
			try {
				getPlayerData().save(playerDataFile);
			}
			catch (IOException ex) {
				log.severe("Could not save config to " + playerDataFile + " || " + ex);
			}
		}
	}
	
	
	public void saveInventories() {
		// Open chests are not in the map, so their stored entries keep their last written value.
		// The file is saved after each entry.
		for (String id : inventories.keySet()) {
			Inventory vChestInv = inventories.get(id);
			String vChestInvStr = InventoryToString(vChestInv);
			getPlayerData().set("chests." + id, vChestInvStr);
			savePlayerData();
		}
	}
	
	/**
	 * Loads the stored inventories from the users file.
	 */
	public void loadInventories() {
		// Replaces the map wholesale, discarding whatever was held in memory.
		inventories = new HashMap<String, Inventory>();
		if (getPlayerData().getConfigurationSection("chests") != null) {
			Set<String> chestIds = getPlayerData().getConfigurationSection("chests").getKeys(false);
			for (String chestId : chestIds) {
				String vChestStr = (String) getPlayerData().get("chests." + chestId);
				// The last three characters are the chest number. The rest is shifted back to the
				// player name for the title, so "Fsf001" gives "Bob | Chest 1".
				int chestNo = Integer.parseInt(chestId.substring(chestId.length() - 3));
				Inventory vChest = StringToInventory(vChestStr, decrypt(removeLast(chestId, 3)), chestNo);
				inventories.put(chestId, vChest);
			}
		} else { return; }
	}
	
	
	public String removeLast(String str, int amount) {
	    // An empty string gives null. A string shorter than amount makes substring throw.
	    String string = null;
	    if (str.length() > 0) {
	        string = str.substring(0, str.length() - amount);
	    }
	    return string;
	}
	
	
	/**
	 * Converts an Inventory to a string.
	 * 
	 * @param invInventory
	 * @return the serialized inventory
	 */
	public static String InventoryToString (Inventory invInventory) {
	    // The format is "size;" followed by one
	    // "slot#t@type[:d@durability][:a@amount][:e@enchId@level][:m@meta]" entry per filled slot,
	    // each ending in ";", where meta is the item meta (name, lore and the rest) as YAML in
	    // Base64. Empty slots are skipped, and durability 0 and amount 1 are left out as
	    // defaults. For example, 27 slots with 5 items of type 4 in slot 2 gives "27;2#t@4:a@5;".
	    String serialization = invInventory.getSize() + ";";
	    for (int i = 0; i < invInventory.getSize(); i++) {
	        ItemStack is = invInventory.getItem(i);
	        if (is != null) {
	        	String serializedItemStack = new String();
	        	
	        	String isType = String.valueOf(is.getType().getId());
	        	serializedItemStack += "t@" + isType;
	        	
	        	if (is.getDurability() != 0) {
	        		String isDurability = String.valueOf(is.getDurability());
	        		serializedItemStack += (":d@" + isDurability);
	        	}
	        	
	        	if (is.getAmount() != 1) {
	        		String isAmount = String.valueOf(is.getAmount());
	        		serializedItemStack += (":a@" + isAmount);
	        	}
	 
	        	Map<Enchantment,Integer> isEnch = is.getEnchantments();
	        	if (isEnch.size() > 0) {
	        		for (Map.Entry<Enchantment,Integer> ench : isEnch.entrySet()) {
	        			serializedItemStack += (":e@" + ench.getKey().getId() + "@" + ench.getValue());
	        		}
	        	}
	        	
	        	if (is.hasItemMeta()) {
	        		YamlConfiguration isMeta = new YamlConfiguration();
	        		isMeta.set("meta", is.getItemMeta());
	        		serializedItemStack += (":m@" + Base64.getEncoder().encodeToString(isMeta.saveToString().getBytes(StandardCharsets.UTF_8)));
	        	}
	 
	        	serialization += i + "#" + serializedItemStack + ";";
	        }
	    }
		return serialization;
	 
	}
	 
	public static Inventory StringToInventory(String invString, String name, int chestNo) {
	    String[] serializedBlocks = invString.split(";");
	    String invInfo = serializedBlocks[0];
	    String chestNos = String.valueOf(chestNo);
	    // Chest 0 is the item chest and is titled "itemChest" instead of a number.
	    if (chestNo == 0) {
	    	chestNos = "itemChest";
	    }
	    Inventory deserializedInventory = Bukkit.getServer().createInventory(null, Integer.valueOf(invInfo), name + " | Chest " + chestNos);
	 
	    for (int i = 1; i < serializedBlocks.length; i++) {
	    	String[] serializedBlock = serializedBlocks[i].split("#");
	        int stackPosition = Integer.valueOf(serializedBlock[0]);
	 
	        // Slots at or beyond the recorded size are skipped.
	        if (stackPosition >= deserializedInventory.getSize())
	        	continue;
	        ItemStack is = null;
	        Boolean createdItemStack = false;
	 
	        String[] serializedItemStack = serializedBlock[1].split(":");
	        // d, a, e and m apply only after t has created the stack. Any other key is ignored.
	        // Enchantments are added unchecked, as they were stored.
	        for (String itemInfo : serializedItemStack) {
	        	String[] itemAttribute = itemInfo.split("@");
	        	if (itemAttribute[0].equals("t")) {
	        		is = new ItemStack(Material.getMaterial(Integer.valueOf(itemAttribute[1])));
	        		createdItemStack = true;
	        	} else if (itemAttribute[0].equals("d") && createdItemStack) {
	        		is.setDurability(Short.valueOf(itemAttribute[1]));
	        	} else if (itemAttribute[0].equals("a") && createdItemStack) {
	        		is.setAmount(Integer.valueOf(itemAttribute[1]));
	        	} else if (itemAttribute[0].equals("e") && createdItemStack) {
	        		is.addUnsafeEnchantment(Enchantment.getById(Integer.valueOf(itemAttribute[1])), Integer.valueOf(itemAttribute[2]));
	        	} else if (itemAttribute[0].equals("m") && createdItemStack) {
	        		YamlConfiguration isMeta = YamlConfiguration.loadConfiguration(new StringReader(new String(Base64.getDecoder().decode(itemAttribute[1]), StandardCharsets.UTF_8)));
	        		is.setItemMeta((ItemMeta) isMeta.get("meta"));
	        	}
	        }
	        deserializedInventory.setItem(stackPosition, is);
	    }
	    return deserializedInventory;
	}
	
	public String decrypt(String name){
		String result = "";
		int l=name.length();
		
		for(int i=0;i<l;i++){
			char ch = name.charAt(i);
            ch -= 4;
            result = result + ch;
		}
		return result;
	}
	
	/**
	 * Takes cost from the player when economy is enabled. A player who cannot pay gets "01F", and
	 * false is returned.
	 */
	public boolean charge(Player p, Double cost) {
		if (economy != null && economy.isEnabled()
				&& (!economy.has(p.getName(), cost) || !economy.withdrawPlayer(p.getName(), cost).transactionSuccess())) {
			error.sendError(p, "01F");
			return false;
		}
		return true;
	}
	
	/**
	 * Once timer runs out, the player
	 * is removed from the confirm list.
	 * 
	 * @param key - players name
	 * @param value - the vChest command used
	 */
	public void confirmTimer(final String key, String value) {
		confirmList.put(key, value);
		// Runs on the Timer's own thread after 10000 ms. A repeat call for the same key schedules
		// another removal without cancelling the first, so the entry may expire sooner.
		timer.schedule(new TimerTask() {
			public void run() {
				confirmList.remove(key);
			}
		}, 10000);
	}
	
	
	/**
	 * Replaces "&" symbol followed by a ChatColor char
	 * with the corresponding ChatColor
	 * 
	 * @param message - string with chat colors (String)
	 * @return the colored string
	 */
	public String replaceColorCodes(String message) {
		String msg = message;
		for (ChatColor color : ChatColor.values()) {
			// Matches "&" plus the color's char, e.g. "&a" becomes ChatColor.GREEN's string. The
			// pattern is passed to replaceAll as a regex.
			msg = msg.replaceAll(String.format("&%c", color.getChar()), color.toString());
		}
		return msg;
	}
	
	/**
	 * Replaces "&" symbol followed by a ChatColor char
	 * with the corresponding ChatColor
	 * 
	 * @param messages - strings with chat colors (List<String>)
	 * @return the colored strings
	 */
	public List<String> replaceColorCodes(List<String> messages) {
		List<String> msgs = new ArrayList<String>();
		String message = null;
		for (String mes : messages) {
			message = mes;
			for (ChatColor color : ChatColor.values()) {
				message = message.replaceAll(String.format("&%c", color.getChar()), color.toString());
			}
			msgs.add(message);
		}
		return msgs;
	}
	
	
	//Vault Methods
	private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
        // Returns false and leaves economy null when no Vault Economy provider is registered.
        return (economy != null);
    }
}
