// Stand-in for Spigot's API.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity {
    Inventory getInventory();
    InventoryView openInventory(Inventory inventory);
    void closeInventory();
}
