// Stand-in for PlaceholderAPI, with no expansion installed but its own %player_name%;
// every other %placeholder% is left as it is, as PlaceholderAPI does where no expansion provides one.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    public static String setPlaceholders(Player player, String text) {
        return text.contains("%player_name%") ? text.replace("%player_name%", player.getName()) : text;
    }

    public static List<String> setPlaceholders(Player player, List<String> text) {
        List<String> result = new ArrayList<>();
        for (String line : text) result.add(setPlaceholders(player, line));
        return result;
    }
}
