/*
 * Sets the public join broadcast: returning players get the Welcome message and first-time players
 * the FirstJoin message, each after ReplaceString, optional PlaceholderAPI and Color.Hex. A
 * disabled message and the bypass permission both set the broadcast to null, so this listener
 * always replaces the default join line. It runs at normal priority, so the HIGHEST-priority
 * Groups listener can still override it.
 */
package me.csm.Events;

import me.clip.placeholderapi.PlaceholderAPI;
import me.csm.Utils.Color;
import me.csm.Utils.ReplaceString;
import me.csm.csm.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PublicJoinMsg implements Listener {
	
	Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);

	public PublicJoinMsg(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void PublicWelcomeMessage(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		//Variables
		Boolean EnableFirstJoin = plugin.getConfig().getBoolean("JoinMessages.Public.FirstJoin.Enable");
		String FristJoinMsg = plugin.getConfig().getString("JoinMessages.Public.FirstJoin.Message");
		String BypassFirstJoin = plugin.getConfig().getString("JoinMessages.Public.FirstJoin.Bypass-Permission");
		Boolean EnableWelcome = plugin.getConfig().getBoolean("JoinMessages.Public.Welcome.Enable");
		String WelcomeMsg = plugin.getConfig().getString("JoinMessages.Public.Welcome.Message");
		String BypassWelcome = plugin.getConfig().getString("JoinMessages.Public.Welcome.Bypass-Permission");
		
		//Set placeholders
		
		FristJoinMsg = ReplaceString.Replace(p, FristJoinMsg);
		// Both messages are prepared up front, though only one of them is used for this join.
		if(Main.plac) {
			FristJoinMsg = PlaceholderAPI.setPlaceholders(p, FristJoinMsg);
		}
		
		FristJoinMsg = Color.Hex(p, FristJoinMsg);
		
		WelcomeMsg = ReplaceString.Replace(p, WelcomeMsg);
		if(Main.plac) {
			WelcomeMsg = PlaceholderAPI.setPlaceholders(p, WelcomeMsg);
		}
		WelcomeMsg = Color.Hex(p, WelcomeMsg);
		
		// For example, a new player without the bypass gets the FirstJoin text if it is enabled;
		// on later joins with Welcome disabled, no join line appears at all.
		if(p.hasPlayedBefore()) {
			// The bypass permission is checked before the enable flag, so holders get no broadcast
			// even when the message is enabled.
			if(p.hasPermission(BypassWelcome)) {
				e.setJoinMessage(null);
			}else {
				if(EnableWelcome){
					e.setJoinMessage(Color.CC(WelcomeMsg));
				}else {
					e.setJoinMessage(null);
				}
			}
		}else {
			// A first join uses the FirstJoin bypass permission, which is separate from the
			// Welcome one.
			if(p.hasPermission(BypassFirstJoin)) {
				e.setJoinMessage(null);
			}else {
				if(EnableFirstJoin) {
					e.setJoinMessage(Color.CC(FristJoinMsg));
				}else {
					e.setJoinMessage(null);
				}
			}
		}
		
	}
	

}
