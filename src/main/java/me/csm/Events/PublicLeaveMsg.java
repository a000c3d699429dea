/*
 * Sets or suppresses the server-wide quit message when a player leaves, driven by three keys under
 * JoinMessages.Public.Leave in the plugin config. The text is expanded and colored before the
 * enable flag is checked, so that work runs on every quit even when the feature is off.
 */
package me.csm.Events;

import me.clip.placeholderapi.PlaceholderAPI;
import me.csm.Utils.Color;
import me.csm.Utils.ReplaceString;
import me.csm.csm.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PublicLeaveMsg implements Listener {

    Main plugin;

    Main instance = JavaPlugin.getPlugin(Main.class);

    public PublicLeaveMsg(Main pl) {
        this.plugin = pl;
    }

    @EventHandler
    public void PublicLeaveMessage(PlayerQuitEvent e) {
        
        Player p = e.getPlayer();
        
        Boolean EnableLeave = plugin.getConfig().getBoolean("JoinMessages.Public.Leave.Enable");
        String LeaveMsg = plugin.getConfig().getString("JoinMessages.Public.Leave.Message");
        String BypassLeave = plugin.getConfig().getString("JoinMessages.Public.Leave.Bypass-Permission");

        // Expansion order is ReplaceString first, then PlaceholderAPI only when Main.plac is set,
        // then hex colors; & codes are translated last, when the message is applied.
        LeaveMsg = ReplaceString.Replace(p, LeaveMsg);
        
        if (Main.plac) {
            LeaveMsg = PlaceholderAPI.setPlaceholders(p, LeaveMsg);
        }

        LeaveMsg = Color.Hex(p, LeaveMsg);

        // When disabled the event is left untouched, so the server's default quit message still
        // shows.
        if (EnableLeave) {
            if (p.hasPermission(BypassLeave)) {
                e.setQuitMessage(null);
            } else {
        
                e.setQuitMessage(Color.CC(LeaveMsg));
            }
        }
    }
}
