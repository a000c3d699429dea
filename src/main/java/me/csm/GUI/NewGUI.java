/*
 * Holds the shared 54-slot "NewGroups" inventory and places its fixed buttons. NewGroups only
 * creates and fills it, leaving callers to add group items and open it. NewGroupsFull and
 * OpenNewGui also open it, with just the buttons.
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

public class NewGUI  {
	
	
	static Main plugin;
	Main instance = JavaPlugin.getPlugin(Main.class);
	
	
	public NewGUI(Main pl) {
		plugin = pl;
		
	}
	
	
	
	/**
	 * Replaced by each call to NewGroups or NewGroupsFull. Other menus add items to it and open
	 * it, so it is shared by every player.
	 */
	public static Inventory guiinv; 
	
	/**
	 * Does not open the inventory, so callers can add group items with addItem before showing it.
	 */
	public static void NewGroups(Player p) {
		guiinv = Bukkit.createInventory(null,54, "NewGroups");
		Items();
		}
	
	public static void NewGroupsFull(Player p) {
		guiinv = Bukkit.createInventory(null, 54, "NewGroups");
		Items();
		p.openInventory(guiinv);
	}
	
	public static void OpenNewGui(Player p) {
		NewGroupsFull(p);
	}
	
	/**
	 * Places Back at slot 47 and Create New Group at slot 51. Because they are set before any
	 * groups are added, addItem treats these slots as taken.
	 */
	public static void Items() {
		guiinv.setItem(47, GuiUtils.createGuiItem(Material.BARRIER, Color.CC("&7<&8-&bBack")));
		guiinv.setItem(51, GuiUtils.createGuiItem(Material.CRAFTING_TABLE, Color.CC("&7Create New Group")));
		
	
	}
	
	

}
