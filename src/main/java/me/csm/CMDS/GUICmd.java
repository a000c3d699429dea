/*
 * Handles the csm command for players: no arguments opens the main GUI, "help" lists the commands,
 * and "info" shows the plugin credit. Every branch needs the csm.use permission, and senders who
 * are not players get no reply.
 */
package me.csm.CMDS;

import me.csm.GUI.MainGUI;
import me.csm.Utils.Color;
import me.csm.csm.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class GUICmd implements CommandExecutor {
	
	Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// p is null for the console, so every use of p below stays inside the instanceof Player
		// check.
		Player p = sender instanceof Player ? (Player) sender : null;
		String noperms = "&bUltraCSM&8> &7No Permissions.";
		if (sender instanceof Player && cmd.getName().equalsIgnoreCase("csm")) {
			if (args.length == 0) {
				if (p.hasPermission("csm.use")) {
					MainGUI.MainGui(p);
				} else {
					p.sendMessage(Color.CC(noperms));
				}
			} else if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
				if (p.hasPermission("csm.use")) {
					p.sendMessage(Color.CC("&8&m-----------&bCSM Commands&8&m-----------"));
					p.sendMessage(Color.CC("&8- &7/&bcsm &8: &7open Main Gui."));
					p.sendMessage(Color.CC("&8- &7/&bcsm info&8: &7Show information about the plugin."));
					p.sendMessage(Color.CC("&8&m---------------------------------"));
				} else {
					p.sendMessage(Color.CC(noperms));
				}
			} else if (args[0].equalsIgnoreCase("info")) {
				if (p.hasPermission("csm.use")) {
					p.sendMessage(Color.CC("&bUltraCSM&8» &7Plugin BY &bExampleDev&8!"));
				} else {
					p.sendMessage(Color.CC(noperms));
				}
			}
		}
		// Always returns true, so Bukkit never prints the command's usage text.
		return true;
	}

}
