/*
 * Builds and handles a 27-slot menu titled "Edit Join | Leave Messages" with Public, Private and
 * Back buttons. JoinLeaveGUI creates a fresh inventory, fills it with JoinLeaveItems, and opens
 * it. Clicks on this view are cancelled and routed by slot to the public or private message
 * screens or back to the server messages screen.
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

public class JoinLeave implements Listener {

	static Main plugin;
	Main instance = JavaPlugin.getPlugin(Main.class);

	public JoinLeave(Main pl) {
		plugin = pl;
	}

	/**
	 * A single static inventory for all players, replaced on each open. JoinLeaveItems fills
	 * whichever one was created last, so it must run after createInventory.
	 */
	public static Inventory JoinLeaveInv;

	public static void JoinLeaveGUI(Player p) {
		JoinLeaveInv = Bukkit.createInventory(null, 27, "Edit Join | Leave Messages");
		JoinLeaveItems();
		p.openInventory(JoinLeaveInv);
	}

	public static void JoinLeaveItems() {

		JoinLeaveInv.setItem(11, GuiUtils.createGuiItem(Material.WRITABLE_BOOK, Color.CC("&bPublic")));
		JoinLeaveInv.setItem(15, GuiUtils.createGuiItem(Material.WRITABLE_BOOK, Color.CC("&bPrivate")));
		JoinLeaveInv.setItem(22, GuiUtils.createGuiItem(Material.BARRIER, Color.CC("&7<&8-&bBack")));



	}

	@EventHandler
	public void Inventory(InventoryClickEvent e) {
		// Uses an exact title match, unlike the prefix test on the settings screen.
		if(!e.getView().getTitle().equals("Edit Join | Leave Messages")) {
			return;
		}
		e.setCancelled(true);
		ItemStack clickedItem = e.getCurrentItem();
		int slot = e.getSlot();
		Player p = (Player) e.getWhoClicked();
		if(clickedItem == null || clickedItem.getType() == Material.AIR) {
			return;
		}


		// Returns for clicks in the player's own inventory, so clicking slot 11 there does not
		// open the public screen.
		if(e.getClickedInventory().getType() == InventoryType.PLAYER) {
			return;
		}
		// Any click type triggers these buttons, not just left clicks.
		if(e.getSlot() == 11) {
			GUI.PublicGui(p);
		}

		if(e.getSlot() == 15) {
			GUI.PrivateGUI(p);
		}




		if(e.getSlot() == 22) {
			ServerMessages.ServerMessagesGUI(p);
		}




	}
	/**
	 * Drags are cancelled as well, since a drag is a separate event from a click.
	 */
	@EventHandler
	public void onInventory(InventoryDragEvent e) {
		if(!e.getView().getTitle().equals("Edit Join | Leave Messages")) {
			return;
		}
		e.setCancelled(true);
	}
}
