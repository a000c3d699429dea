/*
 * Handles clicks in the "NewGroups" inventory, where each item stands for a group stored under
 * "Groups.<name>" in the newgroups config. A click on a group item copies that group's settings
 * into this class's static fields, which NewGuiOptions then reads to build its settings screen, so
 * those fields always hold the last clicked group. Left click opens the settings screen, and right
 * click deletes the group, saves, and refills the group list. Slots 47 and 51 return to the main
 * menu or start chat-based group creation, and drags in the same view are cancelled.
 */
package me.csm.GUI;

import me.csm.Utils.Color;
import me.csm.Utils.GuiUtils;
import me.csm.Utils.MaterialUtils;
import me.csm.csm.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class NewGuiEvent implements Listener {
	
	/**
	 * Set by the constructor; the handlers reach the newgroups config through it.
	 */
	static Main plugin;
	Main instance = JavaPlugin.getPlugin(Main.class);
	
	/**
	 * Settings of the last clicked group, reloaded from config on each click and read by
	 * NewGuiOptions.
	 */
	static String name;
	static boolean enable;
	static String joinmessage;
	static String leavemessage;
	static String ItemMaterial;
	static boolean titleenable;
	static String title;
	static String subtitle;
	static int fadein;
	static int fadeout;
	static int stay;
	static String permission;
	static boolean forop;
	
	public NewGuiEvent(Main pl) {
		plugin = pl;
	}
	
	@EventHandler
	public void Inventory(InventoryClickEvent e){
		if(!e.getView().getTitle().equals("NewGroups")) {
			return;
		}
	
		 // Cancelling before any early return keeps items from being taken out of the menu on
		 // every click in this view.
		 e.setCancelled(true);
		 ItemStack clickedItem = e.getCurrentItem();
		 int slot = e.getSlot();
		 if(clickedItem == null || clickedItem.getType() == Material.AIR)return;
		 // Clicks in the player's own inventory below the menu are ignored.
		 if(e.getClickedInventory().getType() == InventoryType.PLAYER)return;
		 // The item's display name is used as the config key, so a missing section reads as null
		 // strings, false and 0.
		 name = clickedItem.getItemMeta().getDisplayName();
		 enable = plugin.getnewgroups().getBoolean("Groups." + name + ".Enable");
		 joinmessage = plugin.getnewgroups().getString("Groups." + name + ".JoinMessage");
		 leavemessage = plugin.getnewgroups().getString("Groups." + name + ".LeaveMessage");
		 ItemMaterial = plugin.getnewgroups().getString("Groups." + name + ".Material");
		 titleenable = plugin.getnewgroups().getBoolean("Groups." + name + ".EnableTitle");
		 title = plugin.getnewgroups().getString("Groups." + name + ".Title");
		 subtitle = plugin.getnewgroups().getString("Groups." + name + ".SubTitle");
		 fadein = plugin.getnewgroups().getInt("Groups." + name + ".FadeIn");
		 fadeout = plugin.getnewgroups().getInt("Groups." + name + ".FadeOut");
		 stay = plugin.getnewgroups().getInt("Groups." + name + ".Stay");
		 permission = plugin.getnewgroups().getString("Groups." + name + ".Permission");
		 forop = plugin.getnewgroups().getBoolean("Groups." + name + ".ForOP");
		 Player p = (Player) e.getWhoClicked();
		 // A left click on slot 47 goes back to the main menu.
		 if(e.getSlot() == 47 && e.getClick().isLeftClick()) {
			 MainGUI.MainGui(p);
		 }
		 if(e.getSlot() == 51 && e.getClick().isLeftClick()){
			
			 p.closeInventory();
			 p.sendMessage(Color.CC("&bUltraCSM&8> &7Type Cancel To Exit"));
			 // A stay of 100000 ticks is about 83 minutes at 20 ticks per second, keeping the
			 // prompt up while the player answers in chat; the player's UUID is then added to
			 // ChatConfirm.CreateGroup.
			 p.sendTitle(Color.CC("&bType Group"), Color.CC("&7Name"), 10, 100000, 10);
			 ChatConfirm.CreateGroup.add(p.getUniqueId());
		 }
		 if(e.getClick().isLeftClick()) {
			 // The Back and Create New Group items share this listener, so they are filtered out
			 // by display name before the item is treated as a group.
			 if(clickedItem.getItemMeta().getDisplayName().equals(Color.CC("&7<&8-&bBack"))) {
				 return;
			 }
			 if(clickedItem.getItemMeta().getDisplayName().equals(Color.CC("&7Create New Group"))) {
				 return;
			 }
			 NewGuiOptions.OpenGuiOptions(p);
		 }else if(e.getClick().isRightClick()) {
			if(clickedItem.getItemMeta().getDisplayName().equals(Color.CC("&7<&8-&bBack"))) {
			 	 return;
			}
			if(clickedItem.getItemMeta().getDisplayName().equals(Color.CC("&7Create New Group"))) {
			 	 return;
			}
			// Setting the path to null removes the whole group section, which is then saved to
			// disk.
			plugin.getnewgroups().set("Groups." + name, null);
			plugin.savenewgroups();
			NewGUI.NewGroups(p);
			// Each remaining group gets an item with its material, name, edit and delete hints, a
			// status line and its join and leave messages; enabled and disabled items differ only
			// in the status line.
			for (String groups : plugin.getnewgroups().getConfigurationSection("Groups").getKeys(false)) {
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
			 		NewGUI.guiinv.addItem(GuiUtils.createGuiItem(MaterialUtils.getMaterial(material), Color.CC(GroupName), lore2, lore3, lore, Color.CC("&bstatus&8> &aenabled"), Color.CC("&b+ &8> "+ChatColor.WHITE + lore4), Color.CC("&7- &8> " +ChatColor.WHITE + lore5)));
			 	}else {
			 		NewGUI.guiinv.addItem(GuiUtils.createGuiItem(MaterialUtils.getMaterial(material), Color.CC(GroupName), lore2, lore3, lore, Color.CC("&bstatus&8> &cdisabled"), Color.CC("&b+ &8> " +ChatColor.WHITE + lore4), Color.CC("&7- &8> " + ChatColor.WHITE + lore5)));
			 	}
			}
			p.openInventory(NewGUI.guiinv);
		 }
		
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void guiinv(InventoryDragEvent e){
		// Drags are cancelled for the same title so items cannot be spread into the menu.
		if(!e.getView().getTitle().equals("NewGroups")) {
			return;
		}
		e.setCancelled(true);
	}
}
