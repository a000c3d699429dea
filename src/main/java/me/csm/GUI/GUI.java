/*
 * Builds two 27-slot chest menus for editing join-related messages in the plugin config, and
 * reacts to clicks in those menus and to the chat line a player types afterwards. PublicGui and
 * PrivateGUI read the config each time they run, show each entry as green or red wool according to
 * its Enable flag, and open the menu. The two InventoryClickEvent handlers recognise a menu by its
 * title, cancel the click, write and save the config, and reopen the menu so the new state shows.
 * Edits that need typed text close the menu and then do one of three things: start a Bukkit
 * conversation, add the player's UUID to a ConfirmPerms list or to permsList/permsListtwo, or, for
 * private motd lines, wait in LoreList or LoreListtwo until a chat handler stores the next message
 * as the next numbered line. The static plugin field must be set by the constructor before either
 * builder runs.
 */
package me.csm.GUI;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import me.csm.ConvPrompt.FirstJoinmsg;
import me.csm.ConvPrompt.LeaveMsg;
import me.csm.ConvPrompt.PublicDeathMsg;
import me.csm.ConvPrompt.PublicWelcomeMsg;
import me.csm.Utils.Color;
import me.csm.Utils.ReplaceString;
import me.csm.csm.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.conversations.Conversation;
import org.bukkit.conversations.ConversationFactory;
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

/**
 * The instance is the registered listener and also holds the waiting-player lists. LoreList and
 * LoreListtwo are instance fields, so the click handler that adds a UUID and the chat handler that
 * looks it up only see the same entry when both run on the same registered GUI object. The line
 * counters, the perms lists and plugin are static, so every player and every GUI instance shares
 * them.
 */
public class GUI implements Listener {

    /**
     * Working count of lines under JoinMessages.Private.WelcomeMotd.Message. Its starting value of
     * 5 is never relied on: each handler that uses it first overwrites it with the section's key
     * count, then moves it up or down by one after writing or removing a line.
     */
    static int LoreLines =5;
    /**
     * Working count of lines under JoinMessages.Private.FirstJoinMotd.Message. It follows the same
     * rule as LoreLines: each use first resets it to the real key count, and the starting 5 is
     * overwritten before any decision.
     */
    static int LoreLinestwo = 5;
    /**
     * UUIDs of players who left-clicked the welcome motd item and whose next chat message becomes
     * a new welcome motd line; ConfirmLore reads this list and removes one entry per chat message.
     */
    ArrayList<UUID> LoreList = new ArrayList<>();

    /**
     * UUIDs of players who left-clicked the first join motd item; ConfirmFirstJoinLore turns their
     * next chat message into a new first join motd line and removes one entry per message.
     */
    ArrayList<UUID> LoreListtwo = new ArrayList<>();

    /**
     * Players who middle-clicked the first join motd item in slot 15 to type a new bypass
     * permission. Within this class the list is only added to, and because it is an ArrayList a
     * repeated click adds the same UUID again.
     */
    static ArrayList<UUID> permsList = new ArrayList<>();

