/*
 * Takes a typed bypass permission for the private first-join and welcome MOTD settings, using the
 * waiting-player lists permsList and permsListtwo held on GUI. Each handler normalizes the text
 * like the public permission prompts, cancels the event for a waiting player and writes
 * JoinMessages.Private.<kind>.Bypass-Permission to the main config.
 */
package me.csm.GUI;

import me.csm.Utils.Color;
import me.csm.csm.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class GUIEvent implements Listener {

    Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);

    public GUIEvent(Main pl) {
        this.plugin = pl;
    }

    @EventHandler
    public void ConfirmPerms(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String msg = e.getMessage();

        msg = ChatColor.stripColor(msg);
        msg = msg.replace(" ", ".");
        msg = msg.toString().toLowerCase();

        if (GUI.permsList.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (msg.equals("cancel")) {
                GUI.permsList.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7canceled"));
                return;
            }

            // Concatenating empty strings leaves msg unchanged, so the normalized permission is
            // stored as is.
            plugin.getConfig().set("JoinMessages.Private.FirstJoinMotd.Bypass-Permission", "" + msg + "");
            plugin.saveConfig();

            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Permission is: &r") + msg);

        }

        // Runs after every chat message, whether or not the player was waiting; for a player not
        // in the list nothing is removed. The UUID is passed as an object, so
        // ArrayList.remove(Object) runs, not removal by index.
        GUI.permsList.remove(p.getUniqueId());
    }

    @EventHandler
    public void ConfirmPermstwo(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String msg = e.getMessage();

        msg = ChatColor.stripColor(msg);
        msg = msg.replace(" ", ".");
        msg = msg.toString().toLowerCase();

        if (GUI.permsListtwo.contains(p.getUniqueId())) {
            e.setCancelled(true);

            if (msg.equals("cancel")) {
                GUI.permsListtwo.remove(p.getUniqueId());
                p.resetTitle();
                p.sendMessage(Color.CC("&bUltraCSM&8> &7canceled"));
                return;
            }

            // Same flow as ConfirmPerms, writing the WelcomeMotd bypass key instead.
            plugin.getConfig().set("JoinMessages.Private.WelcomeMotd.Bypass-Permission", "" + msg + "");
            plugin.saveConfig();

            p.resetTitle();
            p.sendMessage(Color.CC("&bUltraCSM&8> &7Done the new Permission is: &r") + msg);

        }

        // Same clean-up for permsListtwo, so a single saved answer ends the wait.
        GUI.permsListtwo.remove(p.getUniqueId());
    }
}
