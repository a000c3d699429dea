/*
 * Runs the per-group settings screen, whose title starts with "Edit Settings For ", and writes
 * each change under "Groups.<name>." in the newgroups config. Each click first copies the group
 * name from the title into the shared static NewGuiEvent.name, then the slot number picks the
 * action. Toggles write the value, save, and redraw their own slot in place. Text fields close the
 * screen and put the player in a ChatConfirm set, with EditGroup recording the group, so a later
 * chat message supplies the value. Slot 40 rebuilds the group list and slot 28 opens the title
 * screen, and drags on this screen are cancelled.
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

public class GuiOptionEvent implements Listener {

	/**
	 * Set by the constructor and read by every handler to reach the config, so this listener must
	 * be constructed before any event arrives.
	 */
	static Main plugin;
	Main instance = JavaPlugin.getPlugin(Main.class);

	public GuiOptionEvent(Main pl) {
		plugin = pl;	
	}


	@EventHandler
	public void Inventory(InventoryClickEvent e) {
		// A prefix match, so any inventory whose title begins with this text is handled as a
		// settings screen.
		if(!e.getView().getTitle().startsWith("Edit Settings For ")) {
			return;
		}
		// the screen's title names the group it edits; NewGuiEvent.name is the group anyone clicked last
		NewGuiEvent.name = e.getView().getTitle().substring("Edit Settings For ".length());
		// Cancelled before the empty-slot check, so no click on this view can move items,
		// including clicks in the player's own inventory.
		e.setCancelled(true);
		ItemStack clickedItem = e.getCurrentItem();
		int slot = e.getSlot();
		Player p = (Player) e.getWhoClicked();
		if(clickedItem == null || clickedItem.getType() == Material.AIR) {
			return;
		}
		// A left click on a stack in the player's own inventory sets it as the group icon. For
		// example, a DIAMOND_BLOCK is stored as "diamond_block" under Material, saved, and shown
		// in slot 22.
		if(e.getClickedInventory().getType() == InventoryType.PLAYER) {
			if(e.getClick().isLeftClick()) {
				// getSlot is the index within the clicked inventory, so reading the player
				// inventory at that index returns the stack that was clicked.
				String item = e.getWhoClicked().getInventory().getItem(slot).getType().name().toLowerCase();
				Material mat = e.getWhoClicked().getInventory().getItem(slot).getType();
				plugin.getnewgroups().set("Groups." + NewGuiEvent.name + ".Material", item);
				plugin.savenewgroups();
				e.getInventory().setItem(22,GuiUtils.createGuiItem(mat, Color.CC(NewGuiEvent.name), Color.CC("&bleft click &7Item In Your Inventory To Change Material")));
				p.updateInventory();
			}
		}
		// Clicks in the player's inventory stop here, so every slot number below refers to the top
		// settings screen.
		if(e.getClickedInventory().getType() == InventoryType.PLAYER) {
			return;
		}
		// Back button. NewGroups creates an empty list with its fixed buttons but does not open
		// it, so each group is added before openInventory. addItem fills the first free slots, so
		// slots 47 and 51 are skipped.
		if(e.getSlot() == 40 &&  e.getClick().isLeftClick()) {
			NewGUI.NewGroups(p);

			for(String  groups : plugin.getnewgroups().getConfigurationSection("Groups").getKeys(false)) {

				if(groups == null) {
					return;
				}

				String material = plugin.getnewgroups().getString("Groups." + groups + ".Material");
				String GroupName = plugin.getnewgroups().getString("Groups." + groups + ".Name");
				boolean Enabled = plugin.getnewgroups().getBoolean("Groups." + groups + ".Enable");
				String lore = "";
				String lore2 = Color.CC("&bleft click&8> &7Edit Settings");
				String lore3 = Color.CC("&bright click&8> &cDelete Group");
				String lore4 = plugin.getnewgroups().getString("Groups." + groups + ".JoinMessage");
				String lore5 = plugin.getnewgroups().getString("Groups." + groups + ".LeaveMessage");

				// Only the status line differs between the two branches. The empty lore string is
				// a blank separator line.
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
		// Toggles Enable. A missing key reads as false, so the first click on a new group enables
		// it and redraws slot 4 as green wool.
		if(e.getSlot() == 4 && e.getClick().isLeftClick()) {
			if(plugin.getnewgroups().getBoolean("Groups."  + NewGuiEvent.name + ".Enable")) {
				plugin.getnewgroups().set("Groups."  + NewGuiEvent.name + ".Enable", false);
				plugin.savenewgroups();
				e.getInventory().setItem(4,GuiUtils.createGuiItem(Material.RED_WOOL, Color.CC("&bleft click &7to &aenable"), Color.CC("&bstatus&8> &cdisabled")));	
				p.updateInventory();
			}
			else if(!plugin.getnewgroups().getBoolean("Groups."  + NewGuiEvent.name + ".Enable")) {
				plugin.getnewgroups().set("Groups."  + NewGuiEvent.name + ".Enable", true);
				plugin.savenewgroups();
				e.getInventory().setItem(4,GuiUtils.createGuiItem(Material.GREEN_WOOL, Color.CC("&bleft click &7to &cdisable"), Color.CC("&bstatus&8> &aenabled")));
				p.updateInventory();
			}
		}


		// Starts a rename. EditGroup keeps this player's own copy of the group name, because
		// NewGuiEvent.name is overwritten by whoever clicks any settings screen next.
		if(e.getSlot() == 10 && e.getClick().isLeftClick()) {
			p.closeInventory();
			p.sendMessage(Color.CC("&bUltraCSM&8> &7Type cancel To Exit"));
			// Fade in and fade out are 10 ticks, and the stay of 100000 ticks is about 83 minutes
			// at 20 ticks per second, so the prompt stays up while the player types.
			p.sendTitle(Color.CC("&bType Group"), Color.CC("&7Name"), 10, 100000, 10);
			ChatConfirm.ChangeGroupName.add(p.getUniqueId());
			ChatConfirm.EditGroup.put(p.getUniqueId(), NewGuiEvent.name);
		}


		// Same chat-prompt flow as the rename, but it registers the player in
		// ChangeGroupPermsission.
		if(e.getSlot() == 34 && e.getClick().isLeftClick()) {
			p.closeInventory();
			p.sendMessage(Color.CC("&bUltraCSM&8> &7Type cancel To Exit"));
			p.sendTitle(Color.CC("&bType New"), Color.CC("&7Permission"), 10, 100000, 10);
			ChatConfirm.ChangeGroupPermsission.add(p.getUniqueId());
			ChatConfirm.EditGroup.put(p.getUniqueId(), NewGuiEvent.name);

		}


		// A left click asks for the join message and a right click asks for the leave message,
		// each through its own ChatConfirm set.
		if(e.getSlot() == 16) {
			if(e.getClick().isLeftClick()) {

				p.closeInventory();
				p.sendMessage(Color.CC("&bUltraCSM&8> &7Type cancel To Exit"));
				p.sendTitle(Color.CC("&bType New"), Color.CC("&7JoinMessage"), 10, 100000, 10);
				ChatConfirm.ChangeGroupJoinMessage.add(p.getUniqueId());
				ChatConfirm.EditGroup.put(p.getUniqueId(), NewGuiEvent.name);

			}else if(e.getClick().isRightClick())  {
				p.closeInventory();
				p.sendMessage(Color.CC("&bUltraCSM&8> &7Type cancel To Exit"));
				p.sendTitle(Color.CC("&bType New"), Color.CC("&7LeaveMessage"), 10, 100000, 10);
				ChatConfirm.ChangeGroupLeaveMessage.add(p.getUniqueId());
				ChatConfirm.EditGroup.put(p.getUniqueId(), NewGuiEvent.name);
			}
		}

		// Toggles ForOP. Turning it off clears only this group.
		if(e.getSlot() == 25 && e.getClick().isLeftClick()) {
			if(plugin.getnewgroups().getBoolean("Groups."  + NewGuiEvent.name + ".ForOP")) {
				plugin.getnewgroups().set("Groups."  + NewGuiEvent.name + ".ForOP", false);
				String op = Color.CC("&7If set to True this group will be for OP Players");
				String op2 = Color.CC("&bLeft Click&8> &7to &aenable");
				plugin.savenewgroups();
				e.getInventory().setItem(25,GuiUtils.createGuiItem(Material.NAME_TAG, Color.CC("&bForOP"), op2, op, "",Color.CC("&bstatus&8> &cfalse")));	
				p.updateInventory();
			}

			else if(!plugin.getnewgroups().getBoolean("Groups."  + NewGuiEvent.name + ".ForOP")) {


				// Before enabling, ForOP is cleared on every group, so after this click this group
				// is the only one with ForOP true.
				for(String  groups : plugin.getnewgroups().getConfigurationSection("Groups").getKeys(false)) {
					plugin.getnewgroups().set("Groups." + groups + ".ForOP", false);

				}
				plugin.getnewgroups().set("Groups."  + NewGuiEvent.name + ".ForOP", true);
				String op = Color.CC("&7If set to True this group will be for OP Players");
				String op3 = Color.CC("&bLeft Click&8> &7to &cdisable");
				plugin.savenewgroups();
				e.getInventory().setItem(25,GuiUtils.createGuiItem(Material.NAME_TAG, Color.CC("&bForOP"), op3, op, "",Color.CC("&bstatus&8> &atrue")));
				p.updateInventory();
			}
		}




		// A left click opens the title-timing screen. A right click flips EnableTitle and redraws
		// slot 28 using the shared NewGuiEvent.title and subtitle values.
		if(e.getSlot() == 28) {
			if(e.getClick().isLeftClick()) {

				GroupTitle.OpenGroupTitle(p);
				// Must run after OpenGroupTitle, because Update writes into the
				// GroupTitle.GroupTitle inventory that the open call provides.
				Update(p);





			}else if(e.getClick().isRightClick())  {
				String left = Color.CC("&bLeft Click&8> &7To Change Title Settings");
				String dis  = Color.CC("&bRight Click&8> &7To &cdisable");
				String ena = Color.CC("&bRight Click&8> &7To &aenable");






				if(plugin.getnewgroups().getBoolean("Groups."  + NewGuiEvent.name + ".EnableTitle")) {
					plugin.getnewgroups().set("Groups."  + NewGuiEvent.name + ".EnableTitle", false);
					plugin.savenewgroups();
					e.getInventory().setItem(28,GuiUtils.createGuiItem(Material.ITEM_FRAME, Color.CC("&bTitle"), left, ena, "",Color.CC("&bstatus&8> &cdisabled"),  
							Color.CC("&btitle&8> &7" + NewGuiEvent.title), 
							Color.CC("&bsubtitle&8> &7" + NewGuiEvent.subtitle)));	
				}

				else if(!plugin.getnewgroups().getBoolean("Groups."  + NewGuiEvent.name + ".EnableTitle")) {
					plugin.getnewgroups().set("Groups."  + NewGuiEvent.name + ".EnableTitle", true);
					plugin.savenewgroups();
					e.getInventory().setItem(28,GuiUtils.createGuiItem(Material.ITEM_FRAME, Color.CC("&bTitle"), left, dis, "",Color.CC("&bstatus&8> &aenabled"),   
							Color.CC("&btitle&8> &7" + NewGuiEvent.title), 
							Color.CC("&bsubtitle&8> &7" + NewGuiEvent.subtitle)));
				}
				p.updateInventory();


			}
		}


	}
	/**
	 * Fills the title screen for the group in NewGuiEvent.name. FadeIn, Stay and FadeOut go on the
	 * clocks in slots 29, 31 and 33, with a missing key shown as 0, and slot 15 gets green or red
	 * wool from EnableTitle.
	 */
	public void Update(Player p) {
		int FadeIN = plugin.getnewgroups().getInt("Groups."  + NewGuiEvent.name + ".FadeIn");
		int Stay = plugin.getnewgroups().getInt("Groups."  + NewGuiEvent.name + ".Stay");
		int FadeOUT = plugin.getnewgroups().getInt("Groups."  + NewGuiEvent.name + ".FadeOut");

		String lore1 = Color.CC("&bLeft Click &8> &e+1");
		String lore2 = Color.CC("&bRight Click &8> &e-1");
		String lore3 = Color.CC("&7Shift Left Click &8> &e+10");
		String lore4 = Color.CC("&7Shift Right Click &8> &e-10");

		GroupTitle.GroupTitle.setItem(29, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeIN"), Color.CC("&8> &e" + FadeIN), "", lore1, lore2, lore3, lore4));
		GroupTitle.GroupTitle.setItem(31, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bStay"), Color.CC("&8> &e" + Stay), "",lore1, lore2, lore3, lore4));
		GroupTitle.GroupTitle.setItem(33, GuiUtils.createGuiItem(Material.CLOCK, Color.CC("&bFadeOut"), Color.CC("&8> &e" + FadeOUT), "", lore1, lore2, lore3, lore4));

		if (plugin.getnewgroups().getBoolean("Groups."  + NewGuiEvent.name + ".EnableTitle"))
		{
			GroupTitle.GroupTitle.setItem(15, GuiUtils.createGuiItem(Material.GREEN_WOOL, Color.CC("&bleft click&8> &7to &cdisable"), Color.CC("&bstatus&8> &aenabled")));
		}
		else {
			GroupTitle.GroupTitle.setItem(15, GuiUtils.createGuiItem(Material.RED_WOOL, Color.CC("&bleft click&8> &7to &aenable"), Color.CC("&bstatus&8> &cdisabled")));
		}
		p.updateInventory();


	}

	/**
	 * Uses the same prefix test as the click handler, so drags on any settings screen are blocked.
	 */
	@EventHandler
	public void onInventory(InventoryDragEvent e) {
		if(!e.getView().getTitle().startsWith("Edit Settings For ")) {
			return;
		}
		e.setCancelled(true);
	}
}
