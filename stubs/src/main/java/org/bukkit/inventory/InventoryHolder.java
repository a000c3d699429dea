// Stand-in for Spigot's API.
package org.bukkit.inventory;

public interface InventoryHolder {
}
