package me.csm.Utils;

import org.bukkit.Material;

public class MaterialUtils {

    // groups.yml names a material in lower case, as GuiOptionEvent stores it: "book", "diamond"
    public static Material getMaterial(String name) {
        return Material.matchMaterial(name);
    }
}
