/*
 * Replaces the vanilla death broadcast with the configured Public.Death message when that section
 * is enabled. Players holding the bypass permission die with no broadcast, and when the section is
 * disabled the event's own message is left unchanged.
 */
package me.csm.Events;

import me.clip.placeholderapi.PlaceholderAPI;
import me.csm.Utils.Color;
import me.csm.Utils.ReplaceString;
import me.csm.csm.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PublicDeathMsg implements Listener {
	
	
	Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);

	
	public PublicDeathMsg(Main pl) {
		this.plugin = pl;
	}
	
	
	
	@EventHandler
	public void PublicDeathMessage(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Boolean EnableDeath = plugin.getConfig().getBoolean("JoinMessages.Public.Death.Enable");
		String DeathMsg = plugin.getConfig().getString("JoinMessages.Public.Death.Message");
		String BypassDeath = plugin.getConfig().getString("JoinMessages.Public.Death.Bypass-Permission");	
		// Placeholders resolve against the player who died.
		DeathMsg = ReplaceString.Replace(p, DeathMsg);
		if(Main.plac) {
			DeathMsg = PlaceholderAPI.setPlaceholders(p, DeathMsg);
		}
		DeathMsg = Color.Hex(p, DeathMsg);
		
		if(EnableDeath) {
			if(p.hasPermission(BypassDeath)) {
				// A null death message means no death line is broadcast for this player.
				e.setDeathMessage(null);
			}else{
				e.setDeathMessage(Color.CC(DeathMsg));
			}
		}	
	}
	
	

}
