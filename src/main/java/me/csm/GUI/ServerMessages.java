/*
 * Shows a 27-slot "Messages Menu" with join/leave and title entries and a back button, and routes
 * clicks on slots 10, 12 and 22 to JoinLeave, TitlesGUI and the main menu. Clicks and drags in any
 * view with that title are cancelled so the items stay in place.
 */
package me.csm.GUI;

import me.csm.Utils.Color;
import me.csm.Utils.GuiUtils;
import me.csm.csm.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerMessages implements Listener {
	
	static Main plugin;
	Main instance = JavaPlugin.getPlugin(Main.class);
	
	public static Inventory ServerMessagesInv;
	
	public ServerMessages(Main pl) {
		plugin = pl;
	}
	
	public static void ServerMessagesGUI(Player p) {
		// A new inventory is built each time the menu opens, replacing the static field.
		ServerMessagesInv = Bukkit.createInventory(null, 27, "Messages Menu");
		ServerMessagesItems();
		p.openInventory(ServerMessagesInv);
	}
	
	public static void ServerMessagesItems() {
		ServerMessagesInv.setItem(10, GuiUtils.createGuiItem(Material.BOOK, Color.CC("&bJoin &8| &bLeave")));
		ServerMessagesInv.setItem(12, GuiUtils.createGuiItem(Material.BOOK, Color.CC("&bTitle")));
		ServerMessagesInv.setItem(22, GuiUtils.createGuiItem(Material.BARRIER, Color.CC("&7<&8-&bBack")));
	}
	
	@EventHandler
	public void Inventory(InventoryClickEvent e){
		// The menu is recognised only by its title, so any inventory with the same title is
		// handled here too.
		if(!e.getView().getTitle().equals("Messages Menu")) {
			return;
		}
		e.setCancelled(true);
		ItemStack clickedItem = e.getCurrentItem();
		int slot = e.getSlot();
		Player p = (Player)e.getWhoClicked();
		if(clickedItem == null || clickedItem.getType() == Material.AIR)return;
		// Clicks in the player's own inventory are ignored.
		if(e.getClickedInventory().getType() == InventoryType.PLAYER) {
			return;
		}
		// Routing goes by slot number and matches the positions set in ServerMessagesItems.
		if(e.getSlot() == 10) {
			JoinLeave.JoinLeaveGUI(p);
		}
		if(e.getSlot() == 12) {
			TitlesGUI.TitlesGUI(p);
		}
		if(e.getSlot() == 22) {
			MainGUI.MainGui(p);
		}
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInventory(InventoryDragEvent e){
		if(!e.getView().getTitle().equals("Messages Menu")) {
			return;
		}
		e.setCancelled(true);
	}
}
