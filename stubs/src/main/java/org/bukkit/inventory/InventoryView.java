// Stand-in for Bukkit's InventoryView: what a player sees, a top inventory over their own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * A plain class with its parts fixed at construction; Bukkit's InventoryView cannot be created
 * directly.
 */
public class InventoryView {

    private final HumanEntity player;
    private final Inventory top;
    private final Inventory bottom;
    private final String title;

    public InventoryView(HumanEntity player, Inventory top, Inventory bottom, String title) {
        this.player = player;
        this.top = top;
        this.bottom = bottom;
        this.title = title;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public String getTitle() {
        return title;
    }
}
