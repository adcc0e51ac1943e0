// Stand-in for Bukkit's inventory events' common part: the view the player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

/**
 * Cancellable here, unlike Bukkit, where cancelling belongs to InventoryInteractEvent.
 */
public abstract class InventoryEvent extends Event implements Cancellable {

    private final InventoryView view;
    private boolean cancelled;

    protected InventoryEvent(InventoryView view) {
        this.view = view;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
