// Stand-in for the Bukkit API (not the real thing). A plain CommandSender is the console; Player extends it.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The console holds every permission. */
    public boolean hasPermission(String node) {
        return true;
    }

    /** A message to the console goes to the server log. */
    public void sendMessage(String message) {
        Bukkit.getServer().getLogger().info(message);
    }
}
