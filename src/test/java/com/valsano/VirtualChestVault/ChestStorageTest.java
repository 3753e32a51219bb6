/*
 * Checks how chest contents persist in users.yml. Closing a chest writes a line under the chest's
 * ID. Damage, enchantments and a named item survive a restart. A stored line naming a slot past
 * the chest's size loads without it. The restart test leaves the portable chest open at shutdown,
 * so its STONE must be saved by the stop itself.
 */
package com.valsano.VirtualChestVault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ChestStorageTest extends PluginTest {

    @Test
    void closingAChestStoresItsContentsInUsersYml() throws Exception {
        run("as Bob vchest open", "put Bob 0 DIAMOND 5", "put Bob 3 DIAMOND_SWORD 1 7 16:3", "close Bob");
        assertTrue(read("users.yml").contains("Fsf001: 54;0#t@264:a@5;3#t@276:d@7:e@16@3;"));
    }

    @Test
    void chestsSurviveARestart() throws Exception {
        run("as Bob vchest item", "as Bob vchest open", "put Bob 3 DIAMOND_SWORD 2 7 16:3", "put Bob 4 DIAMOND_SWORD 1 0 16:10");
        // The portable chest item, with its name and lore, goes into the chest too.
        ItemStack named = server.getPlayer("Bob").getInventory().getItem(0);
        server.getPlayer("Bob").getOpenInventory().getTopInventory().setItem(5, named);
        run("close Bob", "click Bob", "put Bob 0 STONE");
        // The portable chest is still open when the server stops.
        restart();
        assertEquals(List.of("[Bob] opened \"Bob | Chest 1\", 54 slots: 3=DIAMOND_SWORD x2 d7 DAMAGE_ALL:3 4=DIAMOND_SWORD x1 DAMAGE_ALL:10 5=CHEST x1"),
                run("as Bob vchest open 1"));
        // Comparing the item itself checks the display name and lore, which the printed line does
        // not show.
        assertEquals(named, server.getPlayer("Bob").getOpenInventory().getTopInventory().getItem(5));
        assertEquals(List.of("[Bob] opened \"Bob | Chest itemChest\", 27 slots: 0=STONE x1"),
                run("as Bob vchest item", "click Bob").subList(1, 2));
    }

    @Test
    void storedSlotsBeyondTheSizeAreSkipped() throws Exception {
        stop();
        // A 9-slot chest holds slots 0 to 8, so of the two stored entries only slot 0 is loaded.
        Files.writeString(dataFile("users.yml").toPath(), "chests:\n  Fsf001: '9;0#t@4;9#t@1;'\n");
        start();
        assertEquals(List.of("[Bob] opened \"Bob | Chest 1\", 9 slots: 0=COBBLESTONE x1"), run("as Bob vchest open 1"));
    }
}
