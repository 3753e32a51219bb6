// Stand-in for the Bukkit API (not the real thing): the static access to the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** The player of that exact name who has been seen on the server, or null. */
    public static Player getPlayer(String name) {
        return server.findPlayer(name);
    }
}
