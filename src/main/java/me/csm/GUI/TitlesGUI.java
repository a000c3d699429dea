/*
 * Builds and handles a 54-slot chest menu that edits the join-title settings in the plugin config:
 * the enable flag, bypass permission, title and subtitle text, and the fade-in, stay and fade-out
 * timings. The static builder reads every value from the config each time it draws, so each click
 * that changes a value saves the config and then calls the builder again to redraw. Text can't be
 * typed into a menu, so a click on a text item puts the player's UUID in one of three pending
 * lists and closes the menu, and the matching chat listener takes that player's next message as
 * the new value. The static plugin field is assigned by the constructor, which must run before the
 * static builder is called.
 */
package me.csm.GUI;

import java.util.ArrayList;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import me.csm.Utils.Color;
import me.csm.Utils.ReplaceString;
import me.csm.csm.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class TitlesGUI implements Listener {
	/**
	 * Pending-input lists of player UUIDs, one per text setting, filled by the click handler and
	 * drained by the chat handlers. They are instance fields, so the click and chat handlers only
	 * see each other's entries on the same registered instance.
	 */
	ArrayList<UUID> TitleListPermission = new ArrayList<>();
	ArrayList<UUID> Title = new ArrayList<>();
	ArrayList<UUID> SubTitle = new ArrayList<>();

	/**
	 * Static so the static builder and the back-button call path can reach the config without an
	 * instance; it holds whatever the last constructed instance passed in.
	 */
	static Main plugin;
	Main instance = JavaPlugin.getPlugin(Main.class);

	public TitlesGUI(Main pl) {
		plugin = pl;
	}

	public static void TitlesGUI(Player p) {
		// The click handler recognises this menu only by this title, compared ignoring case, so
		// the two strings must stay in step.
		Inventory inv = Bukkit.createInventory(null, 54, "Titles Gui");

		// A missing key reads as false, so the item shows the red "Disabled" state in slot 15.
		Boolean Enabled = plugin.getConfig().getBoolean("JoinMessages.JoinTitle.Enable");
		if (Enabled) {
			ItemStack enable = new ItemStack(Material.GREEN_WOOL);
			ItemMeta enableMeta = enable.getItemMeta();

			enableMeta.setDisplayName(Color.CC("&aEnabled"));
			ArrayList<String> enableLore = new ArrayList<>();
			enableLore.add("");
			enableLore.add(Color.CC("&bLeft Click&8> &7To &cdisable"));

			enableMeta.setLore(enableLore);
			enable.setItemMeta(enableMeta);

			inv.setItem(15, enable);
		} else {
			ItemStack enable = new ItemStack(Material.RED_WOOL);
			ItemMeta enableMeta = enable.getItemMeta();

			enableMeta.setDisplayName(Color.CC("&4Disabled"));
			ArrayList<String> enableLore = new ArrayList<>();
			enableLore.add("");
			enableLore.add(Color.CC("&bLeft Click&8> &7To &aenable"));

			enableMeta.setLore(enableLore);
			enable.setItemMeta(enableMeta);

			inv.setItem(15, enable);
		}
		// Shown as stored; if the key is missing, string concatenation puts the text null in the
		// lore.
		String Perms = plugin.getConfig().getString("JoinMessages.JoinTitle.Bypass-Permission");
		ItemStack perms = new ItemStack(Material.REDSTONE_TORCH);
		ItemMeta permsMeta = perms.getItemMeta();

		permsMeta.setDisplayName(Color.CC("&bBypass Permission"));
		ArrayList<String> permsLore = new ArrayList<>();
		permsLore.add(Color.CC("&8- &7" + Perms));
		permsLore.add("");
		permsLore.add(Color.CC("&bLeft Click&8> &7To Change Bypass Permission"));
		permsMeta.setLore(permsLore);
		perms.setItemMeta(permsMeta);

		inv.setItem(11, perms);

		String Title = plugin.getConfig().getString("JoinMessages.JoinTitle.Title");
		ItemStack title = new ItemStack(Material.PAPER);
		ItemMeta titleMeta = title.getItemMeta();

		titleMeta.setDisplayName(Color.CC("&bTitle"));
		ArrayList<String> TitleLore = new ArrayList<>();

		// Only the lore preview is transformed, in the order ReplaceString, Hex, placeholders,
		// then Color.CC; the config keeps the raw text the player typed.
		Title = ReplaceString.Replace(p, Title);
		Title = Color.Hex(p, Title);

		// The placeholder library is called only when Main.plac is set.
		if (Main.plac) {
			Title = PlaceholderAPI.setPlaceholders(p, Title);
		}

		TitleLore.add(Color.CC(Title));
		TitleLore.add("");
		TitleLore.add(Color.CC("&bLeft Click&8> &7To Change Title"));
		titleMeta.setLore(TitleLore);
		title.setItemMeta(titleMeta);

		inv.setItem(4, title);

		String SubTitle = plugin.getConfig().getString("JoinMessages.JoinTitle.SubTitle");
		ItemStack subtitle = new ItemStack(Material.PAPER);
		ItemMeta subtitleMeta = subtitle.getItemMeta();

		subtitleMeta.setDisplayName(Color.CC("&bSubTitle"));
		ArrayList<String> SubLore = new ArrayList<>();

		SubTitle = ReplaceString.Replace(p, SubTitle);
		SubTitle = Color.Hex(p, SubTitle);

		if (Main.plac) {
			SubTitle = PlaceholderAPI.setPlaceholders(p, SubTitle);
		}

		SubLore.add(Color.CC(SubTitle));
		SubLore.add("");
		SubLore.add(Color.CC("&bLeft Click&8> &7To Change SubTitle"));
		subtitleMeta.setLore(SubLore);
		subtitle.setItemMeta(subtitleMeta);

		inv.setItem(22, subtitle);

		// getInt yields 0 for a missing key. The three clock items sit in slots 29, 31 and 33, and
		// their lore lists the same step sizes the click handler applies.
		int FADEIN = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeIn");
		ItemStack FadeIn = new ItemStack(Material.CLOCK);
		ItemMeta FadeInMeta = FadeIn.getItemMeta();

		FadeInMeta.setDisplayName(Color.CC("&bFadeIn"));
		ArrayList<String> FadeInLore = new ArrayList<>();
		FadeInLore.add(Color.CC("&7" + FADEIN));
		FadeInLore.add("");
		FadeInLore.add(Color.CC("&bLeft Click&8> &7+1"));
		FadeInLore.add(Color.CC("&bRight Click&8> &7-1"));
		FadeInLore.add(Color.CC("&bShift Left&8> &7+10"));
		FadeInLore.add(Color.CC("&bShift Right&8> &7-10"));
		FadeInMeta.setLore(FadeInLore);
		FadeIn.setItemMeta(FadeInMeta);

		inv.setItem(29, FadeIn);

		int STAY = plugin.getConfig().getInt("JoinMessages.JoinTitle.Stay");
		ItemStack Stay = new ItemStack(Material.CLOCK);
		ItemMeta StayMeta = Stay.getItemMeta();

		StayMeta.setDisplayName(Color.CC("&7Stay"));
		ArrayList<String> StayLore = new ArrayList<>();
		StayLore.add(Color.CC("&7" + STAY));
		StayLore.add("");
		StayLore.add(Color.CC("&bLeft Click&8> &7+1"));
		StayLore.add(Color.CC("&bRight Click&8> &7-1"));
		StayLore.add(Color.CC("&bShift Left&8> &7+10"));
		StayLore.add(Color.CC("&bShift Right&8> &7-10"));
		StayMeta.setLore(StayLore);
		Stay.setItemMeta(StayMeta);

		inv.setItem(31, Stay);

		int FADEOUT = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeOut");
		ItemStack FadeOut = new ItemStack(Material.CLOCK);
		ItemMeta FadeOutMeta = FadeOut.getItemMeta();

		FadeOutMeta.setDisplayName(Color.CC("&7FadeOut"));
		ArrayList<String> FadeOutLore = new ArrayList<>();
		FadeOutLore.add(Color.CC("&7" + FADEOUT));
		FadeOutLore.add("");
		FadeOutLore.add(Color.CC("&bLeft Click&8> &7+1"));
		FadeOutLore.add(Color.CC("&bRight Click&8> &7-1"));
		FadeOutLore.add(Color.CC("&bShift Left&8> &7+10"));
		FadeOutLore.add(Color.CC("&bShift Right&8> &7-10"));
		FadeOutMeta.setLore(FadeOutLore);
		FadeOut.setItemMeta(FadeOutMeta);

		inv.setItem(33, FadeOut);

		// Slot 49 is the back button; the click handler sends it to
		// ServerMessages.ServerMessagesGUI.
		ItemStack back = new ItemStack(Material.BARRIER, 1);
		ItemMeta backm = back.getItemMeta();

		backm.setDisplayName(Color.CC("&7<&8-&bBack"));
		back.setItemMeta(backm);

		inv.setItem(49, back);

		p.openInventory(inv);

	}

	@EventHandler
	public void TitlesGUI(InventoryClickEvent e) {
		if (!e.getView().getTitle().equalsIgnoreCase("Titles Gui")) {
			return;
		}
		// Empty slots and items without meta are ignored before the event is cancelled.
		if (e.getCurrentItem() == null) {
			return;
		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		// Cancelling before the player-inventory check stops items from being moved in either
		// inventory while this view is open. The slot numbers that follow are only meaningful for
		// the top menu, so clicks in the player's own inventory return here.
		e.setCancelled(true);
		if (e.getClickedInventory().getType() == InventoryType.PLAYER) {
			return;
		}
		if (e.getSlot() == 49) {
			ServerMessages.ServerMessagesGUI(p);
		}
		// Any left-click type flips the stored flag, saves, and redraws so the wool colour matches
		// the new value.
		if (e.getSlot() == 15 && e.getClick().isLeftClick()) {
			if (plugin.getConfig().getBoolean("JoinMessages.JoinTitle.Enable")) {
				plugin.getConfig().set("JoinMessages.JoinTitle.Enable", false);
				plugin.saveConfig();
				TitlesGUI(p);
			} else if (!plugin.getConfig().getBoolean("JoinMessages.JoinTitle.Enable")) {
				plugin.getConfig().set("JoinMessages.JoinTitle.Enable", true);
				plugin.saveConfig();
				TitlesGUI(p);
			}

		}
		// The title stay of 10000000 ticks keeps the "Type New" prompt on screen until the chat
		// handler calls resetTitle on cancel or after saving.
		if (e.getSlot() == 11 && e.getClick().isLeftClick()) {
			p.closeInventory();
			TitleListPermission.add(p.getUniqueId());
			p.sendMessage(Color.CC("&bUltraCSM&8> &7cancel To Exit"));
			p.sendTitle(Color.CC("&bType New"), Color.CC("&7Permission"), 10, 10000000, 20);
		}
		if (e.getSlot() == 4 && e.getClick().isLeftClick()) {
			p.closeInventory();
			Title.add(p.getUniqueId());
			p.sendMessage(Color.CC("&bUltraCSM&8> &7cancel To Exit"));
			p.sendTitle(Color.CC("&bType New"), Color.CC("&7Title"), 10, 10000000, 20);
		}
		if (e.getSlot() == 22 && e.getClick().isLeftClick()) {
			p.closeInventory();
			SubTitle.add(p.getUniqueId());
			p.sendMessage(Color.CC("&bUltraCSM&8> &7cancel To Exit"));
			p.sendTitle(Color.CC("&bType New"), Color.CC("&7SubTitle"), 10, 10000000, 20);
		}
		// Timing edits match exact click types, so middle, double or other clicks do nothing. Left
		// adds 1, shift-left adds 10, right subtracts 1 only when the value isn't 0, and
		// shift-right subtracts 10 only when the value is at least 10. A value at 0 or above
		// therefore never drops below 0: at 7, shift-right leaves it at 7 while right gives 6.
		// Each change is saved and the menu redrawn.
		if (e.getSlot() == 29) {
			if (e.getClick() == ClickType.LEFT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeIn");
				int up = num + 1;
				plugin.getConfig().set("JoinMessages.JoinTitle.FadeIn", up);
				plugin.saveConfig();
				TitlesGUI(p);
			} else if (e.getClick() == ClickType.RIGHT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeIn");
				int down = num - 1;
				if (num != 0) {
					plugin.getConfig().set("JoinMessages.JoinTitle.FadeIn", down);
					plugin.saveConfig();
					TitlesGUI(p);
				}
			} else if (e.getClick() == ClickType.SHIFT_LEFT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeIn");
				int up = num + 10;
				plugin.getConfig().set("JoinMessages.JoinTitle.FadeIn", up);
				plugin.saveConfig();
				TitlesGUI(p);
			} else if (e.getClick() == ClickType.SHIFT_RIGHT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeIn");
				int down = num - 10;
				if (num >= 10) {
					plugin.getConfig().set("JoinMessages.JoinTitle.FadeIn", down);
					plugin.saveConfig();
					TitlesGUI(p);
				}
			}
		}

		// Stay uses the same click rules and bounds as FadeIn.
		if (e.getSlot() == 31) {
			if (e.getClick() == ClickType.LEFT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.Stay");
				int up = num + 1;
				plugin.getConfig().set("JoinMessages.JoinTitle.Stay", up);
				plugin.saveConfig();
				TitlesGUI(p);
			} else if (e.getClick() == ClickType.RIGHT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.Stay");
				int down = num - 1;
				if (num != 0) {
					plugin.getConfig().set("JoinMessages.JoinTitle.Stay", down);
					plugin.saveConfig();
					TitlesGUI(p);
				}
			} else if (e.getClick() == ClickType.SHIFT_LEFT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.Stay");
				int up = num + 10;
				plugin.getConfig().set("JoinMessages.JoinTitle.Stay", up);
				plugin.saveConfig();
				TitlesGUI(p);
			} else if (e.getClick() == ClickType.SHIFT_RIGHT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.Stay");
				int down = num - 10;
				if (num >= 10) {
					plugin.getConfig().set("JoinMessages.JoinTitle.Stay", down);
					plugin.saveConfig();
					TitlesGUI(p);
				}
			}

		}

		// FadeOut uses the same click rules and bounds as FadeIn.
		if (e.getSlot() == 33) {

			if (e.getClick() == ClickType.LEFT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeOut");
				int up = num + 1;
				plugin.getConfig().set("JoinMessages.JoinTitle.FadeOut", up);
				plugin.saveConfig();
				TitlesGUI(p);
			} else if (e.getClick() == ClickType.RIGHT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeOut");
				int down = num - 1;
				if (num != 0) {
					plugin.getConfig().set("JoinMessages.JoinTitle.FadeOut", down);
					plugin.saveConfig();
					TitlesGUI(p);
				}
			} else if (e.getClick() == ClickType.SHIFT_LEFT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeOut");
				int up = num + 10;
				plugin.getConfig().set("JoinMessages.JoinTitle.FadeOut", up);
				plugin.saveConfig();
				TitlesGUI(p);
			} else if (e.getClick() == ClickType.SHIFT_RIGHT) {
				int num = plugin.getConfig().getInt("JoinMessages.JoinTitle.FadeOut");
				int down = num - 10;
				if (num >= 10) {
					plugin.getConfig().set("JoinMessages.JoinTitle.FadeOut", down);
					plugin.saveConfig();
					TitlesGUI(p);
				}
			}
		}

	}

	@EventHandler
	public void ConfirmPerms(AsyncPlayerChatEvent e) {

		Player p = e.getPlayer();
		// The typed permission is normalised before use: spaces become dots, colour codes are
		// stripped and it is lowercased, so "Join Bypass" is stored as "join.bypass". Because of
		// the lowercasing, "Cancel" also cancels here, unlike in the title and subtitle handlers.
		String msg = e.getMessage().toString().replace(" ", ".");
		msg = ChatColor.stripColor(msg);
		msg = msg.toString().toLowerCase();

		// Cancelling the chat event keeps the typed value from being broadcast as a normal chat
		// message.
		if (TitleListPermission.contains(p.getUniqueId())) {
			e.setCancelled(true);
			if (msg.equals("cancel")) {
				TitleListPermission.remove(p.getUniqueId());
				p.resetTitle();
				p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
				return;
			}
			plugin.getConfig().set("JoinMessages.JoinTitle.Bypass-Permission", "" + msg + "");
			plugin.saveConfig();
			p.resetTitle();
			// The value is appended after Color.CC, so it is shown without colour-code
			// translation.
			p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Permission is: &r") + msg);
		}
		// Runs for every chat message from any player. It clears the pending state after one
		// answer and does nothing for players who weren't waiting.
		TitleListPermission.remove(p.getUniqueId());
	}

	@EventHandler
	public void ConfirmTitle(AsyncPlayerChatEvent e) {

		Player p = e.getPlayer();
		String msg = e.getMessage();

		// The title is stored exactly as typed, including & codes, which the builder translates
		// only for display. The cancel check here is case-sensitive.
		if (Title.contains(p.getUniqueId())) {
			e.setCancelled(true);
			if (msg.equals("cancel")) {
				Title.remove(p.getUniqueId());
				p.resetTitle();
				p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
				return;
			}
			plugin.getConfig().set("JoinMessages.JoinTitle.Title", "" + msg + "");
			plugin.saveConfig();
			p.resetTitle();
			// The new title is appended untranslated, so & codes show literally in this
			// confirmation.
			p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Title is: &r") + msg);
		}
		Title.remove(p.getUniqueId());
	}

	@EventHandler
	public void ConfirmSubTitle(AsyncPlayerChatEvent e) {

		Player p = e.getPlayer();
		String msg = e.getMessage();

		// Same flow as the title handler, writing to the SubTitle key and using the same
		// case-sensitive cancel check.
		if (SubTitle.contains(p.getUniqueId())) {
			e.setCancelled(true);
			if (msg.equals("cancel")) {
				SubTitle.remove(p.getUniqueId());
				p.resetTitle();
				p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
				return;
			}
			plugin.getConfig().set("JoinMessages.JoinTitle.SubTitle", "" + msg + "");
			plugin.saveConfig();
			p.resetTitle();
			p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new SubTitle is: &r") + msg);
		}
		SubTitle.remove(p.getUniqueId());
	}

}
