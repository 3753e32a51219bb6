/*
 * Checks the refusals that stop a command before it runs: a disabled world, creative mode when
 * configured, console use of a player-only command and an unknown subcommand. It also checks the
 * severe log line for an unknown error code, and that an op gets past the creative rule.
 */
package com.valsano.VirtualChestVault;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class RulesTest extends PluginTest {

    @Test
    void disabledWorldsAndCreativeModeAreRefused() throws Exception {
        configure("disabledworlds: []", "disabledworlds: [nether]", "disableCreative: false", "disableCreative: true");
        assertEquals(List.of("[Bob] [vChest] You cannot use the chest Vault in this world!"), run("world Bob nether", "as Bob vchest view"));
        assertEquals(List.of("[Bob] [vChest] You cannot use the chest vault in this gamemode!"),
                run("world Bob world", "gamemode creative Bob", "as Bob vchest view"));
        // Bob is still in creative mode here, so being op is what lets him through.
        assertEquals("[Bob] [vChest] User: Bob has used 0 of Infinite Chests!", run("op Bob", "as Bob vchest view").get(0));
    }

    @Test
    void consoleMayUseOnlyHelpAndAdminAndUnknownSubCommandsAreRefused() {
        assertEquals(List.of("[INFO] [VirtualChestVault] You cannot do this from the console!"), run("vchest open"));
        assertEquals(List.of("[Bob] [vChest] That is not a vaild option!"), run("as Bob vchest foo"));
    }

    @Test
    void anUnknownErrorCodeIsLoggedAsSevere() {
        // sendError is called directly with a code that has no message.
        plugin().error.sendError(server.getPlayer("Bob"), "99Z");
        assertEquals(List.of("[SEVERE] [VirtualChestVault] NO ERROR CODE FOUND UNDER 99Z! PLEASE REPORT!"), server.output.subList(1, 2));
    }
}
