/*
 * Checks that an op deleting by player name and chest number, and the console clearing by chest
 * ID, each empty a chest, and that an unknown number or ID is refused.
 */
package com.valsano.VirtualChestVault;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AdminClearTest extends PluginTest {

    @Test
    void adminDeleteAndConsoleClearEmptyAPlayersChest() {
        run("as Bob vchest open", "put Bob 0 DIAMOND 5", "close Bob", "as Bob vchest open 2", "put Bob 1 STONE", "close Bob", "op Ann");
        assertEquals(List.of("[Ann] [vChest] Chest Cleared!"), run("as Ann vchest admin delete Bob 1"));
        assertEquals(List.of("[INFO] [VirtualChestVault] Chest Cleared!"), run("vchest admin clear Fsf002"));
        // Both chests open empty, so the DIAMOND put in chest 1 and the STONE put in chest 2 are
        // gone.
        assertEquals(List.of("[Bob] opened \"Bob | Chest 1\", 54 slots:", "[Bob] opened \"Bob | Chest 2\", 54 slots:"),
                run("as Bob vchest open 1", "as Bob vchest open 2"));
        assertEquals(List.of("[Ann] [vChest] That chest is not valid!"), run("as Ann vchest admin delete Bob 9"));
        assertEquals(List.of("[INFO] [VirtualChestVault] That is not a valid option!"), run("vchest admin clear Xyz001"));
    }
}
