/*
 * Captures a bypass permission typed in chat for four public messages, first join, leave, death
 * and welcome, and stores it in the main plugin config. Each static list marks players waiting for
 * one of these answers. The matching handler cancels the chat event, normalizes the text, then
 * either aborts on "cancel" or writes JoinMessages.Public.<kind>.Bypass-Permission, saves the
 * config and removes the player from the list.
 */
package me.csm.GUI;

import java.util.ArrayList;
import java.util.UUID;

import me.csm.Utils.Color;
import me.csm.csm.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfirmPerms implements Listener {

/**
 * Static, so all four handlers share the plugin reference set by the most recent constructor call.
 */
static Main plugin;

    Main instance = JavaPlugin.getPlugin(Main.class);
    
    public ConfirmPerms (Main pl){
        this.plugin = pl;
    }
    
    /**
     * Players waiting to type the first-join bypass permission; only FirstJoin below adds no
     * entries and removes them once answered or cancelled.
     */
    static ArrayList<UUID> FirstJoinPerms = new ArrayList<>();
    
    static ArrayList<UUID> LeavePerms = new ArrayList<>();
    
    static ArrayList<UUID> DeathPerms = new ArrayList<>();
    
    static ArrayList<UUID> WelcomePerms = new ArrayList<>();
    
    @EventHandler
    public void FirstJoin(AsyncPlayerChatEvent e) {
    
        Player p = e.getPlayer();
        String Msg = e.getMessage();
        
        // Colors are stripped, the text is lowercased and spaces become dots, so "Vip Bypass"
        // becomes vip.bypass. Lowercasing here comes before the space replacement, unlike the
        // other handlers, but the result is the same.
        Msg = ChatColor.stripColor(Msg);
        Msg = Msg.toString().toLowerCase();
        Msg = Msg.replace(" ", ".");

        if (FirstJoinPerms.contains(p.getUniqueId())) {
            e.setCancelled(true);

            // Because the text is lowercased first, "Cancel" or "CANCEL" also aborts.
            if (Msg.equals("cancel")) {
                FirstJoinPerms.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7canceled"));
                return;
            }
        
            plugin.getConfig().set("JoinMessages.Public.FirstJoin.Bypass-Permission", Msg);
            plugin.saveConfig();
        
            p.resetTitle();
            // Only the prefix is color-translated; the permission is appended as stored.
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Permission is: &r") + Msg);
            FirstJoinPerms.remove(p.getUniqueId());
        }            
    }
    
    @EventHandler
    public void Leave(AsyncPlayerChatEvent e) {
    
        Player p = e.getPlayer();
        String Msg = e.getMessage();
        
        Msg = ChatColor.stripColor(Msg);
        Msg = Msg.replace(" ", ".");
        Msg = Msg.toString().toLowerCase();
        
        if (LeavePerms.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (Msg.equals("cancel")) {
                LeavePerms.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7canceled"));
                return;
            }

            // PublicLeaveMsg reads this key and passes it to hasPermission, so players holding the
            // stored permission get no quit message while leave messages are enabled.
            plugin.getConfig().set("JoinMessages.Public.Leave.Bypass-Permission", Msg);
            plugin.saveConfig();
        
            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Permission is: &r") + Msg);
            LeavePerms.remove(p.getUniqueId());
        }            
    }
    
    @EventHandler
    public void Death(AsyncPlayerChatEvent e) {
    
        Player p = e.getPlayer();
        String Msg = e.getMessage();
        
        Msg = ChatColor.stripColor(Msg);
        Msg = Msg.replace(" ", ".");
        Msg = Msg.toString().toLowerCase();
        
        if (DeathPerms.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (Msg.equals("cancel")) {
                DeathPerms.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7canceled"));
                return;
            }

            // Same flow as the other handlers, writing the Death bypass key.
            plugin.getConfig().set("JoinMessages.Public.Death.Bypass-Permission", Msg);
            plugin.saveConfig();
        
            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Permission is: &r") + Msg);
            DeathPerms.remove(p.getUniqueId());
        }            
    }
    
    @EventHandler
    public void Welcome(AsyncPlayerChatEvent e) {
    
        Player p = e.getPlayer();
        String Msg = e.getMessage();
        
        Msg = ChatColor.stripColor(Msg);
        Msg = Msg.replace(" ", ".");
        Msg = Msg.toString().toLowerCase();
        
        if (WelcomePerms.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (Msg.equals("cancel")) {
                WelcomePerms.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7canceled"));
                return;
            }

            // Same flow as the other handlers, writing the Welcome bypass key.
            plugin.getConfig().set("JoinMessages.Public.Welcome.Bypass-Permission", Msg);
            plugin.saveConfig();
        
            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Permission is: &r") + Msg);
            WelcomePerms.remove(p.getUniqueId());
        }            
    }
}
