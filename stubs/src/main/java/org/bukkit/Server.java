// Stand-in for Spigot's API: the server that standin.StandInServer implements.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();
    ConsoleCommandSender getConsoleSender();
    BukkitScheduler getScheduler();
    Collection<? extends Player> getOnlinePlayers();
}
