// Stand-in for Spigot's API: the materials that UltraCSM and its shipped files name.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, BARRIER, BOOK, CLOCK, COMPASS, CRAFTING_TABLE, DIAMOND, GREEN_WOOL, ITEM_FRAME, NAME_TAG, PAPER,
    REDSTONE_TORCH, RED_WOOL, WRITABLE_BOOK;

    public static Material matchMaterial(String name) {
        String key = name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_").replaceAll("\\W", "");
        try {
            return valueOf(key);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
