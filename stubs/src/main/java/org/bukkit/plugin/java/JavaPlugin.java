// Stand-in for the Bukkit API (not the real thing): a plugin's main class, loaded from its jar through plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

public class JavaPlugin {
    /** What load hands to the constructor, so that a plugin's field initialisers find their description. */
    private static PluginDescriptionFile loadingDescription;
    private static URLClassLoader loadingClassLoader;

    private final PluginDescriptionFile description = loadingDescription;
    private final URLClassLoader classLoader = loadingClassLoader;
    private final File dataFolder = new File(Bukkit.getServer().getPluginsFolder(), description.getName());
    private FileConfiguration config;

    /** Loads a plugin from a jar, or a folder laid out like one, through its plugin.yml. */
    public static JavaPlugin load(File source) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            loadingDescription = new PluginDescriptionFile(in);
        }
        loadingClassLoader = loader;
        return (JavaPlugin) loader.loadClass(loadingDescription.getMain()).getDeclaredConstructor().newInstance();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginLoader getPluginLoader() {
        return getServer().getPluginLoader();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml from the data folder, with the jar's config.yml as its defaults. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        URL defaults = classLoader.findResource("config.yml");
        if (defaults != null) {
            try (Reader reader = new InputStreamReader(defaults.openStream(), StandardCharsets.UTF_8)) {
                config.setDefaults(YamlConfiguration.loadConfiguration(reader));
            } catch (IOException e) {
                getServer().getLogger().severe("Cannot read the default config.yml: " + e);
            }
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            getServer().getLogger().severe("Could not save config.yml: " + e);
        }
    }

    /** Copies the jar's config.yml into the data folder when none is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream in = classLoader.findResource("config.yml").openStream()) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            getServer().getLogger().severe("Could not save the default config.yml: " + e);
        }
    }
}
