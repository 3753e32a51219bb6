package com.valsano.VirtualChestVault;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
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

    /** Runs the lines and returns what they printed, with colour codes. */
    List<String> runRaw(String... lines) {
        int from = server.output.size();
        for (String line : lines) {
            server.handle(line);
        }
        return new ArrayList<>(server.output.subList(from, server.output.size()));
    }

    /** Runs the lines and returns what they printed, as the server shows it. */
    List<String> run(String... lines) {
        return runRaw(lines).stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }

    VirtualChestVault plugin() {
        return (VirtualChestVault) server.getPlugin("VirtualChestVault");
    }

    File dataFile(String name) {
        return new File(root, "plugins/VirtualChestVault/" + name);
    }

    String read(String name) throws IOException {
        return dataFile(name).exists() ? Files.readString(dataFile(name).toPath()) : "";
    }

    /** Edits config.yml as an admin would, each text for the next one, then restarts the server. */
    void configure(String... fromTo) throws Exception {
        stop();
        String config = read("config.yml");
        for (int i = 0; i < fromTo.length; i += 2) {
            config = config.replace(fromTo[i], fromTo[i + 1]);
        }
        Files.writeString(dataFile("config.yml").toPath(), config);
        start();
    }
}
