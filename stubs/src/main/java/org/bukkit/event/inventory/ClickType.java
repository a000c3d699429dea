// Stand-in for Spigot's API.
package org.bukkit.event.inventory;

public enum ClickType {
    /**
     * Spigot has more types.
     */
    LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE;

    public boolean isLeftClick() { return this == LEFT || this == SHIFT_LEFT; }
    public boolean isRightClick() { return this == RIGHT || this == SHIFT_RIGHT; }
}