    /**
     * Players who middle-clicked the welcome motd item in slot 11 to type a new bypass permission;
     * like permsList, this class only adds to it.
     */
    static ArrayList<UUID> permsListtwo = new ArrayList<>();
    /**
     * Plugin whose config every menu reads and writes. It is static so PublicGui and PrivateGUI
     * can be called without an instance, which means a GUI must have been constructed first or
     * those calls dereference a null plugin.
     */
    static Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);

    /**
     * Stores the plugin in the static field; constructing another GUI replaces it for every
     * caller, including the static builders.
     */
    public GUI(Main pl){
        plugin = pl;
    }



    /**
     * Builds the public message menu from the current config and opens it for p. The four entries
     * FirstJoin, Welcome, Leave and Death follow one pattern: read the Enable flag, the message
     * and the bypass permission, render the message for p, and place a wool item whose colour and
     * hint text follow the flag in slot 10, 12, 14 or 16. Slot 22 holds the back barrier.
     */
    public static void PublicGui(Player p){

        // The click handler Public recognises this menu only by this title, so the title must keep
        // containing "Edit Public Messages" or clicks stop being handled.
        Inventory inv = Bukkit.createInventory(null, 27, "Edit Public Messages");

        // The flags are read once at the start, so each item reflects the config as it is at build
        // time; with no value or default set, getBoolean reads a missing key as false and the
        // entry shows as disabled.
        Boolean enbaleDeath = plugin.getConfig().getBoolean("JoinMessages.Public.Death.Enable");

        Boolean leavemsg = plugin.getConfig().getBoolean("JoinMessages.Public.Leave.Enable");

        Boolean welcomemsg = plugin.getConfig().getBoolean("JoinMessages.Public.Welcome.Enable");

        Boolean fj = plugin.getConfig().getBoolean("JoinMessages.Public.FirstJoin.Enable");

        // Enabled branch: green wool, and the right-click hint offers disable. The else branch
        // differs only in red wool, an enable hint and a disabled status line, so edits to the
        // layout must be made in both branches.
        if(fj){
            ItemStack firstjoin = new ItemStack(Material.GREEN_WOOL , 1);
            ItemMeta firstjoinm = firstjoin.getItemMeta();
            firstjoinm.setDisplayName(Color.CC("&bFirstJoin"));

            ArrayList<String> lore = new ArrayList<>();
            String Firstj = plugin.getConfig().getString("JoinMessages.Public.FirstJoin.Message");
            // The message is rendered for the viewing player in a fixed order:
            // ReplaceString.Replace first, then PlaceholderAPI only when plugin.plac is true, then
            // Color.Hex. The lore shows how the stored text would look for p, while the config
            // keeps the unrendered text.
            Firstj = ReplaceString.Replace(p,Firstj);
            if(plugin.plac){
                Firstj = PlaceholderAPI.setPlaceholders(p,Firstj);
            }
            Firstj = Color.Hex(p,Firstj);
            // The bypass permission is shown exactly as stored, without the rendering steps
            // applied to the message.
            String perms = plugin.getConfig().getString("JoinMessages.Public.FirstJoin.Bypass-Permission");

            // Seven lore lines: three click hints, a spacer, then the rendered message, the status
            // and the permission. The hints must match the ClickType checks in Public, where LEFT
            // edits the message, RIGHT toggles the flag and MIDDLE edits the permission.
            lore.add(Color.CC("&8- &bleft Click&8> &7change message"));
            lore.add(Color.CC("&8- &bright Click&8> &cdisable"));
            lore.add(Color.CC("&8- &bmiddle Click&8> &7change bypass-permission"));
            lore.add(" ");
            lore.add(Color.CC("&bmessage&8> &7" + Firstj));
            lore.add(Color.CC("&bstatus&8> &aenabled"));
            lore.add(Color.CC("&bbypass-permission&8> &7" + perms));

            firstjoinm.setLore(lore);
            firstjoin.setItemMeta(firstjoinm);

            // Slot 10 is the index Public tests for FirstJoin, so moving this item means changing
            // the slot tests too.
            inv.setItem(10, firstjoin);
        }else{
            ItemStack firstjoin = new ItemStack(Material.RED_WOOL , 1);
            ItemMeta firstjoinm = firstjoin.getItemMeta();
            firstjoinm.setDisplayName(Color.CC("&bFirstJoin"));

            ArrayList<String> lore = new ArrayList<>();

            String Firstj = plugin.getConfig().getString("JoinMessages.Public.FirstJoin.Message");

            String perms = plugin.getConfig().getString("JoinMessages.Public.FirstJoin.Bypass-Permission");

            Firstj = ReplaceString.Replace(p,Firstj);
            if(plugin.plac){
                Firstj = PlaceholderAPI.setPlaceholders(p,Firstj);
            }
            Firstj = Color.Hex(p,Firstj);

            lore.add(Color.CC("&8- &bleft Click&8> &7change message"));
            lore.add(Color.CC("&8- &bright Click&8> &aenable"));
            lore.add(Color.CC("&8- &bmiddle Click&8> &7change bypass-permission"));
            lore.add(" ");
            lore.add(Color.CC("&bmessage&8> &7" + Firstj));
            lore.add(Color.CC("&bstatus&8> &cdisabled"));
            lore.add(Color.CC("&bbypass-permission&8> &7" + perms));

            firstjoinm.setLore(lore);
            firstjoin.setItemMeta(firstjoinm);

            inv.setItem(10, firstjoin);

        }
        //welcome
        if(welcomemsg){
            // Welcome entry for slot 12, built the same way from the JoinMessages.Public.Welcome
            // keys, with green or red wool chosen by welcomemsg.
            ItemStack welcome = new ItemStack(Material.GREEN_WOOL , 1);
            ItemMeta welcomem = welcome.getItemMeta();
            welcomem.setDisplayName(Color.CC("&bWelcome"));

            String wm = plugin.getConfig().getString("JoinMessages.Public.Welcome.Message");

            String wp = plugin.getConfig().getString("JoinMessages.Public.Welcome.Bypass-Permission");

            wm = ReplaceString.Replace(p,wm);

            if(plugin.plac){
                wm = PlaceholderAPI.setPlaceholders(p,wm);
            }

            wm = Color.Hex(p,wm);


            ArrayList<String> wl = new ArrayList<>();
            wl.add(Color.CC("&8- &bleft Click&8> &7change message"));
            wl.add(Color.CC("&8- &bright Click&8> &cdisable"));
            wl.add(Color.CC("&8- &bmiddle Click&8> &7change bypass-permission"));
            wl.add(" ");
            wl.add(Color.CC("&bmessage&8> &7" + wm));
            wl.add(Color.CC("&bstatus&8> &aenabled"));
            wl.add(Color.CC("&bbypass-permission&8> &7" + wp));

            welcomem.setLore(wl);
            welcome.setItemMeta(welcomem);

            inv.setItem(12,welcome);

        }else{
            ItemStack welcome = new ItemStack(Material.RED_WOOL , 1);
            ItemMeta welcomem = welcome.getItemMeta();
            welcomem.setDisplayName(Color.CC("&bWelcome"));


            String wm = plugin.getConfig().getString("JoinMessages.Public.Welcome.Message");

            String wp = plugin.getConfig().getString("JoinMessages.Public.Welcome.Bypass-Permission");

            wm = ReplaceString.Replace(p,wm);

            if(plugin.plac){
                wm = PlaceholderAPI.setPlaceholders(p,wm);
            }

            wm = Color.Hex(p,wm);


            ArrayList<String> wl = new ArrayList<>();

            wl.add(Color.CC("&8- &bleft Click&8> &7change message"));
            wl.add(Color.CC("&8- &bright Click&8> &aenable"));
            wl.add(Color.CC("&8- &bmiddle Click&8> &7change bypass-permission"));
            wl.add(" ");
            wl.add(Color.CC("&bmessage&8> &7" + wm));
            wl.add(Color.CC("&bstatus&8> &cdisabled"));
            wl.add(Color.CC("&bbypass-permission&8> &7" + wp));

            welcomem.setLore(wl);
            welcome.setItemMeta(welcomem);

            inv.setItem(12,welcome);

        }
        // Leave entry for slot 14, built from the JoinMessages.Public.Leave keys; leavemsg holds
        // its Enable flag, not its text.
        if(leavemsg){
            ItemStack leave = new ItemStack(Material.GREEN_WOOL , 1);
            ItemMeta leavem = leave.getItemMeta();
            leavem.setDisplayName(Color.CC("&bLeave"));

            String leavemessage = plugin.getConfig().getString("JoinMessages.Public.Leave.Message");

            String leaveperms = plugin.getConfig().getString("JoinMessages.Public.Leave.Bypass-Permission");

            leavemessage = ReplaceString.Replace(p,leavemessage);

            if(plugin.plac){
                leavemessage = PlaceholderAPI.setPlaceholders(p,leavemessage);
            }

            leavemessage = Color.Hex(p,leavemessage);


            ArrayList<String> leavel = new ArrayList<>();

            leavel.add(Color.CC("&8- &bleft Click&8> &7change message"));
            leavel.add(Color.CC("&8- &bright Click&8> &cdisable"));
            leavel.add(Color.CC("&8- &bmiddle Click&8> &7change bypass-permission"));
            leavel.add(" ");
            leavel.add(Color.CC("&bmessage&8> &7" + leavemessage));
            leavel.add(Color.CC("&bstatus&8> &aenabled"));
            leavel.add(Color.CC("&bbypass-permission&8> &7" + leaveperms));

            leavem.setLore(leavel);
            leave.setItemMeta(leavem);

            inv.setItem(14,leave);

        }else{
            ItemStack leave = new ItemStack(Material.RED_WOOL , 1);
            ItemMeta leavem = leave.getItemMeta();
            leavem.setDisplayName(Color.CC("&bLeave"));

            String leavemessage = plugin.getConfig().getString("JoinMessages.Public.Leave.Message");

            String leaveperms = plugin.getConfig().getString("JoinMessages.Public.Leave.Bypass-Permission");

            leavemessage = ReplaceString.Replace(p,leavemessage);

            if(plugin.plac){
                leavemessage = PlaceholderAPI.setPlaceholders(p,leavemessage);
            }

            leavemessage = Color.Hex(p,leavemessage);

            ArrayList<String> leavel = new ArrayList<>();

            leavel.add(Color.CC("&8- &bleft Click&8> &7change message"));
            leavel.add(Color.CC("&8- &bright Click&8> &aenable"));
            leavel.add(Color.CC("&8- &bmiddle Click&8> &7change bypass-permission"));
            leavel.add(" ");
            leavel.add(Color.CC("&bmessage&8> &7" + leavemessage));
            leavel.add(Color.CC("&bstatus&8> &cdisabled"));
            leavel.add(Color.CC("&bbypass-permission&8> &7" + leaveperms));

            leavem.setLore(leavel);
            leave.setItemMeta(leavem);

            inv.setItem(14,leave);

        }
        // Death entry for slot 16, built from the JoinMessages.Public.Death keys; enbaleDeath
        // holds its Enable flag.
        if(enbaleDeath){
            ItemStack death = new ItemStack(Material.GREEN_WOOL , 1);
            ItemMeta deathm = death.getItemMeta();
            deathm.setDisplayName(Color.CC("&bDeath"));

            String deathmsg= plugin.getConfig().getString("JoinMessages.Public.Death.Message");

            String deathperms = plugin.getConfig().getString("JoinMessages.Public.Death.Bypass-Permission");

            deathmsg = ReplaceString.Replace(p,deathmsg);
            if(plugin.plac){
                deathmsg = PlaceholderAPI.setPlaceholders(p,deathmsg);
            }
            deathmsg = Color.Hex(p,deathmsg);

            ArrayList<String> deathl = new ArrayList<>();
            deathl.add(Color.CC("&8- &bleft Click&8> &7change message"));
            deathl.add(Color.CC("&8- &bright Click&8> &cdisable"));
            deathl.add(Color.CC("&8- &bmiddle Click&8> &7change bypass-permission"));
            deathl.add(" ");
            deathl.add(Color.CC("&bmessage&8> &7"+ deathmsg));
            deathl.add(Color.CC("&bstatus&8> &aenabled"));
            deathl.add(Color.CC("&bbypass-permission&8> &7" + deathperms));

            deathm.setLore(deathl);
            death.setItemMeta(deathm);

            inv.setItem(16,death);
        }else{
            ItemStack death = new ItemStack(Material.RED_WOOL , 1);
            ItemMeta deathm = death.getItemMeta();
            deathm.setDisplayName(Color.CC("&bDeath"));

            String deathmsg= plugin.getConfig().getString("JoinMessages.Public.Death.Message");

            String deathperms = plugin.getConfig().getString("JoinMessages.Public.Death.Bypass-Permission");

            deathmsg = ReplaceString.Replace(p,deathmsg);
            if(plugin.plac){
                deathmsg = PlaceholderAPI.setPlaceholders(p,deathmsg);
            }

            deathmsg = Color.Hex(p,deathmsg);

            ArrayList<String> deathl = new ArrayList<>();

            deathl.add(Color.CC("&8- &bleft Click&8> &7change message"));
            deathl.add(Color.CC("&8- &bright Click&8> &aenable"));
            deathl.add(Color.CC("&8- &bmiddle Click&8> &7change bypass-permission"));
            deathl.add(" ");
            deathl.add(Color.CC("&bmessage&8> &7"+ deathmsg));
            deathl.add(Color.CC("&bstatus&8> &cdisabled"));
            deathl.add(Color.CC("&bbypass-permission&8> &7" + deathperms));

            deathm.setLore(deathl);
            death.setItemMeta(deathm);

            inv.setItem(16,death);


        }
        // Back button in slot 22. Public answers a click there by calling JoinLeave.JoinLeaveGUI
        // for the player, and it does not check the item itself.
        ItemStack back = new ItemStack(Material.BARRIER , 1);
        ItemMeta backm = back.getItemMeta();
        backm.setDisplayName(Color.CC("&7<&8-&bBack"));
        back.setItemMeta(backm);
        inv.setItem(22,back);

        // Opening a new inventory replaces whatever p had open. The handlers rely on this to
        // refresh the menu in place after a change.
        p.openInventory(inv);

    }
    /**
     * Click handler for the public menu. After the guards, the slot tests run one after another
     * rather than as one chain, but each test names a single slot, so a click triggers at most the
     * actions of the clicked slot. RIGHT toggles the entry's Enable flag, LEFT closes the menu and
     * starts a conversation, and MIDDLE closes it and adds the player to a ConfirmPerms list.
     */
    @EventHandler
    public void Public(InventoryClickEvent e){
        // The menu is matched by a title substring, so every other inventory is ignored, and any
        // inventory whose title contains this text is treated as this menu.
        if(!e.getView().getTitle().contains("Edit Public Messages")){
            return;
        }
        // Clicks on empty slots and on items without meta return before the event is cancelled, so
        // those clicks go through as normal.
        if(e.getCurrentItem()== null){
            return;
        }
        if(e.getCurrentItem().getItemMeta()==null){
            return;
        }
        Player p = (Player) e.getWhoClicked();
        // The click is cancelled before the player-inventory check, so no item can be picked up
        // from either half of the view while this menu is open.
        e.setCancelled(true);
        // Clicks in the bottom half stop here, because that inventory's slot numbers overlap the
        // menu's 0 to 26 and would otherwise trigger the slot actions.
        if(e.getClickedInventory().getType()==InventoryType.PLAYER) return;

        if(e.getSlot()== 22){
            JoinLeave.JoinLeaveGUI(p);
        }
        // The if / else-if pair makes the toggle happen once per click. When the flag is true only
        // the first block runs, so a disable is never followed straight away by the re-enable
        // test. The flag is read again from the config rather than from the item, so the action
        // follows the saved state even if the open menu is out of date.
        if(e.getSlot() == 10 && plugin.getConfig().getBoolean("JoinMessages.Public.FirstJoin.Enable")){
            if(e.getClick()== ClickType.RIGHT){
                plugin.getConfig().set("JoinMessages.Public.FirstJoin.Enable", false);

                // copyDefaults(true) is set before saveConfig, so the saved file also contains any
                // default values registered on the config.
                plugin.getConfig().options().copyDefaults(true);
                plugin.saveConfig();
                // Reopening rebuilds every item from the config that was just saved, so the wool
                // colour, the hint and the status line all flip.
                PublicGui(p);
            }
        }else if(e.getSlot()== 10 && !plugin.getConfig().getBoolean("JoinMessages.Public.FirstJoin.Enable") && e.getClick() == ClickType.RIGHT){

            plugin.getConfig().set("JoinMessages.Public.FirstJoin.Enable", true);

            plugin.getConfig().options().copyDefaults(true);
            plugin.saveConfig();
            PublicGui(p);

        }
        // LEFT closes the menu and hands the player to a conversation whose first prompt is
        // FirstJoinmsg. Local echo is off, so the conversation does not repeat the typed reply
        // back to the player.
        if(e.getSlot()==10 && e.getClick()==ClickType.LEFT){
            p.closeInventory();
            ConversationFactory cf = new ConversationFactory(plugin);
            Conversation conv = cf.withFirstPrompt(new FirstJoinmsg()).withLocalEcho(false).buildConversation(p);
            conv.begin();
            // Title timings are in ticks: fade in 30, stay 1000000, fade out 30. At 20 ticks a
            // second the stay is 50000 seconds, about 13.9 hours, so the prompt stays on screen
            // until the title is reset.
            p.sendTitle(Color.CC("&bType New"), Color.CC("&7Message"), 30,1000000,30);
        }
        // MIDDLE closes the menu, tells the player how to leave the input mode, shows a
        // long-lasting title and adds the UUID to ConfirmPerms.FirstJoinPerms. This handler only
        // adds to that list and never removes from it.
        if(e.getSlot()==10 && e.getClick()==ClickType.MIDDLE){
            p.closeInventory();
            p.sendMessage(Color.CC("&b&lUltraCSM&8> &7Type Cancel To Exit"));
            p.sendTitle(Color.CC("&bType New"), Color.CC("&7Permission"), 30,1000000,30);
            ConfirmPerms.FirstJoinPerms.add(p.getUniqueId());
        }

        // Slot 12 repeats the slot 10 structure for the Welcome entry and writes
        // JoinMessages.Public.Welcome.Enable.
        if(e.getSlot() == 12 && plugin.getConfig().getBoolean("JoinMessages.Public.Welcome.Enable")){
            if(e.getClick()== ClickType.RIGHT){
                plugin.getConfig().set("JoinMessages.Public.Welcome.Enable", false);

                plugin.getConfig().options().copyDefaults(true);
                plugin.saveConfig();
                PublicGui(p);
            }
        }else if(e.getSlot()== 12 && !plugin.getConfig().getBoolean("JoinMessages.Public.Welcome.Enable") && e.getClick() == ClickType.RIGHT){

            plugin.getConfig().set("JoinMessages.Public.Welcome.Enable", true);

            plugin.getConfig().options().copyDefaults(true);
            plugin.saveConfig();
            PublicGui(p);

        }
        // Starts the PublicWelcomeMsg conversation with local echo off, in the same way as slot
        // 10.
        if(e.getSlot()==12 && e.getClick()==ClickType.LEFT){
            p.closeInventory();
            ConversationFactory cf = new ConversationFactory(plugin);
            Conversation conv = cf.withFirstPrompt(new PublicWelcomeMsg()).withLocalEcho(false).buildConversation(p);
            conv.begin();
            p.sendTitle(Color.CC("&bType New"), Color.CC("&7Message"), 30,1000000,30);
        }
        // Adds the player to ConfirmPerms.WelcomePerms for a typed bypass permission.
        if(e.getSlot()==12 && e.getClick()==ClickType.MIDDLE){
            p.closeInventory();
            p.sendMessage(Color.CC("&bUltraCSM&8> &6Type Cancel To Exit"));
            p.sendTitle(Color.CC("&bType New"), Color.CC("&7Permission"), 30,1000000,30);
            ConfirmPerms.WelcomePerms.add(p.getUniqueId());
        }
        // Slot 14 toggles JoinMessages.Public.Leave.Enable, using the same if / else-if guard
        // against a double flip.
        if(e.getSlot() == 14 && plugin.getConfig().getBoolean("JoinMessages.Public.Leave.Enable")){
            if(e.getClick()== ClickType.RIGHT){
                plugin.getConfig().set("JoinMessages.Public.Leave.Enable", false);

                plugin.getConfig().options().copyDefaults(true);
                plugin.saveConfig();
                PublicGui(p);
            }
        }else if(e.getSlot()== 14 && !plugin.getConfig().getBoolean("JoinMessages.Public.Leave.Enable") && e.getClick() == ClickType.RIGHT) {

            plugin.getConfig().set("JoinMessages.Public.Leave.Enable", true);

            plugin.getConfig().options().copyDefaults(true);
            plugin.saveConfig();
            PublicGui(p);

        }
        // Starts the LeaveMsg conversation for a new leave message.
        if(e.getSlot()==14 && e.getClick()==ClickType.LEFT){
            p.closeInventory();
            ConversationFactory cf = new ConversationFactory(plugin);
            Conversation conv = cf.withFirstPrompt(new LeaveMsg()).withLocalEcho(false).buildConversation(p);
            conv.begin();
            p.sendTitle(Color.CC("&bType New"), Color.CC("&7Permission"), 30,1000000,30);
        }
        // Adds the player to ConfirmPerms.LeavePerms for a typed bypass permission.
        if(e.getSlot()==14 && e.getClick()==ClickType.MIDDLE){
            p.closeInventory();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Type Cancel To Exit"));
            p.sendTitle(Color.CC("&bType New"), Color.CC("&7Permission"), 30,1000000,30);
            ConfirmPerms.LeavePerms.add(p.getUniqueId());
        }
        // Slot 16 toggles JoinMessages.Public.Death.Enable and reopens the menu.
        if(e.getSlot() == 16 && plugin.getConfig().getBoolean("JoinMessages.Public.Death.Enable")){
            if(e.getClick()== ClickType.RIGHT){
                plugin.getConfig().set("JoinMessages.Public.Death.Enable", false);

                plugin.getConfig().options().copyDefaults(true);
                plugin.saveConfig();
                PublicGui(p);
            }
        }else if(e.getSlot()== 16 && !plugin.getConfig().getBoolean("JoinMessages.Public.Death.Enable") && e.getClick() == ClickType.RIGHT){

            plugin.getConfig().set("JoinMessages.Public.Death.Enable", true);

            plugin.getConfig().options().copyDefaults(true);
            plugin.saveConfig();
            PublicGui(p);

        }
        // Starts the PublicDeathMsg conversation for a new death message.
        if(e.getSlot()==16 && e.getClick()==ClickType.LEFT){
            p.closeInventory();
            ConversationFactory cf = new ConversationFactory(plugin);
            Conversation conv = cf.withFirstPrompt(new PublicDeathMsg()).withLocalEcho(false).buildConversation(p);
            conv.begin();
            p.sendTitle(Color.CC("&bType New"), Color.CC("&7Message"), 30,1000000,30);
        }
        // Adds the player to ConfirmPerms.DeathPerms for a typed bypass permission.
        if(e.getSlot()==16 && e.getClick()==ClickType.MIDDLE){
            p.closeInventory();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Type Cancel To Exit"));
            p.sendTitle(Color.CC("&bType New"), Color.CC("&7Permission"), 30,1000000,30);
            ConfirmPerms.DeathPerms.add(p.getUniqueId());
        }
    }
    /**
     * Builds the private motd menu with the welcome motd in slot 11, the first join motd in slot
     * 15 and the back button in slot 22. Unlike the public entries, each motd is a list of lines
     * read from the keys of its Message section. The hints describe the five click types that
     * Private handles.
     */
    public static void PrivateGUI(Player p) {

        // Private recognises this menu only by this title substring.
        Inventory inv = Bukkit.createInventory(null, 27, "Edit Private Messages");

        // Only two flags are read here; neither motd item needs message rendering other than the
        // placeholder pass below.
        Boolean EnableFirstJoin = plugin.getConfig().getBoolean("JoinMessages.Private.FirstJoinMotd.Enable");

        Boolean EnableWelcome = plugin.getConfig().getBoolean("JoinMessages.Private.WelcomeMotd.Enable");

        //first join
        if (EnableFirstJoin) {
            // Enabled first join entry: green wool and a shift-right hint that offers disable. The
            // else branch mirrors it with red wool, an enable hint and a disabled status.
            ItemStack FristJoin = new ItemStack(Material.GREEN_WOOL , 1);
            ItemMeta FirstJoinm = FristJoin.getItemMeta();
            FirstJoinm.setDisplayName(Color.CC("&bFristJoin Motd"));

            ArrayList<String> Lore = new ArrayList<>();

            // The bypass permission is shown unrendered.
            String perms = plugin.getConfig().getString("JoinMessages.Private.FirstJoinMotd.Bypass-Permission");

            // Nine fixed lore lines come first: five click hints, an empty spacer, the bypass
            // permission, the status and a motd header. The motd lines are appended after them.
            Lore.add(Color.CC("&8- &bleft click&8> &7Add Lore"));
            Lore.add(Color.CC("&8- &bright click&8> &7Remove Last Lore"));
            Lore.add(Color.CC("&8- &bshift left&8> &7Add Empty Lore"));
            Lore.add(Color.CC("&8- &bshift right&8> &cdisable"));
            Lore.add(Color.CC("&8- &bmiddle click&8> &7change bypass-permission"));
            Lore.add("");
            Lore.add(Color.CC("&bbypass-permission&8> &7" + perms));
            Lore.add(Color.CC("&bstatus&8> &aenabled"));
            Lore.add(Color.CC("&bmotd&8>"));

            // Each key directly under FirstJoinMotd.Message (getKeys(false) skips deeper levels)
            // is read back as a string, passed through Color.CC and appended in the order getKeys
            // returns them. The section must exist: getConfigurationSection returns null for a
            // missing path, and getKeys would then throw. A line stored as an empty string shows
            // as a blank lore line.
            for (String motd : plugin.getConfig().getConfigurationSection("JoinMessages.Private.FirstJoinMotd.Message").getKeys(false)) {
                String mot = plugin.getConfig().getString("JoinMessages.Private.FirstJoinMotd.Message." + motd);
                Lore.add(Color.CC(mot));
            }

            // When plugin.plac is true, placeholders are resolved for p across the whole lore
            // list, hints included; ReplaceString and Color.Hex are not applied to these lines.
            if(plugin.plac){
                Lore =(ArrayList<String>) PlaceholderAPI.setPlaceholders(p,Lore);
            }

            FirstJoinm.setLore(Lore);
            FristJoin.setItemMeta(FirstJoinm);
            // Slot 15 is the index Private checks for the first join motd.
            inv.setItem(15,FristJoin);
        }else{
            ItemStack FristJoin = new ItemStack(Material.RED_WOOL , 1);
            ItemMeta FirstJoinm = FristJoin.getItemMeta();
            FirstJoinm.setDisplayName(Color.CC("&bFristJoin Motd"));

            ArrayList<String> Lore = new ArrayList<>();

            String perms = plugin.getConfig().getString("JoinMessages.Private.FirstJoinMotd.Bypass-Permission");

            Lore.add(Color.CC("&8- &bleft click&8> &7Add Lore"));
            Lore.add(Color.CC("&8- &bright click&8> &7Remove Last Lore"));
            Lore.add(Color.CC("&8- &bshift left&8> &7Add Empty Lore"));
            Lore.add(Color.CC("&8- &bshift right&8> &aenable"));
            Lore.add(Color.CC("&8- &bmiddle click&8> &7change bypass-permission"));
            Lore.add("");
            Lore.add(Color.CC("&bbypass-permission&8> &7" + perms));
            Lore.add(Color.CC("&bstatus&8> &cdisabled"));
            Lore.add(Color.CC("&bmotd&8>"));

            for (String motd : plugin.getConfig().getConfigurationSection("JoinMessages.Private.FirstJoinMotd.Message").getKeys(false)) {
                String mot = plugin.getConfig().getString("JoinMessages.Private.FirstJoinMotd.Message." + motd);
                Lore.add(Color.CC(mot));
            }

            if(plugin.plac){
                Lore =(ArrayList<String>) PlaceholderAPI.setPlaceholders(p,Lore);
            }

            FirstJoinm.setLore(Lore);
            FristJoin.setItemMeta(FirstJoinm);
            inv.setItem(15,FristJoin);
        }

        //welcome motd
        if (EnableWelcome) {
            // Welcome motd entry, built the same way from the JoinMessages.Private.WelcomeMotd
            // keys and placed in slot 11.
            ItemStack Welcome = new ItemStack(Material.GREEN_WOOL , 1);
            ItemMeta Welcomem = Welcome.getItemMeta();
            Welcomem.setDisplayName(Color.CC("&bWelcome Motd"));

            ArrayList<String> Lore = new ArrayList<>();

            String perms = plugin.getConfig().getString("JoinMessages.Private.WelcomeMotd.Bypass-Permission");

            Lore.add(Color.CC("&8- &bleft click&8> &7Add Lore"));
            Lore.add(Color.CC("&8- &bright click&8> &7Remove Last Lore"));
            Lore.add(Color.CC("&8- &bshift left&8> &7Add Empty Lore"));
            Lore.add(Color.CC("&8- &bshift right&8> &cdisable"));
            Lore.add(Color.CC("&8- &bmiddle click&8> &7change bypass-permission"));
            Lore.add("");
            Lore.add(Color.CC("&bbypass-permission&8> &7" + perms));
            Lore.add(Color.CC("&bstatus&8> &aenabled"));
            Lore.add(Color.CC("&bmotd&8>"));

            for (String motd : plugin.getConfig().getConfigurationSection("JoinMessages.Private.WelcomeMotd.Message").getKeys(false)) {
                String mot = plugin.getConfig().getString("JoinMessages.Private.WelcomeMotd.Message." + motd);
                Lore.add(Color.CC(mot));
            }

            if(plugin.plac){
                Lore =(ArrayList<String>) PlaceholderAPI.setPlaceholders(p,Lore);
            }

            Welcomem.setLore(Lore);
            Welcome.setItemMeta(Welcomem);
            inv.setItem(11,Welcome);
        }else{

            ItemStack Welcome = new ItemStack(Material.RED_WOOL , 1);
            ItemMeta Welcomem = Welcome.getItemMeta();
            Welcomem.setDisplayName(Color.CC("&bWelcome Motd"));

            ArrayList<String> Lore = new ArrayList<>();

            String perms = plugin.getConfig().getString("JoinMessages.Private.WelcomeMotd.Bypass-Permission");

            Lore.add(Color.CC("&8- &bleft click&8> &7Add Lore"));
            Lore.add(Color.CC("&8- &bright click&8> &7Remove Last Lore"));
            Lore.add(Color.CC("&8- &bshift left&8> &7Add Empty Lore"));
            Lore.add(Color.CC("&8- &bshift right&8> &aenable"));
            Lore.add(Color.CC("&8- &bmiddle click&8> &7change bypass-permission"));
            Lore.add("");
            Lore.add(Color.CC("&bbypass-permission&8> &7" + perms));
            Lore.add(Color.CC("&bstatus&8> &cdisabled"));
            Lore.add(Color.CC("&bmotd&8>"));

            for (String motd : plugin.getConfig().getConfigurationSection("JoinMessages.Private.WelcomeMotd.Message").getKeys(false)) {
                String mot = plugin.getConfig().getString("JoinMessages.Private.WelcomeMotd.Message." + motd);
                Lore.add(Color.CC(mot));
            }

            if(plugin.plac){
                Lore =(ArrayList<String>) PlaceholderAPI.setPlaceholders(p,Lore);
            }

            Welcomem.setLore(Lore);
            Welcome.setItemMeta(Welcomem);
            inv.setItem(11,Welcome);
        }
        // back button
        ItemStack back = new ItemStack(Material.BARRIER , 1);
        // Back button in slot 22; Private answers a click there by calling JoinLeave.JoinLeaveGUI.
        ItemMeta backm = back.getItemMeta();
        backm.setDisplayName(Color.CC("&7<&8-&bBack"));
        back.setItemMeta(backm);
        inv.setItem(22,back);

        p.openInventory(inv);
    }
    @EventHandler
    public void Private(InventoryClickEvent e) {
        // This is the same title-substring rule as Public, so the two handlers never act on the
        // same click.
        if (!e.getView().getTitle().contains("Edit Private Messages")) {
            return;
        }
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getCurrentItem().getItemMeta() == null) {
            return;
        }
        Player p = (Player) e.getWhoClicked();
        // The click is cancelled before the bottom-inventory check, so items in both halves stay
        // in place.
        e.setCancelled(true);

        // Stops clicks in the player's own inventory, whose slot indices overlap the menu's.
        if (e.getClickedInventory().getType() == InventoryType.PLAYER) return;

        if (e.getSlot() == 22){
            JoinLeave.JoinLeaveGUI(p);
        }
        // first join motd
        if (e.getSlot() == 15){
            // The keys are counted fresh on every click, so each decision follows the saved
            // config; the section must exist or getKeys is called on null.
            Set<String> motd = plugin.getConfig().getConfigurationSection("JoinMessages.Private.FirstJoinMotd.Message").getKeys(false);
            int up;
            up = motd.size();
            //add lore
            if (e.getClick() == ClickType.LEFT) {
                // LEFT closes the menu and marks the player in LoreListtwo; ConfirmFirstJoinLore
                // then turns the player's next chat message into a new line.
                p.closeInventory();
                // ArrayList keeps duplicates. Two left clicks before typing leave two entries, and
                // each chat message removes only one, so the player's next two messages both
                // become lines.
                LoreListtwo.add(p.getUniqueId());
                p.sendMessage(Color.CC("&bUltraCSM&8> &7cancel To Exit"));
                // The stay time here is 10000000 ticks, about 139 hours at 20 ticks a second; the
                // chat handler resets the title when a line is taken or cancelled.
                p.sendTitle(Color.CC("&bType New"), Color.CC("&7Lore"), 30, 10000000, 20);
                //remove last lore
            } else if (e.getClick() == ClickType.RIGHT) {
                // The shared static counter is first set to the real count, because another
                // player's edits or its starting value of 5 may have left it different from the
                // config.
                if (LoreLinestwo != up) {
                    LoreLinestwo = up;
                }
                if(LoreLinestwo!=0) {
                    if (LoreLinestwo == 10) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 10", null);
                        LoreLinestwo = 9;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLinestwo == 9) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 9", null);
                        LoreLinestwo = 8;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLinestwo == 8) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 8", null);
                        LoreLinestwo = 7;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLinestwo == 7) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 7", null);
                        LoreLinestwo = 6;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLinestwo == 6) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 6", null);
                        LoreLinestwo = 5;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLinestwo == 5) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 5", null);
                        LoreLinestwo = 4;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLinestwo == 4) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 4", null);
                        LoreLinestwo = 3;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLinestwo == 3) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 3", null);
                        LoreLinestwo = 2;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLinestwo == 2) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 2", null);
                        LoreLinestwo = 1;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLinestwo == 1) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 1", null);
                        LoreLinestwo = 0;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    }
                }
                //enable / disable
            }else if(e.getClick() == ClickType.SHIFT_RIGHT){
                // SHIFT_RIGHT flips the FirstJoinMotd Enable flag, saves and reopens. Once the
                // first branch has run the else-if is not reached, so one click flips the flag
                // only once.
                if(plugin.getConfig().getBoolean("JoinMessages.Private.FirstJoinMotd.Enable")){

                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Enable", false);

                    plugin.saveConfig();
                    PrivateGUI(p);
                }else if(!plugin.getConfig().getBoolean("JoinMessages.Private.FirstJoinMotd.Enable")){

                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Enable", true);

                    plugin.saveConfig();
                    PrivateGUI(p);

                }
                //Add Permission
            }else if(e.getClick() == ClickType.MIDDLE){
                // MIDDLE closes the menu, adds the player to permsList and prompts for a
                // permission; this class never reads permsList back.
                p.closeInventory();
                permsList.add(p.getUniqueId());
                p.sendMessage(Color.CC("&bUltraCSM&8> &7cancel To Exit"));
                p.sendTitle(Color.CC("&bType New"), Color.CC("&7Permission"), 30, 10000000, 20);
                //add empty lore
            }else if (e.getClick() == ClickType.SHIFT_LEFT) {
                // The counter is resynced to the key count before choosing the next key, for the
                // same reason as the right-click path.
                if (LoreLinestwo != up) {
                    LoreLinestwo = up;
                }
                if (LoreLinestwo <= 11){
                    if (LoreLinestwo == 0) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 1", "");
                        LoreLinestwo = 1;
                        plugin.saveConfig();
                    } else if (LoreLinestwo == 1) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 2", "");
                        LoreLinestwo = 2;
                        plugin.saveConfig();
                    } else if (LoreLinestwo == 2) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 3", "");
                        LoreLinestwo = 3;
                        plugin.saveConfig();
                    } else if (LoreLinestwo == 3) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 4", "");
                        LoreLinestwo = 4;
                        plugin.saveConfig();
                    } else if (LoreLinestwo == 4) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 5", "");
                        LoreLinestwo = 5;
                        plugin.saveConfig();
                    } else if (LoreLinestwo == 5) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 6", "");
                        LoreLinestwo = 6;
                        plugin.saveConfig();
                    } else if (LoreLinestwo == 6) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 7", "");
                        LoreLinestwo = 7;
                        plugin.saveConfig();
                    } else if (LoreLinestwo == 7) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 8", "");
                        LoreLinestwo = 8;
                        plugin.saveConfig();
                    } else if (LoreLinestwo == 8) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 9", "");
                        LoreLinestwo = 9;
                        plugin.saveConfig();
                    } else if (LoreLinestwo == 9) {
                        plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 10", "");
                        LoreLinestwo = 10;
                        plugin.saveConfig();
                    }
                }
                // The menu is rebuilt after every shift-left click, even when no line was added.
                PrivateGUI(p);
            }
        }


        // welcome motd
        if (e.getSlot() == 11){
            // Slot 11 repeats the slot 15 logic for the welcome motd, using LoreLines, LoreList,
            // permsListtwo and the JoinMessages.Private.WelcomeMotd keys.
            Set<String> motd = plugin.getConfig().getConfigurationSection("JoinMessages.Private.WelcomeMotd.Message").getKeys(false);
            int up;
            up = motd.size();
            //add lore
            if (e.getClick() == ClickType.LEFT) {
                // LEFT marks the player in LoreList, so ConfirmLore takes the next chat message as
                // a new welcome line.
                p.closeInventory();
                LoreList.add(p.getUniqueId());
                p.sendMessage(Color.CC("&bUltraCSM&8> &7cancel To Exit"));
                p.sendTitle(Color.CC("&bType New"), Color.CC("&7Lore"), 30, 10000000, 20);
                //remove last lore
            } else if (e.getClick() == ClickType.RIGHT) {
                // Resyncs the shared counter to the real welcome line count before the removal
                // chain reads it.
                if (LoreLines != up) {
                    LoreLines = up;
                }
                if(LoreLines!=0) {
                    if (LoreLines == 10) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 10", null);
                        LoreLines = 9;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLines == 9) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 9", null);
                        LoreLines = 8;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLines == 8) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 8", null);
                        LoreLines = 7;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLines == 7) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 7", null);
                        LoreLines = 6;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLines == 6) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 6", null);
                        LoreLines = 5;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLines == 5) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 5", null);
                        LoreLines = 4;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLines == 4) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 4", null);
                        LoreLines = 3;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLines == 3) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 3", null);
                        LoreLines = 2;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLines == 2) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 2", null);
                        LoreLines = 1;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    } else if (LoreLines == 1) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 1", null);
                        LoreLines = 0;
                        plugin.saveConfig();
                        PrivateGUI(p);
                    }
                }
                //enable / disable
            }else if(e.getClick() == ClickType.SHIFT_RIGHT){
                // Flips the WelcomeMotd Enable flag once per shift-right click, then saves and
                // reopens.
                if(plugin.getConfig().getBoolean("JoinMessages.Private.WelcomeMotd.Enable")){

                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Enable", false);

                    plugin.saveConfig();
                    PrivateGUI(p);
                }else if(!plugin.getConfig().getBoolean("JoinMessages.Private.WelcomeMotd.Enable")){

                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Enable", true);

                    plugin.saveConfig();
                    PrivateGUI(p);
                }
            }
            //Add Permission
            else if(e.getClick() == ClickType.MIDDLE){
                p.closeInventory();
                // Adds the player to permsListtwo, the welcome counterpart of permsList.
                permsListtwo.add(p.getUniqueId());
                p.sendMessage(Color.CC("&bUltraCSM&8> &7cancel To Exit"));
                p.sendTitle(Color.CC("&bType New"), Color.CC("&7Permission"), 30, 10000000, 20);
                //add empty lore
            }else if (e.getClick() == ClickType.SHIFT_LEFT) {
                // Resyncs LoreLines before deciding which key gets the empty line.
                if (LoreLines != up) {
                    LoreLines = up;
                }
                if (LoreLines <= 11){
                    if (LoreLines == 0) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 1", "");
                        LoreLines = 1;
                        plugin.saveConfig();
                    } else if (LoreLines == 1) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 2", "");
                        LoreLines = 2;
                        plugin.saveConfig();
                    } else if (LoreLines == 2) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 3", "");
                        LoreLines = 3;
                        plugin.saveConfig();
                    } else if (LoreLines == 3) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 4", "");
                        LoreLines = 4;
                        plugin.saveConfig();
                    } else if (LoreLines == 4) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 5", "");
                        LoreLines = 5;
                        plugin.saveConfig();
                    } else if (LoreLines == 5) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 6", "");
                        LoreLines = 6;
                        plugin.saveConfig();
                    } else if (LoreLines == 6) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 7", "");
                        LoreLines = 7;
                        plugin.saveConfig();
                    } else if (LoreLines == 7) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 8", "");
                        LoreLines = 8;
                        plugin.saveConfig();
                    } else if (LoreLines == 8) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 9", "");
                        LoreLines = 9;
                        plugin.saveConfig();
                    } else if (LoreLines == 9) {
                        plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 10", "");
                        LoreLines = 10;
                        plugin.saveConfig();
                    }
                }
                // Reopens after every shift-left click so a newly added blank line appears in the
                // lore.
                PrivateGUI(p);
            }
        }


    }
    /**
     * Chat handler that stores the typed text as the next welcome motd line for a player waiting
     * in LoreList. Every chat message from every player passes through here. For players who are
     * not in the list the event is left alone, and only the final remove runs, which has no effect
     * when the UUID is absent.
     */
    @EventHandler
    public void ConfirmLore(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        String msg = e.getMessage();
        // The text is rendered first, in the same order as the public menu. The stored line is
        // therefore this player's rendered text rather than the raw input, and the cancel check
        // compares the rendered text.
        msg = ReplaceString.Replace(p,msg);
        if(plugin.plac){
            msg = PlaceholderAPI.setPlaceholders(p,msg);
        }
        msg = Color.Hex(p,msg);
        if(LoreList.contains(p.getUniqueId())){
            // Cancelling the event keeps the typed line out of public chat.
            e.setCancelled(true);
            // Only the exact lowercase word cancel, after rendering, leaves input mode without
            // writing; "Cancel" would be stored as a line.
            if(msg.equals("cancel")){
               LoreList.remove(p.getUniqueId());
               p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7canceled"));
                return;
            }
            // Counts the existing welcome lines and resyncs LoreLines, so the write below targets
            // the key after the last one.
            Set<String> motd = plugin.getConfig().getConfigurationSection("JoinMessages.Private.WelcomeMotd.Message").getKeys(false);
            int up;
            up = motd.size();
            if (LoreLines != up) {
                LoreLines = up;
            }
            if (LoreLines <= 11){
                if (LoreLines == 0) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 1", msg);
                    LoreLines = 1;
                    plugin.saveConfig();
                } else if (LoreLines == 1) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 2", msg);
                    LoreLines = 2;
                    plugin.saveConfig();
                } else if (LoreLines == 2) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 3", msg);
                    LoreLines = 3;
                    plugin.saveConfig();
                } else if (LoreLines == 3) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 4", msg);
                    LoreLines = 4;
                    plugin.saveConfig();
                } else if (LoreLines == 4) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 5", msg);
                    LoreLines = 5;
                    plugin.saveConfig();
                } else if (LoreLines == 5) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 6", msg);
                    LoreLines = 6;
                    plugin.saveConfig();
                } else if (LoreLines == 6) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 7", msg);
                    LoreLines = 7;
                    plugin.saveConfig();
                } else if (LoreLines == 7) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 8", msg);
                    LoreLines = 8;
                    plugin.saveConfig();
                } else if (LoreLines == 8) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 9", msg);
                    LoreLines = 9;
                    plugin.saveConfig();
                } else if (LoreLines == 9) {
                    plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Message.Line 10", msg);
                    LoreLines = 10;
                    plugin.saveConfig();
                }
             }
            // Clears the long-lasting title shown when the player left-clicked.
            p.resetTitle();
            if (up < 10) p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Lore is: &r")+msg);
            else p.sendMessage(Color.CC("&bUltraCSM&8> &7The motd already has 10 lines"));
        }
        // Runs for every message, in or out of input mode, so each LoreList entry accepts one
        // line.
        LoreList.remove(p.getUniqueId());
    }

    /**
     * Same flow as ConfirmLore for the first join motd, using LoreListtwo, LoreLinestwo and the
     * FirstJoinMotd section.
     */
    @EventHandler
    public void ConfirmFirstJoinLore(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        String msg = e.getMessage();
        // The input is rendered before the membership and cancel checks, so the stored line is the
        // rendered text.
        msg = ReplaceString.Replace(p,msg);
        if(plugin.plac){
            msg = PlaceholderAPI.setPlaceholders(p,msg);
        }
        msg = Color.Hex(p,msg);
        // Players who are not in LoreListtwo fall through to the final remove, and their chat is
        // untouched.
        if(LoreListtwo.contains(p.getUniqueId())){
            e.setCancelled(true);
            // Exact, case-sensitive match on the rendered text; any other input is stored as a
            // line.
            if(msg.equals("cancel")){
                LoreListtwo.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7canceled"));
                return;
            }
            // Resyncs LoreLinestwo to the real first join line count before picking the key.
            Set<String> motd = plugin.getConfig().getConfigurationSection("JoinMessages.Private.FirstJoinMotd.Message").getKeys(false);
            int up;
            up  = motd.size();
            if (LoreLinestwo != up) {
                LoreLinestwo = up;
            }
            if (LoreLinestwo <= 11){
                if (LoreLinestwo == 0) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 1", msg);
                    LoreLinestwo = 1;
                    plugin.saveConfig();
                } else if (LoreLinestwo == 1) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 2", msg);
                    LoreLinestwo = 2;
                    plugin.saveConfig();
                } else if (LoreLinestwo == 2) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 3", msg);
                    LoreLinestwo = 3;
                    plugin.saveConfig();
                } else if (LoreLinestwo == 3) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 4", msg);
                    LoreLinestwo = 4;
                    plugin.saveConfig();
                } else if (LoreLinestwo == 4) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 5", msg);
                    LoreLinestwo = 5;
                    plugin.saveConfig();
                } else if (LoreLinestwo == 5) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 6", msg);
                    LoreLinestwo = 6;
                    plugin.saveConfig();
                } else if (LoreLinestwo == 6) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 7", msg);
                    LoreLinestwo = 7;
                    plugin.saveConfig();
                } else if (LoreLinestwo == 7) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 8", msg);
                    LoreLinestwo = 8;
                    plugin.saveConfig();
                } else if (LoreLinestwo == 8) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 9", msg);
                    LoreLinestwo = 9;
                    plugin.saveConfig();
                } else if (LoreLinestwo == 9) {
                    plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Message.Line 10", msg);
                    LoreLinestwo = 10;
                    plugin.saveConfig();
                }
            }
            p.resetTitle();
            // up is the count before writing, so 9 still reports success and 10 or more reports a
            // full motd.
            if (up < 10) p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Lore is: &r")+msg);
            else p.sendMessage(Color.CC("&bUltraCSM&8> &7The motd already has 10 lines"));
        }
        // Removes one occurrence of the UUID after every chat message, ending input mode for a
        // single left click.
        LoreListtwo.remove(p.getUniqueId());
    }
}
