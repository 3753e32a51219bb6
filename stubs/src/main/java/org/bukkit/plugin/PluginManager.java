// Stand-in for the Bukkit API (not the real thing): event listeners and permission defaults.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<JavaPlugin, List<Listener>> listeners = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.computeIfAbsent(plugin, key -> new ArrayList<>()).add(listener);
    }

    public void unregisterEvents(JavaPlugin plugin) {
        listeners.remove(plugin);
    }

    /** Hands the event to each registered @EventHandler method that takes its type; what one throws comes out here. */
    public void callEvent(Object event) {
        for (List<Listener> registered : new ArrayList<>(listeners.values())) {
            for (Listener listener : registered) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName()
                                    + " to " + listener.getClass().getName(), e);
                        }
                    }
                }
            }
        }
    }

    public void addPermissionDefaults(Map<String, String> defaults) {
        permissionDefaults.putAll(defaults);
    }

    /** By the declared default; a node no plugin declares is for ops only. */
    public boolean hasPermission(Player player, String node) {
        switch (permissionDefaults.getOrDefault(node, "op").toLowerCase()) {
            case "true":
                return true;
            case "false":
                return false;
            case "not op":
                return !player.isOp();
            default:
                return player.isOp();
        }
    }
}
