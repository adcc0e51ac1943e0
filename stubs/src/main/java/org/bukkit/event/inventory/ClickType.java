// Stand-in for Bukkit's ClickType: the clicks the stand-in server's console can make.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    SHIFT_LEFT,
    DOUBLE_CLICK
}
