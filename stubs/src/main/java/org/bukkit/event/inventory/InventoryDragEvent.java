// Stand-in for Bukkit's InventoryDragEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Holds no dragged slots or items, unlike Bukkit's.
 */
public class InventoryDragEvent extends InventoryEvent {

    public InventoryDragEvent(InventoryView view) {
        super(view);
    }
}
