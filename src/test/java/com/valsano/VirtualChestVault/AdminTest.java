/*
 * Checks two op-only admin commands. Reload disables and re-enables the plugin, and a stored chest
 * keeps its diamond. View opens another player's chest either by chest ID or by name and number,
 * and it is refused from the console.
 */
package com.valsano.VirtualChestVault;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AdminTest extends PluginTest {

    @Test
    void reloadDisablesAndEnablesKeepingChests() {
        run("as Bob vchest open", "put Bob 0 DIAMOND", "close Bob", "op Ann");
        assertEquals(List.of("[Ann] [vChest] Reloading VirtualChestVault v1.0", "[INFO] [VirtualChestVault] Disabled VirtualChestVault v1.0",
                "[INFO] [VirtualChestVault] Enabled VirtualChestVault v1.0"), run("as Ann vchest admin reload"));
        // Reopening after the reload shows the chest and its item were kept.
        assertEquals(List.of("[Bob] opened \"Bob | Chest 1\", 54 slots: 0=DIAMOND x1"), run("as Bob vchest open 1"));
    }

    @Test
    void adminViewOpensAnotherPlayersChest() {
        run("as Bob vchest open", "put Bob 0 DIAMOND", "close Bob", "op Ann");
        String opened = "[Ann] opened \"Bob | Chest 1\", 54 slots: 0=DIAMOND x1";
        assertEquals(List.of(opened), run("as Ann vchest admin view Fsf001"));
        assertEquals(List.of(opened), run("close Ann", "as Ann vchest admin view Bob 1"));
        assertEquals(List.of("[INFO] [VirtualChestVault] You cannot do this from the console!"), run("vchest admin view Bob 1"));
    }
}
