// Stand-in for the Bukkit API (not the real thing): a command that a plugin.yml declares.
package org.bukkit.command;

public class Command {
}
