/*
 * Checks the view, item and open player commands. View lists each chest with its ID and marks the
 * portable one. Item gives one configured chest item, and a right click turns it into a 27-slot
 * portable chest. Open refuses malformed IDs and other players' IDs, and lets an op pass the
 * limit.
 */
package com.valsano.VirtualChestVault;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class PlayerCommandsTest extends PluginTest {

    @Test
    void viewListsChestsAndMarksThePortableOne() {
        assertEquals("[Bob] [vChest] Use /vChest Open to claim your first chest!", run("as Bob vchest view").get(1));
        // Open makes chest 1 and the click makes the portable chest, so view then counts two.
        run("as Bob vchest open", "as Bob vchest item", "click Bob", "close Bob");
        assertEquals(List.of("[Bob] [vChest] User: Bob has used 2 of 3 Chests!", "[Bob] [vChest] Chest number 1 has ID: Fsf001",
                "[Bob] [vChest] Your portable itemChest has ID: Fsf000"), run("as Bob vchest view"));
        // An op has no chest limit, which view prints as Infinite.
        assertEquals("[Ann] [vChest] User: Ann has used 0 of Infinite Chests!", run("op Ann", "as Ann vchest view").get(0));
    }

    @Test
    void itemGivesTheConfiguredPortableChestOnce() {
        assertEquals(List.of("[Bob] [vChest] You have been given a portable chest!", "[Bob] [vChest] You already have your portable chest item!"),
                run("as Bob vchest item", "as Bob vchest item"));
        ItemStack expected = new ItemStack(Material.CHEST);
        ItemMeta meta = expected.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + "Portable Chest");
        meta.setLore(List.of(ChatColor.GRAY + "Right-click to open your portable chest"));
        expected.setItemMeta(meta);
        // The item lands in Bob's hand and equals one with the gold name and gray lore.
        assertEquals(expected, server.getPlayer("Bob").getItemInHand());
    }

    @Test
    void rightClickingTheItemMakesThenOpensThePortableChest() {
        assertEquals(List.of("[Bob] [vChest] No Portable Chest Found, Creating One!", "[Bob] opened \"Bob | itemChest\", 27 slots:"),
                run("as Bob vchest item", "click Bob").subList(1, 3));
        assertEquals(List.of("[Bob] opened \"Bob | itemChest\", 27 slots: 0=DIAMOND x1"), run("put Bob 0 DIAMOND", "close Bob", "click Bob"));
        server.getPluginManager().addPermissionDefaults(Map.of("virtualchestvault.item", "false"));
        assertEquals(List.of("[Bob] [vChest] You do not have access to this command!"), run("click Bob"));
    }

    @Test
    void openRefusesBadIdsAndLetsOpsPassTheLimit() {
        String invalid = "[Bob] [vChest] That chest is not valid!";
        run("as Alice vchest open", "close Alice");
        // abc is not a number, Fsf001 names a chest Bob has not made, and Epmgi001 is Alice's
        // chest, which opens for her but not for Bob.
        assertEquals(List.of(invalid, invalid, invalid), run("as Bob vchest open abc", "as Bob vchest open Fsf001", "as Bob vchest open Epmgi001"));
        assertEquals(List.of("[Alice] opened \"Alice | Chest 1\", 54 slots:"), run("as Alice vchest open Epmgi001"));
        // As op, Bob's fourth open gives chest 4, one past the three allowed to a non-op.
        assertEquals("[Bob] opened \"Bob | Chest 4\", 54 slots:",
                run("op Bob", "as Bob vchest open 1", "as Bob vchest open 2", "as Bob vchest open 3", "as Bob vchest open 4").get(3));
    }
}
