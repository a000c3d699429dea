/*
 * Walks every group under "Groups" in the config from getnewgroups() and builds that group's join
 * or quit message and title for the player. If the group is enabled and the player qualifies, the
 * handler sets the broadcast and shows the title. Groups with ForOP true match only operators, and
 * the others match non-operators holding the group's Permission. Each match overwrites the
 * broadcast, so the last matching group in key order wins, while every match sends its title in
 * turn. Both handlers run at HIGHEST priority, after lower-priority listeners such as
 * PublicJoinMsg have set their messages.
 */
package me.csm.Events;

import me.clip.placeholderapi.PlaceholderAPI;
import me.csm.Utils.Color;
import me.csm.Utils.ReplaceString;
import me.csm.csm.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Groups implements Listener {
	
	
	Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);
	
	public Groups(Main pl) {
		this.plugin = pl;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void JoinMessage(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The groups config must contain a Groups section; getKeys(false) yields only the direct
		// group names, not their settings.
		for (String groups : this.plugin.getnewgroups().getConfigurationSection("Groups").getKeys(false)) {
			String perms = this.plugin.getnewgroups().getString("Groups." + groups + ".Permission");
			boolean ForOP = this.plugin.getnewgroups().getBoolean("Groups." + groups + ".ForOP");
			String JoinMsg = this.plugin.getnewgroups().getString("Groups." + groups + ".JoinMessage");
			
			boolean enabletitle = this.plugin.getnewgroups().getBoolean("Groups." + groups + ".EnableTitle");
			String Title = this.plugin.getnewgroups().getString("Groups." + groups + ".Title");
			String SubTitle = this.plugin.getnewgroups().getString("Groups." + groups + ".SubTitle");

			int FadeIn = this.plugin.getnewgroups().getInt("Groups." + groups + ".FadeIn");
			int Stay = this.plugin.getnewgroups().getInt("Groups." + groups + ".Stay");
			int FadeOut = this.plugin.getnewgroups().getInt("Groups." + groups + ".FadeOut");
			
			
			// Each text goes through ReplaceString, then PlaceholderAPI only when Main.plac is
			// set, then Color.Hex; & codes are translated later by Color.CC when the text is sent.
			Title = ReplaceString.Replace(p, Title);
			if(Main.plac) {
				Title = PlaceholderAPI.setPlaceholders(p, Title);
			}
			Title = Color.Hex(p, Title);
			
			
			SubTitle = ReplaceString.Replace(p, SubTitle);
			if(Main.plac) {
				SubTitle = PlaceholderAPI.setPlaceholders(p, SubTitle);
			}
			SubTitle = Color.Hex(p, SubTitle);
			
			
			JoinMsg = ReplaceString.Replace(p, JoinMsg);
			if(Main.plac) {
				JoinMsg = PlaceholderAPI.setPlaceholders(p, JoinMsg);
			}
			JoinMsg = Color.Hex(p, JoinMsg);
			// The texts are built even for disabled groups; only this flag decides whether
			// anything is applied.
			if (this.plugin.getnewgroups().getBoolean("Groups." + groups + ".Enable")) {
				if (ForOP) {
					if (p.isOp()) {
						e.setJoinMessage(Color.CC(JoinMsg));
						if (enabletitle) {
							p.sendTitle(Color.CC(Title), Color.CC(SubTitle), FadeIn, Stay, FadeOut);
						}
					}
				} else {
					// For example, with groups Admin (ForOP true) and VIP (ForOP false, Permission
					// vip), an operator matches only Admin even if it holds vip, and a
					// non-operator holding vip matches VIP.
					if (p.hasPermission(perms) && !p.isOp()) {
						e.setJoinMessage(Color.CC(JoinMsg));
						if (enabletitle) {
							p.sendTitle(Color.CC(Title), Color.CC(SubTitle), FadeIn, Stay, FadeOut);
						}
					}
				}
			}
		}
	}

	/**
	 * Mirrors JoinMessage for quits, using each group's LeaveMessage; the title goes to the player
	 * who is leaving.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void LeaveMessage(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		for (String groups : this.plugin.getnewgroups().getConfigurationSection("Groups").getKeys(false)) {
			boolean ForOP = this.plugin.getnewgroups().getBoolean("Groups." + groups + ".ForOP");
			String perms = this.plugin.getnewgroups().getString("Groups." + groups + ".Permission");
			String LeaveMsg = this.plugin.getnewgroups().getString("Groups." + groups + ".LeaveMessage");

			boolean enabletitle = this.plugin.getnewgroups().getBoolean("Groups." + groups + ".EnableTitle");
			String Title = this.plugin.getnewgroups().getString("Groups." + groups + ".Title");
			String SubTitle = this.plugin.getnewgroups().getString("Groups." + groups + ".SubTitle");

			int FadeIn = this.plugin.getnewgroups().getInt("Groups." + groups + ".FadeIn");
			int Stay = this.plugin.getnewgroups().getInt("Groups." + groups + ".Stay");
			int FadeOut = this.plugin.getnewgroups().getInt("Groups." + groups + ".FadeOut");
			
			Title = ReplaceString.Replace(p, Title);
			if(Main.plac) {
				Title = PlaceholderAPI.setPlaceholders(p, Title);
			}
			Title = Color.Hex(p, Title);
			
			
			SubTitle = ReplaceString.Replace(p, SubTitle);
			if(Main.plac) {
				SubTitle = PlaceholderAPI.setPlaceholders(p, SubTitle);
			}
			SubTitle = Color.Hex(p, SubTitle);
			
			
			LeaveMsg = ReplaceString.Replace(p, LeaveMsg);
			if(Main.plac) {
				LeaveMsg = PlaceholderAPI.setPlaceholders(p, LeaveMsg);
			}
			LeaveMsg = Color.Hex(p, LeaveMsg);
			

			// The same rules as on join: only the enabled flag gates the result, and a later
			// matching group replaces the quit message set by an earlier one.
			if (this.plugin.getnewgroups().getBoolean("Groups." + groups + ".Enable")) {
				if (ForOP) {
					if (p.isOp()) {
						e.setQuitMessage(Color.CC(LeaveMsg));
						if (enabletitle) {
							p.sendTitle(Color.CC(Title), Color.CC(SubTitle), FadeIn, Stay, FadeOut);
						}
					}
				} else {
					if (p.hasPermission(perms) && !p.isOp()) {
						e.setQuitMessage(Color.CC(LeaveMsg));
						if (enabletitle) {
							p.sendTitle(Color.CC(Title), Color.CC(SubTitle), FadeIn, Stay, FadeOut);
						}
					}
				}
			}
		}

	}
}
