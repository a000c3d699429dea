/*
 * Builds a six-row chest screen for editing a group's title settings and opens it for a player.
 * GroupTitle(Player) creates a fresh inventory titled with the group name from NewGuiEvent.name,
 * fills it through GroupTitleItems, then opens it; GroupTitleEvent recognizes the screen by that
 * title prefix. The values shown come from NewGuiEvent's static fields, not from the group config.
 */
package me.csm.GUI;

import me.csm.Utils.Color;
import me.csm.Utils.GuiUtils;
import me.csm.csm.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class GroupTitle {

	static Main plugin;

	public GroupTitle(Main pl) {
		plugin = pl;
	}

	static Player p;
	Main instance = JavaPlugin.getPlugin(Main.class);

	/**
	 * Shared by all players; each call of GroupTitle(Player) replaces it, and GroupTitleItems
	 * writes into whichever inventory was created last.
	 */
	public static Inventory GroupTitle;

	public static void GroupTitle(Player p) {
		GroupTitle = Bukkit.createInventory(null, 54, "Edit Title For " + NewGuiEvent.name);
		GroupTitleItems();
		p.openInventory(GroupTitle);
	}

	/**
	 * Must run after the inventory field is assigned. It fills slots 4, 22, 15, 29, 31, 33 and 49,
	 * the same slots GroupTitleEvent acts on.
	 */
	public static void GroupTitleItems() {
		GroupTitle.setItem(4,
				GuiUtils.createGuiItem(Material.PAPER, Color.CC("&bTitle"),
						Color.CC("&8> &r" + NewGuiEvent.title), "", Color.CC("&b&lLeft Click &7To Change Title")));
		GroupTitle.setItem(22,
				GuiUtils.createGuiItem(Material.PAPER, Color.CC("&bSubTitle"),
						Color.CC("&8> &r" + NewGuiEvent.subtitle), "", Color.CC("&b&lLeft Click &7To Change SubTitle")));
		// Green wool means enabled and red means disabled; the click handler swaps in the same two
		// items when slot 15 is clicked.
		if (NewGuiEvent.titleenable) {
			GroupTitle.setItem(15, GuiUtils.createGuiItem(Material.GREEN_WOOL, Color.CC("&bleft click&8> &7to &cdisable"),
					Color.CC("&bstatus&8> &aenabled")));
		} else {
			GroupTitle.setItem(15, GuiUtils.createGuiItem(Material.RED_WOOL, Color.CC("&bleft click&8> &7to &aenable"),
					Color.CC("&bstatus&8> &cdisabled")));
		}
		String lore1 = Color.CC("&bLeft Click &8> &e+1");
		String lore2 = Color.CC("&bRight Click &8> &e-1");
		String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
		String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
		GroupTitle.setItem(29, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeIN"),
				Color.CC("&8> &e" + NewGuiEvent.fadein), "", lore1, lore2, lore3, lore4));
		GroupTitle.setItem(31, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bStay"),
				Color.CC("&8> &e" + NewGuiEvent.stay), "", lore1, lore2, lore3, lore4));
		GroupTitle.setItem(33, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeOut"),
				Color.CC("&8> &e" + NewGuiEvent.fadeout), "", lore1, lore2, lore3, lore4));
		GroupTitle.setItem(49, GuiUtils.createGuiItem(Material.BARRIER, Color.CC("&4<-Back")));
	}

	public static void OpenGroupTitle(Player p) {
		GroupTitle(p);
	}

}
