/*
 * Checks the help pages. A player gets four pages and the console two. A command's line is gray
 * for a sender who may use it and red otherwise. A page out of range, a non-number, extra words or
 * a missing use permission are each answered with an error.
 */
package com.valsano.VirtualChestVault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class HelpTest extends PluginTest {

    @Test
    void playerPagesColourEachCommandByPermissionAndConsoleHasTwoPages() {
        for (int page = 1; page <= 4; page++) {
            assertEquals("[Bob] [vChest] VirtualChestVault Help [" + page + "/4]", run("as Bob vchest help " + page).get(0));
        }
        String view = " View <Chest ID | Player Name> [Chest No]";
        // Bob is not op, so the admin view line, third printed on page 3, ends in red.
        assertTrue(runRaw("as Bob vchest help 3").get(2).endsWith(ChatColor.RED + view));
        assertTrue(runRaw("op Ann", "as Ann vchest help 3").get(2).endsWith(ChatColor.GRAY + view));
        assertTrue(runRaw("as Bob vchest help 1").get(2).endsWith(ChatColor.GRAY + "/vChest Clear <Chest ID | Chest no.>"));
        List<String> console = run("vchest help", "vchest help 2");
        // Page 1 prints six lines (indexes 0 to 5) and page 2 four, so page 2's header is at index
        // 6.
        assertEquals(10, console.size());
        assertEquals("[INFO] [VirtualChestVault] VirtualChestVault Help [1/2]", console.get(0));
        assertEquals("[INFO] [VirtualChestVault] VirtualChestVault Help [2/2]", console.get(6));
    }

    @Test
    void badPagesExtraWordsAndMissingPermissionAreRefused() {
        assertEquals(List.of("[Bob] [vChest] That is not a vaild option!", "[Bob] [vChest] That is not a vaild option!"),
                run("as Bob vchest help 5", "as Bob vchest help x"));
        assertEquals(List.of("[Bob] [vChest] Incorrect Usage! Use '/vChest Help' for More Info!"), run("as Bob vchest help 1 2"));
        assertEquals(List.of("[INFO] [VirtualChestVault] That is not a valid option!",
                "[INFO] [VirtualChestVault] That is not a valid option!",
                "[INFO] [VirtualChestVault] Incorrect Usage! Use '/vChest Help' for More Info!"),
                run("vchest help 3", "vchest help -1", "vchest help 1 2"));
        // Setting the default of the use permission to false takes it away from non-op Bob.
        server.getPluginManager().addPermissionDefaults(Map.of("virtualchestvault.use", "false"));
        assertEquals(List.of("[Bob] [vChest] You do not have access to this command!"), run("as Bob vchest help"));
    }
}
