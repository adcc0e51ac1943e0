// Stand-in for Bukkit's InventoryClickEvent. Raw slots number the top inventory first; below it
// come the player's 27 storage slots, then the hotbar, as in a chest view on the real server.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {

    private final int rawSlot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isShiftClick() {
        return click == ClickType.SHIFT_LEFT;
    }

    public Inventory getClickedInventory() {
        if (rawSlot < 0) {
            return null;
        }
        return rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory();
    }

    /**
     * The slot's index within the clicked inventory.
     */
    public int getSlot() {
        int below = rawSlot - getView().getTopInventory().getSize();
        return below < 0 ? rawSlot : below < 27 ? below + 9 : below - 27;
    }

    public ItemStack getCurrentItem() {
        Inventory clicked = getClickedInventory();
        return clicked == null ? null : clicked.getItem(getSlot());
    }
}
