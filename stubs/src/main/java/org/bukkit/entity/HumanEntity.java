// Stand-in for Bukkit's HumanEntity: a game mode, an inventory and the menu open in front of it.
// With no menu open, the view shows the player's own crafting grid, as on the real server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends Entity {

    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory crafting = new Inventory(InventoryType.CRAFTING, 5, "Crafting");
    private Inventory open;
    private GameMode gameMode;

    protected HumanEntity(UUID uniqueId, Location location, GameMode gameMode) {
        super(uniqueId, location);
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public InventoryView getOpenInventory() {
        Inventory top = open == null ? crafting : open;
        return new InventoryView(this, top, inventory, top.getTitle());
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        return getOpenInventory();
    }

    public void closeInventory() {
        open = null;
    }
}
