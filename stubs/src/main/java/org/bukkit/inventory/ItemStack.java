// Stand-in for Spigot's API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = type; }

    // every stack here is of one item
    public ItemStack(Material type, int amount) { this(type); }

    public Material getType() { return type; }
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : new ItemMeta(meta); }
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = new ItemMeta(itemMeta);
        return true;
    }
}
