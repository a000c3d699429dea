// Stand-in for Spigot's API.
package org.bukkit.event.inventory;

public enum InventoryType { CHEST, PLAYER }
