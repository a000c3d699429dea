/*
 * Converts colour markup in text to Minecraft formatting: CC and Colorize translate '&' codes
 * through Bukkit, and Hex swaps each '#' plus six hex digits for BungeeCord's colour of that
 * value.
 */
package me.csm.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Color {
    /**
     * Case-insensitive and exactly six digits, so a short form such as '#abc' stays as plain text.
     */
    private static final Pattern HEX = Pattern.compile("#[a-fA-F0-9]{6}");

    public static String CC(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String Hex(Player p, String text) {
        Matcher matcher = HEX.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, net.md_5.bungee.api.ChatColor.of(matcher.group()).toString());
        }
        return matcher.appendTail(result).toString();
    }

    public static String Colorize(Player p, String text) {
        return CC(text);
    }
}
