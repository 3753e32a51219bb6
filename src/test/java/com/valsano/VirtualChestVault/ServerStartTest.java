/*
 * Checks the plugin's life cycle and bare command. Enabling logs a line and writes config.yml and
 * users.yml. Stopping logs the disable line and leaves config.yml in place. /vChest alone prints
 * version and authors to a player or the console.
 */
package com.valsano.VirtualChestVault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class ServerStartTest extends PluginTest {

    @Test
    void enablingWritesTheDataFilesAndStoppingDisables() throws Exception {
        assertTrue(server.output.contains("[INFO] [VirtualChestVault] Enabled VirtualChestVault v1.0"));
        assertTrue(read("config.yml").contains("costPerChest: 100"));
        assertTrue(dataFile("users.yml").exists());
        // stop() sets the server field to null, so the old server is kept here to read its output
        // afterwards.
        Server stopped = server;
        stop();
        assertTrue(stopped.output.contains("[INFO] [VirtualChestVault] Disabled VirtualChestVault v1.0"));
        assertTrue(read("config.yml").contains("costPerChest: 100"));
    }

    @Test
    void vChestAloneAnswersWithVersionAndAuthors() {
        assertEquals(List.of("[Bob] [vChest] v1.0 -- [Valsano]", "[Bob] [vChest] Use '/vChest Help' For Help."),
                run("as Bob /vChest"));
        assertEquals(List.of("[INFO] [VirtualChestVault] v1.0 -- [Valsano]", "[INFO] [VirtualChestVault] Use '/vChest Help' For Help."),
                run("vchest"));
    }
}
