/*
 * Prints the plugin's paged help, choosing console or in-game output by the sender's type. A
 * console sender gets two plain pages written through the handler's logger, each line wrapped by
 * the plugin prefix helper. A player gets four pages through the plugin's message sender. On those
 * pages each command line is gray when the player holds the matching permission and red when not.
 * Page text that is not a number, or a page number outside the range for that sender, gets an
 * error code from the plugin's error helper instead.
 */
package com.valsano.VirtualChestVault.Commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps no state of its own beyond the handler it reaches the plugin through.
 */
public class Help {
    /**
     * The command handler that built this helper; every call reaches the plugin, logger, message
     * sender and error helper through it.
     */
    public CommandHandler main;
    public Help(CommandHandler commandHandler) {
        main = commandHandler;
    }
    /**
     * Takes the raw page argument as text, so checking happens here: both the console path and the
     * player path run isNumber before parsing and pick a page by exact match.
     */
    public void helpCommand(CommandSender sender, String page) {
        // Stays null for console senders, which works only because every console branch below
        // returns before the player section uses it.
        Player p = null;
        if(sender instanceof Player) {
            p = (Player)sender;
        } else {
            // Console page errors use code 04B while player page errors use 02C, so the code shows
            // which path rejected the page.
            if(!isNumber(page)) {
                main.plugin.error.sendError(sender, "04B");
                return;
            } else {
                // isNumber caps the text at nine digits, so parseInt here cannot overflow; leading
                // zeros are dropped, so "01" shows page 1.
                int pageNo = Integer.parseInt(page);
                if(pageNo == 1){
                    // The console header reads "[1/2]" because the console has only two pages,
                    // while the player header below counts four.
                    String messageLn1 = main.plugin.bkLogger.pluginPrefix("VirtualChestVault Help [" + pageNo + "/2]");
                    String messageLn2 = main.plugin.bkLogger.pluginPrefix("/vChest Help <Page> (Shows The Current Page)");
                    String messageLn3 = main.plugin.bkLogger.pluginPrefix("/vChest Admin Clear <Chest ID | Player Name> [Chest No]");
                    String messageLn4 = main.plugin.bkLogger.pluginPrefix("  - (Clears a Player's chest!)");
                    String messageLn5 = main.plugin.bkLogger.pluginPrefix("/vChest Admin Reload (Reloads The Plugin)");
                    String messageLn6 = main.plugin.bkLogger.pluginPrefix("/vChest Admin ClearAll (Clears ALL Chests) [DANGEROUS]");
                    // Each line is logged at info level through the handler's logger rather than
                    // sent back to the sender object.
                    main.log.info(messageLn1);
                    main.log.info(messageLn2);
                    main.log.info(messageLn3);
                    main.log.info(messageLn4);
                    main.log.info(messageLn5);
                    main.log.info(messageLn6);
                    return;
                } else if(pageNo == 2){
                    String messageLn1 = main.plugin.bkLogger.pluginPrefix("VirtualChestVault Help [" + pageNo + "/2]");
                    String messageLn2 = main.plugin.bkLogger.pluginPrefix("Email Any Bugs To The Creator:");
                    String messageLn3 = main.plugin.bkLogger.pluginPrefix("  - bugs@mail.example");
                    String messageLn4 = main.plugin.bkLogger.pluginPrefix("Or write a comment on the Bukkit Dev Page!");
                    main.log.info(messageLn1);
                    main.log.info(messageLn2);
                    main.log.info(messageLn3);
                    main.log.info(messageLn4);
                    return;
                } else {
                    main.plugin.error.sendError(sender, "04B");
                    return;
                }
            }
        }
        // Reached only for players, since every console branch has returned; p is non-null from
        // here on.
        if(isNumber(page)) {
            int pageNo = Integer.parseInt(page);
            // Page 1 covers the everyday Clear and Open commands; the permission check only
            // changes the color, so the commands are listed whether or not the player may run
            // them.
            if(pageNo == 1) {
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "VirtualChestVault Help [" + ChatColor.GREEN + pageNo + "/4" + ChatColor.GRAY + "]");
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "/vChest Help <Page> (Shows The Current Page)");
                // virtualchestvault.clear decides gray or red for Clear; the wording is identical
                // in both branches.
                if(p.hasPermission("virtualchestvault.clear")) {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "/vChest Clear <Chest ID | Chest no.>");
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "  - (Clears one of your chest inventories)");
                } else {
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "/vChest Clear <Chest ID | Chest no.>");
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "  - (Clears one of your chest inventories)");
                }
                // Open is colored by virtualchestvault.use, the same node that colors View on page
                // 2.
                if(p.hasPermission("virtualchestvault.use")) {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "/vChest Open <Chest ID | Chest No.>");
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "  - (Opens one of your virtual chests)");
                } else {
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "/vChest Open <Chest ID | Chest No.>");
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "  - (Opens one of your virtual chests)");
                }
            } else if(pageNo == 2) {
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "VirtualChestVault Help [" + ChatColor.GREEN + pageNo + "/4" + ChatColor.GRAY + "]");
                if(p.hasPermission("virtualchestvault.use")) {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "/vChest View (View your chest ID's and Numbers)");
                } else {
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "/vChest View (View your chest ID's and Numbers)");
                }
                if(p.hasPermission("virtualchestvault.item")) {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "/vChest Item");
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "  - (Get an item you click to open a vChest)");
                } else {
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "/vChest Item");
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "  - (Get an item you click to open a vChest)");
                }
                // The legend explaining gray and red is printed only on page 2, after the
                // player-facing commands.
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Extra:");
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Any commands in " + ChatColor.RED + "red" + ChatColor.GRAY + " are ones you can't perform!");
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Those in gray, you can perform!");
            } else if(pageNo == 3) {
                // Page 3 lists admin commands, each colored by its own virtualchestvault.admin
                // node, with the word Admin always in dark red.
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "VirtualChestVault Help [" + ChatColor.GREEN + pageNo + "/4" + ChatColor.GRAY + "]");
                if(p.hasPermission("virtualchestvault.admin.reload")) {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "/vChest " + ChatColor.DARK_RED + "Admin" + ChatColor.GRAY + " Reload (Reloads the plugin)");
                } else {
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "/vChest " + ChatColor.DARK_RED + "Admin" + ChatColor.RED + " Reload (Reloads the plugin");
                }
                if(p.hasPermission("virtualchestvault.admin.view")) {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "/vChest " + ChatColor.DARK_RED + "Admin" + ChatColor.GRAY + " View <Chest ID | Player Name> [Chest No]");
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "  - (View a Player's chest)");
                } else {
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "/vChest " + ChatColor.DARK_RED + "Admin" + ChatColor.RED + " View <Chest ID | Player Name> [Chest No]");
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "  - (View a Player's chest)");
                }
                if(p.hasPermission("virtualchestvault.admin.delete")) {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "/vChest " + ChatColor.DARK_RED + "Admin" + ChatColor.GRAY + " Delete <Chest ID | Player> [Chest No]");
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "  - (Deletes a Player's chest)");
                } else {
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "/vChest " + ChatColor.DARK_RED + "Admin" + ChatColor.RED + " Delete <Chest ID | Player> [Chest No]");
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "  - (Deletes a Player's chest)");
                }
            } else if(pageNo == 4) {
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "VirtualChestVault Help [" + ChatColor.GREEN + pageNo + "/4" + ChatColor.GRAY + "]");
                // ClearAll is tied to virtualchestvault.admin.clearall and keeps its dark red
                // warning suffix whichever way the permission check goes.
                if(p.hasPermission("virtualchestvault.admin.clearall")) {
                    main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "/vChest " + ChatColor.DARK_RED + "Admin" + ChatColor.GRAY + " ClearAll (Reset All Chests) " + ChatColor.DARK_RED + "[DANGEROUS]");
                } else {
                    main.plugin.msgSender.sendMessage(p, ChatColor.RED + "/vChest " + ChatColor.DARK_RED + "Admin" + ChatColor.RED + " ClearAll (Reset All Chests) " + ChatColor.DARK_RED + "[DANGEROUS]");
                }
                // Page 4 ends with the same contact lines the console sees on its page 2.
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Email Any Bugs To The Creator:");
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "  - bugs@mail.example");
                main.plugin.msgSender.sendMessage(p, ChatColor.GRAY + "Or write a comment on the Bukkit Dev Page!");
            } else {
                main.plugin.error.sendError(p, "02C");
            }
        } else {
            main.plugin.error.sendError(p, "02C");
        }
    }
    /**
     * True only when every character is a digit by Character.isDigit, at most 9 of them so that
     * parseInt never overflows. It accepts no sign, space or decimal point, and an empty string
     * passes because the loop never runs.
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
