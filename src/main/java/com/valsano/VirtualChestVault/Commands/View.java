/*
 * Tells a player how many chests they own against the configured limit and lists each chest ID.
 * Ownership is worked out as in Open, by decoding each chests key without its three-digit suffix.
 */
package com.valsano.VirtualChestVault.Commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class View {
    public CommandHandler main;
    public View(CommandHandler commandHandler) {
        main = commandHandler;
    }

    public void viewCommand(Player p) {
        List<String> pChestIds = new ArrayList<String>();
        String limit = null;
        // Infinite is shown only when limit.opbypass is on and the player is an operator.
        if(main.plugin.getConfig().getBoolean("limit.opbypass") && (p.isOp())) {
            limit = "Infinite";
        } else {
            limit = main.plugin.getConfig().getInt("limit.limit") + "";
        }
        int chestCount = 0;
        Set<String> chestIds = null;
        if(main.plugin.getPlayerData().getConfigurationSection("chests") != null) {
            chestIds = main.plugin.getPlayerData().getConfigurationSection("chests").getKeys(false);
            for(String id : chestIds) {
                if(main.plugin.decrypt(main.plugin.removeLast(id, 3)).equals(p.getName())) {
                    pChestIds.add(id);
                }
            }
            chestCount = pChestIds.size();
        }
        main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "User: " + ChatColor.GREEN + p.getName() + ChatColor.GRAY + " has used " + ChatColor.GREEN + chestCount + ChatColor.GRAY + " of " + ChatColor.GREEN + limit + ChatColor.GRAY + " Chests!");
        // The count includes an item chest ending 000, but that chest is listed on its own line
        // and takes no number.
        if(chestCount != 0) {
            int chestNo = 1;
            // Numbers come from the order the keys are iterated, not from the stored suffix: keys
            // ending 000, 001 and 002 print as the item chest, then chest 1 and chest 2.
            for(String chest : pChestIds) {
                if(chest.endsWith("000")) {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Your portable itemChest has ID: " + ChatColor.GREEN + chest);
                } else {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Chest number " + ChatColor.GREEN + chestNo + ChatColor.GRAY + " has ID: " + ChatColor.GREEN + chest);
                    chestNo++;
                }
            }
        } else {
            main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Use /vChest Open to claim your first chest!");
        }
    }
}
