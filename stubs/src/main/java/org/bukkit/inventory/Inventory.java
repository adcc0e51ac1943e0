// Stand-in for a Bukkit inventory: numbered slots, a type and a title.
// An empty slot holds null.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/**
 * A concrete class here; in Bukkit, Inventory is an interface that the server implements.
 */
public class Inventory {

    private final InventoryType type;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
