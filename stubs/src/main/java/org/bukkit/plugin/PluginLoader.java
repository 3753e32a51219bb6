// Stand-in for the Bukkit API (not the real thing): enables and disables a loaded plugin.
package org.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {

    public void enablePlugin(JavaPlugin plugin) {
        plugin.onEnable();
    }

    /** Its listeners go before onDisable runs, as on a real server. */
    public void disablePlugin(JavaPlugin plugin) {
        Bukkit.getServer().getPluginManager().unregisterEvents(plugin);
        plugin.onDisable();
    }
}
