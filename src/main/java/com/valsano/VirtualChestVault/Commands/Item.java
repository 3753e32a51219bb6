/*
 * Gives a player the portable chest item built from the plugin config, unless an equal item is
 * already in their inventory. itemCommand reads the material, display name and lore under
 * itemChest, and addMeta applies the name and lore with color codes replaced.
 */
package com.valsano.VirtualChestVault.Commands;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {
    public CommandHandler main;
    public Item(CommandHandler commandHandler) {
        main = commandHandler;
    }

    public void itemCommand(Player p) {
        ItemStack item = addMeta(new ItemStack(Material.getMaterial(main.plugin.getConfig().getString("itemChest.item"))), main.plugin.getConfig().getString("itemChest.name"), main.plugin.getConfig().getStringList("itemChest.lore"));
        // The comparison uses the finished stack, so whether it matches depends on the current
        // config name and lore.
        if(p.getInventory().contains(item)) {
            main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "You already have your portable chest item!");
        } else {
            p.getInventory().addItem(item);
            main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "You have been given a portable chest!");
        }
    }

    /**
     * A null name or null lore leaves that part of the meta untouched; the edited meta is written
     * back with setItemMeta, because getItemMeta hands out a copy.
     */
    public ItemStack addMeta(ItemStack is, String name, List<String> lore) {
        ItemMeta im = is.getItemMeta();
        if(name != null) {
            im.setDisplayName(main.plugin.replaceColorCodes(name));
        }
        if(lore != null) {
            im.setLore(main.plugin.replaceColorCodes(lore));
        }
        is.setItemMeta(im);
        return is;
    }
}
