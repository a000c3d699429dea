/*
 * Shows and handles the top-level 36-slot "Ultra CSM" menu. MainGui creates a fresh inventory in
 * the static MainGuiInv, places the Server Messages and Groups buttons, and opens it. Clicks on
 * this view are cancelled. Slot 10 opens the server messages screen, and slot 15 builds the group
 * list in NewGUI.guiinv from the config and opens it. Drags on the menu are cancelled.
 */
package me.csm.GUI;

import me.csm.Utils.Color;
import me.csm.Utils.GuiUtils;
import me.csm.Utils.MaterialUtils;
import me.csm.csm.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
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

public class MainGUI implements Listener {

	static Main plugin;
	Main instance = JavaPlugin.getPlugin(Main.class);

	public MainGUI(Main pl) {
		plugin = pl;
	}

	/**
	 * Shared by all players and replaced each time MainGui runs.
	 */
	public static Inventory MainGuiInv;

	public static void MainGui(Player p) {
		MainGuiInv = Bukkit.createInventory(null, 36, "Ultra CSM");
		MainGuiItems();
		p.openInventory(MainGuiInv);
	}

	public static void MainGuiItems() {

		MainGuiInv.setItem(10, GuiUtils.createGuiItem(Material.BOOK, Color.CC("&bServer Messages")));
		MainGuiInv.setItem(15, GuiUtils.createGuiItem(Material.COMPASS, Color.CC("&bGroups")));





	}

	@EventHandler
	public void Inventory(InventoryClickEvent e) {
		// An exact title match, so only this menu's view is handled.
		if(!e.getView().getTitle().equals("Ultra CSM")) {
			return;
		}
		e.setCancelled(true);
		ItemStack clickedItem = e.getCurrentItem();
		int slot = e.getSlot();
		Player p = (Player) e.getWhoClicked();
		if(clickedItem == null || clickedItem.getType() == Material.AIR) {
			return;
		}


		// Clicks in the player's own inventory are ignored, so its slots 10 and 15 do nothing
		// here.
		if(e.getClickedInventory().getType() == InventoryType.PLAYER) {
			return;
		}




		// Only a left click opens server messages, while slot 15 reacts to any click.
		if(e.getSlot() == 10 && e.getClick().isLeftClick()) {
			ServerMessages.ServerMessagesGUI(p);
		}


		// Builds the same list as the Back button on the settings screen, with different lore
		// text. It must call NewGroups first so guiinv exists, then add the groups, then open it.
		if(e.getSlot() == 15) {
			NewGUI.NewGroups(p);

			// Groups are added in the config's key order. addItem places each one in the next free
			// slot, so slots 47 and 51 stay as buttons.
			for(String  groups : plugin.getnewgroups().getConfigurationSection("Groups").getKeys(false)) {

				if(groups == null) {
					return;
				}

				String material = plugin.getnewgroups().getString("Groups." + groups + ".Material");
				String GroupName = plugin.getnewgroups().getString("Groups." + groups + ".Name");
				boolean Enabled = plugin.getnewgroups().getBoolean("Groups." + groups + ".Enable");
				String lore = "";
				String lore2 = Color.CC("&b&lLeft Click &8To Edit Settings");
				String lore3 = Color.CC("&7&lRight Click &8To Delete Group");
				String lore4 = plugin.getnewgroups().getString("Groups." + groups + ".JoinMessage");
				String lore5 = plugin.getnewgroups().getString("Groups." + groups + ".LeaveMessage");

				if(Enabled) {
					NewGUI.guiinv.addItem(GuiUtils.createGuiItem(MaterialUtils.getMaterial(material), 		
							Color.CC(GroupName),Color.CC("&b+ &8> " + ChatColor.WHITE +  lore4),Color.CC("&7- &8> " + ChatColor.WHITE +  lore5), Color.CC("&a&lEnabled") , lore, lore2, lore3));	  
				}
				else {
					NewGUI.guiinv.addItem(GuiUtils.createGuiItem(MaterialUtils.getMaterial(material),		
							Color.CC(GroupName),Color.CC("&b+ &8> " + ChatColor.WHITE +  lore4),Color.CC("&7- &8> " + ChatColor.WHITE +  lore5), Color.CC("&4&lDisabled") , lore, lore2, lore3));
				}
			}
			p.openInventory(NewGUI.guiinv);
		}





	}



	/**
	 * Blocks drags on the main menu so items cannot be spread into it.
	 */
	@EventHandler
	public void onInventory(InventoryDragEvent e) {
		if(!e.getView().getTitle().equals("Ultra CSM")) {
			return;
		}
		e.setCancelled(true);
	}
}
