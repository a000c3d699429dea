/*
 * Rewrites each chat message before it is broadcast, and each permission the sender holds unlocks
 * one stage: placeholder expansion (PlaceholderAPI, then ReplaceString), then hex colors, then
 * standard color codes. Each stage works on the previous stage's output, so they always run in
 * that order.
 */
package me.csm.Utils;

import me.clip.placeholderapi.PlaceholderAPI;
import me.csm.csm.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatReplace implements Listener {
    private final Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);
    public ChatReplace(Main pl){
        plugin = pl;
    }
    @EventHandler
    public void chat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        if (p.hasPermission("csm.chat.placeholders")){
            // Main.plac is set in onEnable from whether PlaceholderAPI is loaded. The second pass
            // expands any placeholders that the first pass produced.
            if (Main.plac){
                e.setMessage(PlaceholderAPI.setPlaceholders(e.getPlayer(), e.getMessage()));
                e.setMessage(PlaceholderAPI.setPlaceholders(e.getPlayer(), e.getMessage()));
            }
            e.setMessage(ReplaceString.Replace(p, e.getMessage()));
        }
        if (p.hasPermission("csm.chat.hexcolor")) {
            e.setMessage(Color.Hex(e.getPlayer(), e.getMessage()));
        }
        if (p.hasPermission("csm.chat.color")) {
            e.setMessage(Color.Colorize(e.getPlayer(), e.getMessage()));
        }
    }
}
