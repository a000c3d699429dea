/*
 * Captures the next chat message of a player waiting at a group-editing prompt and writes the
 * answer into the groups file reached through plugin.getnewgroups(). Each static UUID list marks
 * players waiting for one kind of answer, and EditGroup names the group that answer edits, so both
 * must be set before the player types. Every handler sees every chat message and checks only its
 * own list. For a waiting player it cancels the event so the answer is not broadcast, then either
 * aborts on "cancel" or stores the value, saves with savenewgroups(), clears the title and removes
 * the player from the list.
 */
package me.csm.GUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import me.csm.Utils.Color;
import me.csm.Utils.ReplaceString;
import me.csm.csm.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatConfirm implements Listener {

    /**
     * Static, so all handlers and instances share the plugin reference given to the most recent
     * constructor call.
     */
    static Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);

    public ChatConfirm(Main pl) {
        this.plugin = pl;
    }

    /**
     * Each list holds the players waiting for one prompt; a UUID leaves its list only when an
     * answer is stored or cancelled. The lists are static and package-private, so they are shared
     * by every listener instance and reachable from the rest of the package.
     */
    static ArrayList<UUID> ChangeGroupJoinMessage = new ArrayList<>();
    static ArrayList<UUID> ChangeGroupLeaveMessage = new ArrayList<>();
    static ArrayList<UUID> CreateGroup = new ArrayList<>();
    static ArrayList<UUID> ChangeGroupName = new ArrayList<>();
    static ArrayList<UUID> ChangeGroupPermsission = new ArrayList<>();
    static ArrayList<UUID> ChangeGroupTitle = new ArrayList<>();
    static ArrayList<UUID> ChangeGroupSubTitle = new ArrayList<>();
    // the group that each player's prompt edits
    static HashMap<UUID, String> EditGroup = new HashMap<>();

    @EventHandler
    public void CreateGroup(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String Msg = e.getMessage();
        // The text is processed before the list check, so this runs for every chat message on the
        // server. After ReplaceString, optional placeholders and hex colors, all color is stripped
        // so the group key is plain text.
        Msg = ReplaceString.Replace(p, Msg);
        if (Main.plac) {
            Msg = PlaceholderAPI.setPlaceholders(p, Msg);
        }
        Msg = Color.Hex(p, Msg);
        Msg = ChatColor.stripColor(Msg);

        if (CreateGroup.contains(p.getUniqueId())) {
            e.setCancelled(true);

            // The match is exact and case-sensitive against the processed text, so "Cancel"
            // creates a group named Cancel.
            if (Msg.equals("cancel")) {
                CreateGroup.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
                return;
            }

            // The typed name becomes a config path segment, and Bukkit's default path separator is
            // '.', so a name such as "a.b" is stored as nested sections. Typing VIP fills
            // Groups.VIP with these defaults, enabled and not OP-only, with a book icon.
            plugin.getnewgroups().set("Groups." + Msg + ".Enable", true);
            plugin.getnewgroups().set("Groups." + Msg + ".ForOP", false);
            plugin.getnewgroups().set("Groups." + Msg + ".Name", Msg);
            plugin.getnewgroups().set("Groups." + Msg + ".Material", "book");
            // The name is already stripped, so only the lowercasing matters: VIP gives
            // csm.groups.vip.
            plugin.getnewgroups().set("Groups." + Msg + ".Permission", "csm.groups." + ChatColor.stripColor(Msg.toString().toLowerCase()));
            plugin.getnewgroups().set("Groups." + Msg + ".JoinMessage", Color.CC(Msg + " &aHas Joined The Game"));
            plugin.getnewgroups().set("Groups." + Msg + ".LeaveMessage", Color.CC(Msg + " &aHas Left The Game"));
            plugin.getnewgroups().set("Groups." + Msg + ".EnableTitle", true);
            plugin.getnewgroups().set("Groups." + Msg + ".Title", Color.CC("&6Welcome Back"));
            // %name% is stored as literal text inside the subtitle; only the & codes are
            // translated at creation.
            plugin.getnewgroups().set("Groups." + Msg + ".SubTitle", Color.CC(Msg + " &e%name%"));
            plugin.getnewgroups().set("Groups." + Msg + ".FadeIn", 10);
            plugin.getnewgroups().set("Groups." + Msg + ".Stay", 20);
            plugin.getnewgroups().set("Groups." + Msg + ".FadeOut", 10);
            plugin.savenewgroups();

            p.resetTitle();
            // Only the prefix goes through Color.CC; the appended name is shown exactly as stored.
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Group is: &r") + Msg);

            CreateGroup.remove(p.getUniqueId());

        }
    }

    @EventHandler
    public void ChangeGroupName(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String Msg = e.getMessage();
        Msg = ReplaceString.Replace(p, Msg);
        if (Main.plac) {
            Msg = PlaceholderAPI.setPlaceholders(p, Msg);
        }
        Msg = Color.Hex(p, Msg);
        Msg = ChatColor.stripColor(Msg);

        if (ChangeGroupName.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (Msg.equals("cancel")) {
                ChangeGroupName.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
                return;
            }

            //Backup
            String group = EditGroup.get(p.getUniqueId());
            Boolean back1 = plugin.getnewgroups().getBoolean("Groups." + group + ".Enable");
            Boolean back2 = plugin.getnewgroups().getBoolean("Groups." + group + ".ForOP");
            String back3 = plugin.getnewgroups().getString("Groups." + group + ".Name");
            String back4 = plugin.getnewgroups().getString("Groups." + group + ".Material");
            String back5 = plugin.getnewgroups().getString("Groups." + group + ".Permission");
            String back6 = plugin.getnewgroups().getString("Groups." + group + ".JoinMessage");
            String back7 = plugin.getnewgroups().getString("Groups." + group + ".LeaveMessage");
            Boolean back8 = plugin.getnewgroups().getBoolean("Groups." + group + ".EnableTitle");
            String back10 = plugin.getnewgroups().getString("Groups." + group + ".Title");
            String back11 = plugin.getnewgroups().getString("Groups." + group + ".SubTitle");
            int back12 = plugin.getnewgroups().getInt("Groups." + group + ".FadeIn");
            int back13 = plugin.getnewgroups().getInt("Groups." + group + ".Stay");
            int back14 = plugin.getnewgroups().getInt("Groups." + group + ".FadeOut");

            // Setting the path to null removes the whole old section in memory; nothing reaches
            // disk until savenewgroups() at the end.
            plugin.getnewgroups().set("Groups." + group, null);

            //newbackup
            plugin.getnewgroups().set("Groups." + Msg + ".Enable", back1);
            plugin.getnewgroups().set("Groups." + Msg + ".ForOP", back2);
            plugin.getnewgroups().set("Groups." + Msg + ".Name", Msg);
            plugin.getnewgroups().set("Groups." + Msg + ".Material", back4);
            // The permission is carried over, only lowercased, not rebuilt from the new name, so
            // renaming VIP to MVP keeps csm.groups.vip.
            plugin.getnewgroups().set("Groups." + Msg + ".Permission", back5.toString().toLowerCase());
            plugin.getnewgroups().set("Groups." + Msg + ".JoinMessage", Color.CC(back6));
            plugin.getnewgroups().set("Groups." + Msg + ".LeaveMessage", Color.CC(back7));
            plugin.getnewgroups().set("Groups." + Msg + ".EnableTitle", back8);
            plugin.getnewgroups().set("Groups." + Msg + ".Title", Color.CC(back10));
            plugin.getnewgroups().set("Groups." + Msg + ".SubTitle", Color.CC(back11));
            plugin.getnewgroups().set("Groups." + Msg + ".FadeIn", back12);
            plugin.getnewgroups().set("Groups." + Msg + ".Stay", back13);
            plugin.getnewgroups().set("Groups." + Msg + ".FadeOut", back14);
            plugin.savenewgroups();

            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Group Name is: &r") + Msg);

            ChangeGroupName.remove(p.getUniqueId());

        }
    }

    @EventHandler
    public void ChangeGroupPermission(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String Msg = e.getMessage();
        // Unlike the text prompts, no replacement or placeholder expansion runs here: colors are
        // stripped, spaces become dots and the result is lowercased, so "Csm Groups Admin" becomes
        // csm.groups.admin. Lowercasing before the check lets "CANCEL" abort too.
        Msg = ChatColor.stripColor(Msg);
        Msg = Msg.replace(" ", ".");
        Msg = Msg.toString().toLowerCase();

        if (ChangeGroupPermsission.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (Msg.equals("cancel")) {
                ChangeGroupPermsission.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
                return;
            }

            // Writes only the Permission key of the group named in EditGroup for this player.
            plugin.getnewgroups().set("Groups." + EditGroup.get(p.getUniqueId()) + ".Permission", Msg.toString().toLowerCase());
            plugin.savenewgroups();

            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Permission is: &r") + Msg);
            ChangeGroupPermsission.remove(p.getUniqueId());

        }
    }

    @EventHandler
    public void ChangeGroupJoinMessage(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String Msg = e.getMessage();
        // Colors are kept for message prompts; the hex-converted text is stored after Color.CC
        // translates its & codes.
        Msg = ReplaceString.Replace(p, Msg);
        if (Main.plac) {
            Msg = PlaceholderAPI.setPlaceholders(p, Msg);
        }
        Msg = Color.Hex(p, Msg);

        if (ChangeGroupJoinMessage.contains(p.getUniqueId())) {
            e.setCancelled(true);

            // The check sees the expanded text, so typing cancel aborts only when replacements and
            // placeholders leave the word unchanged.
            if (Msg.equals("cancel")) {
                ChangeGroupJoinMessage.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
                return;
            }

            // Stored fully colored, so later reads of JoinMessage get display-ready text.
            plugin.getnewgroups().set("Groups." + EditGroup.get(p.getUniqueId()) + ".JoinMessage", Color.CC(Msg));
            plugin.savenewgroups();

            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new JoinMessage is: &r") + Msg);
            ChangeGroupJoinMessage.remove(p.getUniqueId());

        }
    }

    @EventHandler
    public void ChangeGroupLeaveMessage(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String Msg = e.getMessage();
        Msg = ReplaceString.Replace(p, Msg);
        if (Main.plac) {
            Msg = PlaceholderAPI.setPlaceholders(p, Msg);
        }
        Msg = Color.Hex(p, Msg);

        if (ChangeGroupLeaveMessage.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (Msg.equals("cancel")) {
                ChangeGroupLeaveMessage.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
                return;
            }

            // Same flow as the join prompt, writing the LeaveMessage key instead.
            plugin.getnewgroups().set("Groups." + EditGroup.get(p.getUniqueId()) + ".LeaveMessage", Color.CC(Msg));
            plugin.savenewgroups();

            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new LeaveMessage is: &r") + Msg);
            ChangeGroupLeaveMessage.remove(p.getUniqueId());

        }
    }

    @EventHandler
    public void ChangeGroupTitle(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String Msg = e.getMessage();
        Msg = ReplaceString.Replace(p, Msg);
        if (Main.plac) {
            Msg = PlaceholderAPI.setPlaceholders(p, Msg);
        }
        Msg = Color.Hex(p, Msg);

        if (ChangeGroupTitle.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (Msg.equals("cancel")) {
                ChangeGroupTitle.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
                return;
            }

            // Same flow as the join prompt, writing the Title key of the edited group.
            plugin.getnewgroups().set("Groups." + EditGroup.get(p.getUniqueId()) + ".Title", Color.CC(Msg));
            plugin.savenewgroups();

            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Title is: &r") + Msg);
            ChangeGroupTitle.remove(p.getUniqueId());

        }
    }

    @EventHandler
    public void ChangeGroupSubTitle(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String Msg = e.getMessage();
        Msg = ReplaceString.Replace(p, Msg);
        if (Main.plac) {
            Msg = PlaceholderAPI.setPlaceholders(p, Msg);
        }
        Msg = Color.Hex(p, Msg);

        if (ChangeGroupSubTitle.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (Msg.equals("cancel")) {
                ChangeGroupSubTitle.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7Canceled"));
                return;
            }

            // Same flow as the join prompt, writing the SubTitle key of the edited group.
            plugin.getnewgroups().set("Groups." + EditGroup.get(p.getUniqueId()) + ".SubTitle", Color.CC(Msg));
            plugin.savenewgroups();

            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new SubTitle is: &r") + Msg);
            ChangeGroupSubTitle.remove(p.getUniqueId());

        }
    }
}
