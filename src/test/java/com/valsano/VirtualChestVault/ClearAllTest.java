/*
 * Checks that clearall, run by an op who then confirms or by the console directly, removes every
 * chest both from view and from users.yml, and that they stay gone after a restart. Afterwards a
 * confirm with nothing pending is refused.
 */
package com.valsano.VirtualChestVault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class ClearAllTest extends PluginTest {
    private static final String NO_CHESTS = "[Bob] [vChest] User: Bob has used 0 of 3 Chests!";

    @Test
    void clearAllByAConfirmingOpOrTheConsoleLeavesNoChest() throws Exception {
        for (String[] wipe : List.of(new String[] {"op Ann", "as Ann vchest admin clearall", "as Ann vchest confirm"},
                new String[] {"vchest admin clearall"})) {
            run("as Bob vchest open", "put Bob 0 DIAMOND 5", "close Bob", "as Bob vchest open 2", "close Bob");
            run(wipe);
            assertEquals(NO_CHESTS, run("as Bob vchest view").get(0));
            // Every ID of Bob's chests shown by the view command starts with Fsf, so none may
            // remain in the file.
            assertFalse(read("users.yml").contains("Fsf"));
            restart();
            assertEquals(NO_CHESTS, run("as Bob vchest view").get(0));
        }
        assertEquals(List.of("[Ann] [vChest] Sorry, you cannot confirm anything!"), run("as Ann vchest confirm"));
    }
}
