/*
 * Checks opening and clearing chests. The first open creates chest 1, a number above the count
 * makes the next chest, and a limit of three stops a fourth. With the economy on, new chests,
 * clears and the portable chest cost money, and an unpaid open is refused.
 */
package com.valsano.VirtualChestVault;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class OpenClearTest extends PluginTest {

    @Test
    void openMakesOpensAndNumbersChestsUpToTheLimit() {
        assertEquals(List.of("[Bob] [vChest] No Chest Found, Creating One!", "[Bob] opened \"Bob | Chest 1\", 54 slots:"),
                run("as Bob vchest open"));
        assertEquals(List.of("[Bob] opened \"Bob | Chest 1\", 54 slots:"), run("close Bob", "as Bob vchest open 1"));
        assertEquals(List.of("[Bob] opened \"Bob | Chest 2\", 54 slots:"), run("close Bob", "as Bob vchest open 2"));
        // Bob has two chests, so asking for 7 makes and opens chest 3, not chest 7.
        assertEquals(List.of("[Bob] opened \"Bob | Chest 3\", 54 slots:"), run("as Bob vchest open 7"));
        assertEquals(List.of("[Bob] [vChest] You already have your maximum number of chests!"), run("as Bob vchest open 4"));
        assertEquals(List.of("[Bob] [vChest] That chest is not valid!"), run("as Bob vchest open 0"));
    }

    @Test
    void clearEmptiesTheChest() {
        run("as Bob vchest open", "put Bob 0 DIAMOND 5", "close Bob");
        assertEquals(List.of("[Bob] [vChest] Chest Cleared!", "[Bob] opened \"Bob | Chest 1\", 54 slots:"),
                run("as Bob vchest clear 1", "as Bob vchest open 1"));
    }

    @Test
    void economyChargesNewClearedAndPortableChestsAndRefusesThoseUnpaid() throws Exception {
        configure("enabled: false", "enabled: true", "costPerChest: 100", "costPerChest: 100.5");
        // From 250.5: a new chest costs 100.5, leaving 150.0. Clearing costs 50.0, leaving 100.0.
        // The portable chest costs 100.0, leaving 0.0, so a second chest is refused.
        assertEquals("[Economy] Bob paid 100.5, balance 150.0", run("deposit Bob 250.5", "as Bob vchest open").get(2));
        assertEquals("[Economy] Bob paid 50.0, balance 100.0", run("close Bob", "as Bob vchest clear 1").get(0));
        assertEquals("[Economy] Bob paid 100.0, balance 0.0", run("as Bob vchest item", "click Bob").get(2));
        assertEquals(List.of("[Bob] [vChest] You do not have enough money for this!"), run("as Bob vchest open 2"));
        // The refused chest is not counted: chest 1 and the portable chest make two.
        assertEquals("[Bob] [vChest] User: Bob has used 2 of 3 Chests!", run("as Bob vchest view").get(0));
    }
}
