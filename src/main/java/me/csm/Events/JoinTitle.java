/*
 * Shows a configurable title and subtitle to each joining player, read from JoinMessages.JoinTitle
 * in the main config. Nothing is shown when the section is disabled or the player holds the bypass
 * permission.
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

public class JoinTitle implements Listener {
	
	
	/**
	 * Static, so each new JoinTitle replaces the plugin reference shared by all instances.
	 */
	static Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);

	public JoinTitle(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void JoinTitle(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// A missing Enable key reads as false, and missing timing keys read as 0 ticks.
		Boolean Enable = plugin.getConfig().getBoolean("JoinMessages.JoinTitle.Enable");
		String BypassPerms = plugin.getConfig().getString("JoinMessages.JoinTitle.Bypass-Permission");
		String Title = plugin.getConfig().getString("JoinMessages.JoinTitle.Title");
		String SubTitle = plugin.getConfig().getString("JoinMessages.JoinTitle.SubTitle");
		int FadeIn = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeIn");
		int Stay = plugin.getConfig().getInt("JoinMessages.JoinTitle.Stay");
		int FadeOut = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeOut");
		
		// Here Color.Hex runs before PlaceholderAPI, unlike the other listeners, so colour codes
		// inside placeholder values skip Hex; Color.CC still translates & codes when sending.
		Title = ReplaceString.Replace(p,Title);
		Title = Color.Hex(p, Title);
		if(Main.plac) {
			Title = PlaceholderAPI.setPlaceholders(p, Title);
		}
		
		SubTitle = ReplaceString.Replace(p, SubTitle);
		SubTitle = Color.Hex(p, SubTitle);
		if(Main.plac) {
			SubTitle = PlaceholderAPI.setPlaceholders(p, SubTitle);
		}
		
		
		
		// The title text is built above even when Enable is false; this check alone decides
		// whether it is sent.
		if(Enable) {
			if(!p.hasPermission(BypassPerms)) {
				p.sendTitle(Color.CC(Title), Color.CC(SubTitle), FadeIn, Stay, FadeOut);
			}
		}
	}

}
