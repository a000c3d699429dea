/*
 * Sends private multi-line messages only to the joining player. Returning players get the lines
 * under WelcomeMotd, and first-time players get the lines under FirstJoinMotd. Each branch has its
 * own Enable flag and bypass permission. Every line passes through ReplaceString, PlaceholderAPI
 * when Main.plac is set, Color.Hex and Color.CC.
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

public class PrivateJoinMotd implements Listener {
	
	
	/**
	 * Static and shared, so each construction replaces the reference for every instance.
	 */
	static Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);

	public PrivateJoinMotd(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void JoinMotd(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// hasPlayedBefore is false only on a player's first join to this server, which selects the
		// FirstJoinMotd branch below.
		if(p.hasPlayedBefore()) {
			String BypassPerms = plugin.getConfig().getString("JoinMessages.Private.WelcomeMotd.Bypass-Permission");
			Boolean Enable = plugin.getConfig().getBoolean("JoinMessages.Private.WelcomeMotd.Enable");
			if(Enable) {
				if(!p.hasPermission(BypassPerms)) {
					// Message is a section whose child keys each hold one line; for example, keys
					// "1" and "2" produce two separate chat messages in the section's key order.
					for (String motd : plugin.getConfig().getConfigurationSection("JoinMessages.Private.WelcomeMotd.Message").getKeys(false)) {
						String Motd = plugin.getConfig().getString("JoinMessages.Private.WelcomeMotd.Message."+motd);
						Motd = ReplaceString.Replace(p, Motd);
						if(Main.plac) {
							Motd = PlaceholderAPI.setPlaceholders(p, Motd);
						}
						Motd = Color.Hex(p, Motd);
						p.sendMessage(Color.CC(Motd));
					}
				}
			}	
		}else{
			// The first-join branch reads separate keys, so the two messages can be enabled or
			// bypassed independently.
			String BypassPermstwo = plugin.getConfig().getString("JoinMessages.Private.FirstJoinMotd.Bypass-Permission");
			Boolean Enabletwo = plugin.getConfig().getBoolean("JoinMessages.Private.FirstJoinMotd.Enable");
			if(Enabletwo) {
				if(!p.hasPermission(BypassPermstwo)) {
					for (String motdtwo : plugin.getConfig().getConfigurationSection("JoinMessages.Private.FirstJoinMotd.Message").getKeys(false)) {
						String Motdtwo = plugin.getConfig().getString("JoinMessages.Private.FirstJoinMotd.Message."+motdtwo);
						Motdtwo = ReplaceString.Replace(p, Motdtwo);
						if(Main.plac) {
							Motdtwo = PlaceholderAPI.setPlaceholders(p, Motdtwo);
						}
						Motdtwo = Color.Hex(p, Motdtwo);
						p.sendMessage(Color.CC(Motdtwo));
					}
				}
			}
			
			
		}
		
	}
	

}
