package me.csm.Utils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class Papi {

    public static String setPlaceholders(Player p, String text) {
        return PlaceholderAPI.setPlaceholders(p, text);
    }
}
