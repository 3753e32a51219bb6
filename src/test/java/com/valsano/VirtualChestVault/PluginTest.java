package com.valsano.VirtualChestVault;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin from target/classes on the stand-in server in a fresh folder, through the same lines a user types.
 */
abstract class PluginTest {
    @TempDir
    File root;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(root);
        server.start(new File("target/classes"));
    }

    @AfterEach
    void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Stops the server and starts a new one on the same folder. */
    void restart() throws Exception {
        stop();
        start();
    }

    /** Runs the lines and returns what they printed. */
    List<String> run(String... lines) {
        int from = server.output.size();
        for (String line : lines) {
            server.handle(line);
        }
        return new ArrayList<>(server.output.subList(from, server.output.size()));
    }

    File dataFile(String name) {
        return new File(root, "plugins/VirtualChestVault/" + name);
    }

    String read(String name) throws IOException {
        return dataFile(name).exists() ? Files.readString(dataFile(name).toPath()) : "";
    }

    /** Edits config.yml as an admin would, then restarts the server. */
    void configure(String from, String to) throws Exception {
        stop();
        String config = read("config.yml");
        Files.writeString(dataFile("config.yml").toPath(), config.replace(from, to));
        start();
    }
}
