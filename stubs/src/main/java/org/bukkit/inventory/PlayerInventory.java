// Stand-in for a player's inventory: 36 storage slots (0-8 the hotbar), then boots, leggings,
// chestplate and helmet at 36-39, and the off hand at 40.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory() {
        super(InventoryType.PLAYER, 41, "Inventory");
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        this.heldItemSlot = slot;
    }

    /**
     * The held item; an empty hand holds air, never null.
     */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public void setBoots(ItemStack item) {
        setItem(36, item);
    }

    public void setLeggings(ItemStack item) {
        setItem(37, item);
    }

    public void setChestplate(ItemStack item) {
        setItem(38, item);
    }

    public void setHelmet(ItemStack item) {
        setItem(39, item);
    }
}
