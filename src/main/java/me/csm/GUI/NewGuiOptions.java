/*
 * Builds the 45-slot settings screen for one group from the values NewGuiEvent stored when that
 * group was clicked in the NewGroups menu. Because it reads those static fields and keeps the
 * viewing player in its own static field, a group click must come first, and the screen shows the
 * most recent one. Each setting is drawn as an item whose lore shows the current value and the
 * click that changes it.
 */
package me.csm.GUI;

import me.clip.placeholderapi.PlaceholderAPI;
import me.csm.Utils.Color;
import me.csm.Utils.GuiUtils;
import me.csm.Utils.MaterialUtils;
import me.csm.Utils.ReplaceString;
import me.csm.csm.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class NewGuiOptions implements Listener {
	
	static Main plugin;
	Main instance = JavaPlugin.getPlugin(Main.class);

	/**
	 * Replaced on every call to GuiOptions, so it refers to the latest screen built.
	 */
	public static Inventory GuiOptionsInv;
	/**
	 * Used by GuiOptionsItems to format the messages for this player.
	 */
	static Player p;
	
	public NewGuiOptions(Main pl) {
		plugin = pl;
	}
	
	public static void GuiOptions(Player p) {
		// The window title carries the group's display name.
		GuiOptionsInv = Bukkit.createInventory(null, 45, "Edit Settings For " + NewGuiEvent.name);
		// Must be set before GuiOptionsItems runs, since the message formatting reads it.
		NewGuiOptions.p = p;
		GuiOptionsItems();
		p.openInventory(GuiOptionsInv);
	}
	public static void GuiOptionsItems() {
		GuiOptionsInv.setItem(40, GuiUtils.createGuiItem(Material.BARRIER, Color.CC("&7<&8-&bBack")));
		// Slot 4 shows the enable state as green or red wool.
		if(NewGuiEvent.enable) {
		    GuiOptionsInv.setItem(4, GuiUtils.createGuiItem(Material.GREEN_WOOL, Color.CC("&bleft click&8> &7to &adisable"), Color.CC("&bstatus&8> &aenabled")));
		}else {
			GuiOptionsInv.setItem(4, GuiUtils.createGuiItem(Material.RED_WOOL, Color.CC("&bleft click&8> &7to &cdisable"), Color.CC("&bstatus&8> &cdisabled")));
		}
		GuiOptionsInv.setItem(10, GuiUtils.createGuiItem(Material.BOOK, Color.CC("&bName"), "", Color.CC("&bLeft Click&8> &7to Change Name")));
		// The join message goes through ReplaceString, then PlaceholderAPI when plugin.plac is
		// set, then Color.Hex; the result is written back to NewGuiEvent.joinmessage, so the
		// shared field holds the formatted text from here on.
		NewGuiEvent.joinmessage = ReplaceString.Replace(p, NewGuiEvent.joinmessage);
		if(plugin.plac) {
			NewGuiEvent.joinmessage = PlaceholderAPI.setPlaceholders(p, NewGuiEvent.joinmessage);
		}
		NewGuiEvent.joinmessage = Color.Hex(p, NewGuiEvent.joinmessage);
		String lore = Color.CC("&a+ &8> "+ ChatColor.WHITE +NewGuiEvent.joinmessage);
		// The leave message takes the same three steps and is written back to
		// NewGuiEvent.leavemessage the same way.
		NewGuiEvent.leavemessage = ReplaceString.Replace(p, NewGuiEvent.leavemessage);
		if(plugin.plac) {
			NewGuiEvent.leavemessage = PlaceholderAPI.setPlaceholders(p, NewGuiEvent.leavemessage);
		}
		NewGuiEvent.leavemessage = Color.Hex(p, NewGuiEvent.leavemessage);
		String lore2 = Color.CC("&4- &8> "+ ChatColor.WHITE + NewGuiEvent.leavemessage);
		String lore3 = Color.CC("&bLeft Click&8> &7Change JoinMessage");
		String lore4 = Color.CC("&bRight Click&8> &7Change LeaveMessage");
		String op = Color.CC("&7If set to True this group will be for OP Players");
		String op2 = Color.CC("&bLeft Click&8> &7to &aenable");
		String op3 = Color.CC("&bLeft Click&8> &7to &cdisable");
		if(NewGuiEvent.forop) {
		    GuiOptionsInv.setItem(25, GuiUtils.createGuiItem(Material.NAME_TAG, Color.CC("&bForOP"), op3, op, "", Color.CC("&bstatus&8> &atrue")));
		}else {
			GuiOptionsInv.setItem(25, GuiUtils.createGuiItem(Material.NAME_TAG, Color.CC("&bForOP"), op2, op, "", Color.CC("&bstatus&8> &cfalse")));
		}
		GuiOptionsInv.setItem(16, GuiUtils.createGuiItem(Material.PAPER, Color.CC("&bMessage"), lore , lore2, "", lore3,lore4 ));
		GuiOptionsInv.setItem(34, GuiUtils.createGuiItem(Material.REDSTONE_TORCH, Color.CC("&bPermission"), Color.CC("&a"+ NewGuiEvent.permission),"", Color.CC("&bLeft Click&8> &7To Change Permission")));
		// The centre item uses the group's configured material, resolved through
		// MaterialUtils.getMaterial.
		GuiOptionsInv.setItem(22, GuiUtils.createGuiItem(MaterialUtils.getMaterial(NewGuiEvent.ItemMaterial), Color.CC(NewGuiEvent.name), Color.CC("&bLeft Click &7Item In Your Inventory To Change Material")));
		String left = Color.CC("&bLeft Click&8> &7To Change Title Settings");
		String dis = Color.CC("&bRight Click&8> &7To &cdisable");
		String ena = Color.CC("&bRight Click&8> &7To &aenable");
		// The right-click hint on slot 28 offers the opposite of the current title state.
		if(NewGuiEvent.titleenable) {
			GuiOptionsInv.setItem(28, GuiUtils.createGuiItem(Material.ITEM_FRAME, Color.CC("&bTitle"), left ,dis,"", Color.CC("&bstatus&8> &aenabled"), Color.CC("&btitle&8> &7" + NewGuiEvent.title), Color.CC("&bsubtitle&8> &7" + NewGuiEvent.subtitle)));
		}else {
			GuiOptionsInv.setItem(28, GuiUtils.createGuiItem(Material.ITEM_FRAME, Color.CC("&bTitle"), left, ena, "", Color.CC("&bstatus&8> &cdisabled"), Color.CC("&btitle&8> &7" + NewGuiEvent.title), Color.CC("&bsubtitle&8> &7" + NewGuiEvent.subtitle)));
		}
	}
	
	/**
	 * Called by NewGuiEvent when a group item is left-clicked.
	 */
	public static void OpenGuiOptions(Player p) {
		 GuiOptions(p);
	}
}
