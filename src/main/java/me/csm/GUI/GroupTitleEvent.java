/*
 * Handles clicks and drags in the title-editing screen that GroupTitle builds, recognized only by
 * the "Edit Title For " title prefix. Each click is cancelled, then dispatched by slot: back to
 * the options screen, a hand-off of title or subtitle entry to chat through ChatConfirm's
 * per-player records, a flip of the EnableTitle flag, or a step of the FadeIn, Stay or FadeOut
 * numbers. Changes are written to the groups config under "Groups.<name>." and saved at once, and
 * the clicked slot's item is rebuilt to show the new value.
 */
package me.csm.GUI;

import me.csm.Utils.Color;
import me.csm.Utils.GuiUtils;
import me.csm.csm.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class GroupTitleEvent implements Listener {

	/**
	 * Static and set by the constructor, so the handlers use the plugin passed at registration;
	 * every config call below depends on it having been set.
	 */
	static Main plugin;
	Main instance = JavaPlugin.getPlugin(Main.class);

	public GroupTitleEvent(Main pl) {
		plugin = pl;
	}

	@EventHandler
	public void Inventory(InventoryClickEvent e) {
		if (!e.getView().getTitle().startsWith("Edit Title For ")) {
			return;
		}
		// the screen's title names the group it edits; NewGuiEvent.name is the group anyone clicked last
		NewGuiEvent.name = e.getView().getTitle().substring("Edit Title For ".length());
		// Cancelling before any early return keeps the player from taking or placing items
		// anywhere while this screen is open, including in their own inventory.
		e.setCancelled(true);
		final ItemStack clickedItem = e.getCurrentItem();
		final Player p = (Player) e.getWhoClicked();
		if (clickedItem == null || clickedItem.getType() == Material.AIR) {
			return;
		}        
		// getSlot counts within the clicked inventory, so without this return a click on slot 4 of
		// the player's own inventory would act like the title button.
		if (e.getClickedInventory().getType() == InventoryType.PLAYER) {
			return;
		}
		// Left clicks, including shift-left since isLeftClick covers both, reopen the options
		// screen and then rewrite its slot 28. That item shows this group's EnableTitle state read
		// from config, with the title and subtitle text taken from NewGuiEvent.
		if(e.getSlot() == 49) {
			if(e.getClick().isLeftClick()) {
				NewGuiOptions.OpenGuiOptions(p);
				String left = Color.CC("&bLeft Click&8> &7To Change Title Settings");
				String dis = Color.CC("&bRight Click&8> &7To &cdisable");
				String ena = Color.CC("&bRight Click&8> &7To &aenable");
				if(plugin.getnewgroups().getBoolean("Groups." + NewGuiEvent.name + ".EnableTitle")) { 
					NewGuiOptions.GuiOptionsInv.setItem(28, GuiUtils.createGuiItem(Material.ITEM_FRAME, Color.CC("&bTitle"), left, dis, "", Color.CC("&bstatus&8> &aenabled"), Color.CC("&btitle&8> &7"+NewGuiEvent.title), Color.CC("&bsubtitle&8> &7"+NewGuiEvent.subtitle)));
				} else {
					NewGuiOptions.GuiOptionsInv.setItem(28, GuiUtils.createGuiItem(Material.ITEM_FRAME, Color.CC("&bTitle"), left, ena, "", Color.CC("&bstatus&8> &cdisabled"), Color.CC("&btitle&8> &7"+NewGuiEvent.title), Color.CC("&bsubtitle&8> &7"+NewGuiEvent.subtitle)));
				}
				// Pushes the rewritten slot 28 to the client.
				p.updateInventory();
			}
		}
		// Closing the screen and putting the player's UUID in ChangeGroupTitle, with the group
		// name stored in EditGroup under the same UUID, hands the next step to ChatConfirm. The
		// prompt uses a fade-in of 30 ticks, a stay of 100000 ticks and a fade-out of 10.
		if(e.getSlot() == 4) {
			if(e.getClick().isLeftClick()) {
				p.closeInventory();
				p.sendMessage(Color.CC("&bUltraCSM&8> &7Type cancel To Exit"));
				p.sendTitle(Color.CC("&bType New"), Color.CC("&7Title"), 30, 100000, 10);
				ChatConfirm.ChangeGroupTitle.add(p.getUniqueId());
				ChatConfirm.EditGroup.put(p.getUniqueId(), NewGuiEvent.name);
			}
		}
		// Same hand-off as slot 4, but the UUID goes into ChangeGroupSubTitle.
		if(e.getSlot() == 22) {
			if(e.getClick().isLeftClick()) {
				p.closeInventory();
				p.sendMessage(Color.CC("&bUltraCSM&8> &7Type cancel To Exit"));
				p.sendTitle(Color.CC("&bType New"), Color.CC("&7SubTitle"), 30, 100000, 10);
				ChatConfirm.ChangeGroupSubTitle.add(p.getUniqueId());
				ChatConfirm.EditGroup.put(p.getUniqueId(), NewGuiEvent.name);
			}
		}
		// Any click type toggles here. A missing EnableTitle key reads as false, so the first
		// click on an unset group writes true and shows green wool.
		if(e.getSlot() == 15) {
			if(plugin.getnewgroups().getBoolean("Groups." + NewGuiEvent.name + ".EnableTitle")) {
				plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".EnableTitle", false);
				plugin.savenewgroups();
				e.getInventory().setItem(15, GuiUtils.createGuiItem(Material.RED_WOOL, Color.CC("&bleft click&8> &7to &aenable"), Color.CC("&bstatus&8> &cdisabled")));
				p.updateInventory();
			} else if(!plugin.getnewgroups().getBoolean("Groups." + NewGuiEvent.name + ".EnableTitle")) {
				plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".EnableTitle", true);
				plugin.savenewgroups();
				e.getInventory().setItem(15, GuiUtils.createGuiItem(Material.GREEN_WOOL, Color.CC("&bleft click&8> &7to &cdisable"), Color.CC("&bstatus&8> &aenabled")));
				p.updateInventory();
			}

		}
		// Only exact click types count, so middle, double or drop clicks do nothing. Each step
		// reads the stored number (0 if the key is missing), adjusts it, redraws slot 29, then
		// writes and saves that same value. Example: stored 5, shift-left gives 15, and
		// shift-right from 15 gives 5.
		if(e.getSlot() == 29) {
			if(e.getClick() == ClickType.LEFT) {
				int FadeIN = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".FadeIn");
				int i = FadeIN + 1;
				String lore1 = Color.CC("&bLeft Click &8> &e+1");
				String lore2 = Color.CC("&bRight Click &8> &e-1");
				String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
				String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
				e.getInventory().setItem(29, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeIN"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
				plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".FadeIn", i);
				plugin.savenewgroups();
				p.updateInventory();
			} else if(e.getClick() == ClickType.RIGHT) {
				int FadeIN = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".FadeIn");
				int i = FadeIN - 1;
				// Stops at zero: from 0 the result is -1, which is rejected, so nothing is redrawn
				// or saved.
				if(i != -1) {
					String lore1 = Color.CC("&bLeft Click &8> &e+1");
					String lore2 = Color.CC("&bRight Click &8> &e-1");
					String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
					String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
					e.getInventory().setItem(29, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeIN"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
					plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".FadeIn", i);
					plugin.savenewgroups();
					p.updateInventory();
				}
			} else if(e.getClick() == ClickType.SHIFT_LEFT) {
				int FadeIN = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".FadeIn");
				int i = FadeIN + 10;
				String lore1 = Color.CC("&bLeft Click &8> &e+1");
				String lore2 = Color.CC("&bRight Click &8> &e-1");
				String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
				String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
				e.getInventory().setItem(29, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeIN"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
				plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".FadeIn", i);
				plugin.savenewgroups();
				p.updateInventory();
			} else if(e.getClick() == ClickType.SHIFT_RIGHT) {
				int FadeIN = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".FadeIn");
				int i = FadeIN - 10;
				// A step of 10 that would go below zero is refused whole, not clamped: from 7, 7 -
				// 10 = -3 fails the test and the value stays 7.
				if(i >= 0) {
					String lore1 = Color.CC("&bLeft Click &8> &e+1");
					String lore2 = Color.CC("&bRight Click &8> &e-1");
					String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
					String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
					e.getInventory().setItem(29, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeIN"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
					plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".FadeIn", i);
					plugin.savenewgroups();
					p.updateInventory();
				}
			}
		}
		// Stay follows the same four click rules on slot 31 and the Stay key. Example: stored 60,
		// a left click gives 61 and a right click brings it back to 60.
		if(e.getSlot() == 31) {
			if(e.getClick() == ClickType.LEFT) {
				int Stay = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".Stay");
				int i = Stay + 1;
				String lore1 = Color.CC("&bLeft Click &8> &e+1");
				String lore2 = Color.CC("&bRight Click &8> &e-1");
				String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
				String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
				e.getInventory().setItem(31, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bStay"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
				plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".Stay", i);
				plugin.savenewgroups();
				p.updateInventory();
			} else if(e.getClick() == ClickType.RIGHT) {
				int Stay = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".Stay");
				int i = Stay - 1;
				if(i != -1) {
					String lore1 = Color.CC("&bLeft Click &8> &e+1");
					String lore2 = Color.CC("&bRight Click &8> &e-1");
					String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
					String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
					e.getInventory().setItem(31, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bStay"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
					plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".Stay", i);
					plugin.savenewgroups();
					p.updateInventory();
				}
			} else if(e.getClick() == ClickType.SHIFT_LEFT) {
				int Stay = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".Stay");
				int i = Stay + 10;
				String lore1 = Color.CC("&bLeft Click &8> &e+1");
				String lore2 = Color.CC("&bRight Click &8> &e-1");
				String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
				String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
				e.getInventory().setItem(31, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bStay"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
				plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".Stay", i);
				plugin.savenewgroups();
				p.updateInventory();
			} else if(e.getClick() == ClickType.SHIFT_RIGHT) {
				int Stay = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".Stay");
				int i = Stay - 10;
				if(i >= 0) {
					String lore1 = Color.CC("&bLeft Click &8> &e+1");
					String lore2 = Color.CC("&bRight Click &8> &e-1");
					String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
					String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
					e.getInventory().setItem(31, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bStay"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
					plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".Stay", i);
					plugin.savenewgroups();
					p.updateInventory();
				}
			}
		}
		// FadeOut repeats the pattern on slot 33 and the FadeOut key. Example: from 3, shift-right
		// is refused, and a right click gives 2.
		if(e.getSlot() == 33) {
			if(e.getClick() == ClickType.LEFT) {
				int FadeOut = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".FadeOut");
				int i = FadeOut + 1;
				String lore1 = Color.CC("&bLeft Click &8> &e+1");
				String lore2 = Color.CC("&bRight Click &8> &e-1");
				String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
				String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
				e.getInventory().setItem(33, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeOut"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
				plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".FadeOut", i);
				plugin.savenewgroups();
				p.updateInventory();
			} else if(e.getClick() == ClickType.RIGHT) {
				int FadeOut = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".FadeOut");
				int i = FadeOut - 1;
				if(i != -1) {
					String lore1 = Color.CC("&bLeft Click &8> &e+1");
					String lore2 = Color.CC("&bRight Click &8> &e-1");
					String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
					String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
					e.getInventory().setItem(33, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeOut"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
					plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".FadeOut", i);
					plugin.savenewgroups();
					p.updateInventory();
				}
			} else if(e.getClick() == ClickType.SHIFT_LEFT) {
				int FadeOut = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".FadeOut");
				int i = FadeOut + 10;
				String lore1 = Color.CC("&bLeft Click &8> &e+1");
				String lore2 = Color.CC("&bRight Click &8> &e-1");
				String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
				String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
				e.getInventory().setItem(33, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeOut"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
				plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".FadeOut", i);
				plugin.savenewgroups();
				p.updateInventory();
			} else if(e.getClick() == ClickType.SHIFT_RIGHT) {
				int FadeOut = plugin.getnewgroups().getInt("Groups." + NewGuiEvent.name + ".FadeOut");
				int i = FadeOut - 10;
				if(i >= 0) {
					String lore1 = Color.CC("&bLeft Click &8> &e+1");
					String lore2 = Color.CC("&bRight Click &8> &e-1");
					String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
					String lore4 = Color.CC("&7Shift Right Click &8> &e-10");
					e.getInventory().setItem(33, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeOut"), Color.CC("&8> &e" + i), "", lore1, lore2, lore3, lore4));
					plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".FadeOut", i);
					plugin.savenewgroups();
					p.updateInventory();
				}
			}
		}
	}

	/**
	 * A drag across slots arrives as its own event rather than as a click. Cancelling it on this
	 * screen stops items being spread into the menu past the click handler.
	 */
	@EventHandler
	public void onInventory(InventoryDragEvent e) {
		if (!e.getView().getTitle().startsWith("Edit Title For ")) {
			return;
		}
		e.setCancelled(true);
	}
}
