// Stand-in for Spigot's API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private final Inventory clickedInventory;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, int slot, ClickType click) {
        super(view);
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.click = click;
    }

    public Inventory getClickedInventory() { return clickedInventory; }
    public int getSlot() { return slot; }
    /**
     * Read from the clicked inventory by slot; Spigot reads the view by raw slot.
     */
    public ItemStack getCurrentItem() { return clickedInventory.getItem(slot); }
    public ClickType getClick() { return click; }
}
