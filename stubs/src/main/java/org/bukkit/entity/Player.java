// Stand-in for Spigot's API: an online player (standin.StandInPlayer implements it).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversable;

public interface Player extends HumanEntity, CommandSender, Conversable {
    String getName();
    String getDisplayName();
    UUID getUniqueId();
    Location getLocation();
    GameMode getGameMode();
    boolean isOp();
    boolean hasPermission(String name);
    boolean hasPlayedBefore();
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
    void resetTitle();
    void updateInventory();
}
