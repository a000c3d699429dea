// Stand-in for Spigot's API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
