/*
 * Expands four fixed tokens in a message into details of the given player: name, world name,
 * display name and game mode. Replace is static and needs no instance; the constructor only stores
 * the plugin in a static field.
 */
package me.csm.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.csm.csm.Main;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ReplaceString {
    private static Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);

    public ReplaceString(Main pl){
        plugin = pl;
    }

    public static String Replace(Player pl, String message) {
        List<String> toReplace = new ArrayList<>();
        toReplace.add("%name%");
        toReplace.add("%world%");
        toReplace.add("%displayname%");
        toReplace.add("%gamemode%");
        Iterator<String> iterator = toReplace.iterator();

        while(iterator.hasNext()) {
            String tr = iterator.next();
            // Tokens match case-sensitively, so "%NAME%" stays as typed. The check also skips the
            // player lookups when a token is absent.
            if (message.contains(tr)) {
                if (tr.equalsIgnoreCase("%name%")) {
                    message = message.replace(tr, pl.getName());
                } else if (tr.equalsIgnoreCase("%world%")) {
                    message = message.replace(tr, pl.getLocation().getWorld().getName());
                } else if (tr.equalsIgnoreCase("%displayname%")) {
                    message = message.replace(tr, pl.getDisplayName());
                } else if (tr.equalsIgnoreCase("%gamemode%")) {
                    // replaceAll reads the token as a regex, which matches literally here since it
                    // has no special characters. For example, "mode: %gamemode%" for a creative
                    // player becomes "mode: CREATIVE".
                    message = message.replaceAll(tr, pl.getGameMode().toString().toUpperCase());
                } else {
                    message = message.replaceAll(tr, "None");
                }
            }
        }

        return message;
    }
}
