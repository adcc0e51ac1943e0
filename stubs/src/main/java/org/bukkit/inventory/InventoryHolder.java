// Stand-in for Bukkit's InventoryHolder: what owns an inventory (the plugin's menus have none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
