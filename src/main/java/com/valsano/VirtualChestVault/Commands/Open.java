/*
 * Opens a player's virtual chest by full chest ID or by chest number, and creates a new one when
 * the requested chest is not stored. Ownership is found by stripping the three-digit suffix from
 * each key in the player data chests section and comparing the decrypted rest with the player
 * name. A chest ID is the shifted player name plus a zero-padded three-digit number, built the
 * same way by newChest and getEncryptedName. openChest moves an inventory out of the plugin's
 * inventories map and records it in inInv before showing it, so a chest that is currently open is
 * not found by the containsKey checks.
 */
package com.valsano.VirtualChestVault.Commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Open {
    public CommandHandler main;
    public Open(CommandHandler commandHandler) {
        main = commandHandler;
    }

    /**
     * Input longer than six characters is taken as a full chest ID and input under four characters
     * as a chest number; four to six characters are rejected with 02A.
     */
    public void openCommand(Player p, String chest) {
        if(main.plugin.getPlayerData().getConfigurationSection("chests") != null) {
            Set<String> chestIds = main.plugin.getPlayerData().getConfigurationSection("chests").getKeys(false);
            List<String> pChestIds = new ArrayList<String>();
            for(String id : chestIds) {
                if(main.plugin.decrypt(main.plugin.removeLast(id, 3)).equals(p.getName())) {
                    pChestIds.add(id);
                }
            }
            // This count of the player's chests drives both the limit check and the number the
            // next chest gets.
            int chestCount = pChestIds.size();
            int inputLength = chest.length();
            if(inputLength > 6) {
                // A stored ID is opened only when its owner part decodes to this player's name;
                // another player's ID gets 02A.
                if(main.plugin.inventories.containsKey(chest)){
                    if(main.plugin.decrypt(main.plugin.removeLast(chest, 3)).equals(p.getName())) {
                        openChest(chest, p);
                    } else {
                        main.plugin.error.sendError(p, "02A");
                    }
                } else {
                    // An unknown ID does not create a chest with that ID; newChest numbers the
                    // chest from the count instead. Operators pass the limit here without any
                    // check of limit.opbypass.
                    if(chestCount >= main.plugin.getConfig().getInt("limit.limit")){
                        if(!p.isOp()) {
                            main.plugin.error.sendError(p, "01B");
                            return;
                        } else {
                            newChest(p, chestCount);
                            return;
                        }
                    } else {
                        newChest(p, chestCount);
                        return;
                    }
                }
            } else if(inputLength < 4){
                if(isNumber(chest)) {
                    int inputAsInt = Integer.parseInt(chest);
                    // Zero is refused; it would build an ID ending 000, the suffix View labels as
                    // the portable item chest.
                    if(inputAsInt == 0) {
                        main.plugin.error.sendError(p, "02A");
                        return;
                    } else {
                        // Input under four characters has at most three digits, so the padding
                        // inside cannot fail and the ID is never null here; "07" and "7" both give
                        // the suffix 007.
                        String chestId = getEncryptedName(p.getName(), inputAsInt);
                        if(main.plugin.inventories.containsKey(chestId)){
                            openChest(chestId, p);
                            return;
                        } else {
                            // A missing number also creates the next chest rather than the
                            // requested one: with two chests, asking for 5 creates chest 3.
                            if(chestCount >= main.plugin.getConfig().getInt("limit.limit")){
                                if(!p.isOp()) {
                                    main.plugin.error.sendError(p, "01B");
                                    return;
                                } else {
                                    newChest(p, chestCount);
                                    return;
                                }
                            } else {
                                newChest(p, chestCount);
                                return;
                            }
                        }
                    }
                } else {
                    main.plugin.error.sendError(p, "02A");
                }
            } else {
                main.plugin.error.sendError(p, "02A");
                return;
            }
        } else {
            // With no chests section yet, the player is treated as owning none and gets chest 1.
            main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "No Chest Found, Creating One!");
            newChest(p, 0);
        }
    }
    /**
     * chestCount is how many chests the player already has; the new chest takes the next number.
     */
    public void newChest(Player p, int chestCount) {
        chestCount = chestCount + 1;
        // The title shows the readable name and number; 54 slots is a six-row chest.
        Inventory vChest = p.getServer().createInventory(null, 54, (p.getName() + " | Chest " + chestCount));
        String name = encrypt(p.getName());
        String ccAsStr = chestCount + "";
        int chestCountLength = ccAsStr.length();
        // For example, count 7 has one digit and so two zeros, giving suffix 007; count 1000 has
        // four digits, a negative zero count and error 03A, so no chest is made.
        int zeros = 3 - chestCountLength;
        String endZero = null;
        if(zeros == 0) {
            endZero = "";
        } else if(zeros == 1) {
            endZero = "0";
        } else if(zeros == 2){
            endZero = "00";
        } else {
            main.plugin.error.sendError(p, "03A");
            return;
        }
        // Chest ID: encrypted player name followed by the chest number padded to three digits
        String chestId = (name + endZero + chestCount);
        // buyCost is taken before the chest is stored and saved. A player who cannot pay gets no
        // chest.
        if(!main.plugin.charge(p, main.plugin.buyCost)) {
            return;
        }
        // The chest is stored and both files saved before opening, since openChest takes the
        // inventory back out of the map.
        main.plugin.inventories.put(chestId, vChest);
        main.plugin.saveInventories();
        main.plugin.savePlayerData();
        openChest(chestId, p);
    }
    /**
     * Builds the same ID shape as newChest for an existing number, and returns null when the
     * number has more than three digits.
     */
    public String getEncryptedName(String name, int chest) {
        name = encrypt(name);
        String ccAsStr = chest + "";
        int chestCountLength = ccAsStr.length();
        int zeros = 3 - chestCountLength;
        String endZero = null;
        if(zeros == 0) {
            endZero = "";
        } else if(zeros == 1) {
            endZero = "0";
        } else if(zeros == 2){
            endZero = "00";
        } else {
            main.plugin.error.sendError(Bukkit.getPlayer(name), "03A");
            return null;
        }
        String chestId = (name + endZero + chest);
        return chestId;
    }
    // Shifts every character of the name up by 4
    private String encrypt(String name) {
        String result = "";
        int l = name.length();
        for(int i = 0; i < l; i++) {
            char ch = name.charAt(i);
            ch = (char) (ch + 4);
            result += ch;
        }
        return result;
    }
    /**
     * While the inventory is open it is out of the map, and inInv keeps its ID under the player's
     * name; an ID not in the map gets 03A.
     */
    public void openChest(String chestId, Player p) {
        if(main.plugin.inventories.containsKey(chestId)) {
            Inventory vChest = main.plugin.inventories.get(chestId);
            main.plugin.inventories.remove(chestId);
            main.plugin.inInv.put(p.getName(), chestId);
            p.openInventory(vChest);
        } else {
            main.plugin.error.sendError(p, "03A");
        }
    }
    /**
     * Returns the padded three-character suffix as text, for example "007", not a parsed number.
     */
    public String getChestNumber(String chestId) {
        return chestId.substring(chestId.length() - 3);
    }
    /**
     * True only for at most 9 digits, so that parseInt never overflows.
     */
    public boolean isNumber(String str) {
        char[] c = str.toCharArray();
        for(int i = 0; i < str.length(); i++) {
            if(!Character.isDigit(c[i])) {
                return false;
            }
        }
        return str.length() < 10;
    }
}
