// Stand-in for a Bukkit server (not a Minecraft server): it loads plugins through their plugin.yml, keeps
// players that exist only as names, and reads lines from standard input that the console or a player types.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final PluginLoader pluginLoader = new PluginLoader();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Economy economy = new Economy();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE");
    private final Logger logger = Logger.getLogger("Minecraft");
    /** Every line printed, in order, with its colour codes (they are stripped on standard output). */
    public final List<String> output = new ArrayList<>();

    /** A server whose plugins folder is root/plugins; it prints the log and registers one Economy service. */
    public Server(File root) {
        pluginsFolder = new File(root, "plugins");
        // Each new Server overwrites the static field, whereas Bukkit.setServer throws once a
        // server is already set.
        Bukkit.server = this;
        servicesManager.register(Economy.class, economy);
        Logger rootLogger = Logger.getLogger("");
        for (Handler handler : rootLogger.getHandlers()) {
            rootLogger.removeHandler(handler);
        }
        rootLogger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                    print(trace.toString().trim());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /** Start: java -jar bukkit-stand-in.jar in a folder whose plugins/ holds the plugin jars. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        server.start(jars == null ? new File[0] : jars);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.handle(line);
        }
        server.stop();
        System.exit(0);
    }

    /** Loads each plugin (a jar, or a folder laid out like one), then enables each. */
    public void start(File... sources) throws Exception {
        for (File source : sources) {
            JavaPlugin plugin = JavaPlugin.load(source);
            pluginManager.addPermissionDefaults(plugin.getDescription().getPermissionDefaults());
            plugins.add(plugin);
        }
        for (JavaPlugin plugin : plugins) {
            pluginLoader.enablePlugin(plugin);
        }
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            pluginLoader.disablePlugin(plugin);
        }
    }

    /**
     * Runs one input line; what it throws is logged, and a player behind it is told. A player who types or clicks
     * closes the open inventory first, as a real client must.
     */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        Player actor = null;
        try {
            switch (words[0].toLowerCase()) {
                case "":
                    break;
                case "as":
                    actor = getPlayer(words[1]);
                    actor.closeInventory();
                    dispatch(actor, Arrays.copyOfRange(words, 2, words.length));
                    break;
                case "op":
                case "deop":
                    getPlayer(words[1]).setOp(words[0].equalsIgnoreCase("op"));
                    break;
                case "gamemode":
                    getPlayer(words[2]).setGameMode(GameMode.valueOf(words[1].toUpperCase()));
                    break;
                case "world":
                    getPlayer(words[1]).setWorld(new World(words[2]));
                    break;
                case "deposit":
                    economy.depositPlayer(words[1], Double.parseDouble(words[2]));
                    break;
                case "put":
                    actor = getPlayer(words[1]);
                    put(actor, words);
                    break;
                case "close":
                    actor = getPlayer(words[1]);
                    actor.closeInventory();
                    break;
                case "click":
                    actor = getPlayer(words[1]);
                    actor.closeInventory();
                    pluginManager.callEvent(new PlayerInteractEvent(actor, Action.RIGHT_CLICK_AIR));
                    break;
                default:
                    dispatch(console, words);
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Error while handling '" + line.trim() + "'", e);
            if (actor != null) {
                actor.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            }
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        for (JavaPlugin plugin : plugins) {
            for (Object name : plugin.getDescription().getCommands().keySet()) {
                if (label.equalsIgnoreCase(String.valueOf(name))) {
                    // The boolean that onCommand returns is dropped; Bukkit instead sends the
                    // command's usage message to the sender when it is false.
                    plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
                    return;
                }
            }
        }
        print("Unknown command: " + label);
    }

    /** put player slot material [amount] [durability] [enchantment-id:level] */
    private void put(Player player, String[] words) {
        Inventory open = player.getOpenInventory().getTopInventory();
        if (open == null) {
            print(player.getName() + " has no inventory open");
            return;
        }
        ItemStack item = new ItemStack(Material.valueOf(words[3].toUpperCase()));
        if (words.length > 4) {
            item.setAmount(Integer.parseInt(words[4]));
        }
        if (words.length > 5) {
            item.setDurability(Short.parseShort(words[5]));
        }
        for (int i = 6; i < words.length; i++) {
            String[] enchantment = words[i].split(":");
            item.addUnsafeEnchantment(Enchantment.getById(Integer.parseInt(enchantment[0])), Integer.parseInt(enchantment[1]));
        }
        open.setItem(Integer.parseInt(words[2]), item);
    }

    /** The player of that name, who exists from the first mention. */
    public Player getPlayer(String name) {
        // Any name, even one never seen, gets a player created on the spot, whereas Bukkit's
        // getPlayer returns null for a player who is not online.
        return players.computeIfAbsent(name, key -> new Player(this, key));
    }

    Player findPlayer(String name) {
        return players.get(name);
    }

    public void print(String line) {
        System.out.println(ChatColor.stripColor(line));
        output.add(line);
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getDescription().getName().equals(name)).findFirst().orElse(null);
    }

    public Logger getLogger() {
        return logger;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginLoader getPluginLoader() {
        return pluginLoader;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is not passed on, whereas Bukkit's createInventory keeps it as the inventory's
        // holder.
        return new Inventory(size, title);
    }
}
