// Stand-in for Bukkit's Material: the materials that the plugin and its default files name.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR,
    ARROW,
    BLACK_STAINED_GLASS_PANE,
    BOOK,
    BOW,
    CHEST,
    COMPASS,
    DIAMOND_SWORD,
    ELYTRA,
    ENDER_EYE,
    ENDER_PEARL,
    FEATHER,
    GRASS_BLOCK,
    GRAY_STAINED_GLASS_PANE,
    IRON_SWORD,
    PAPER,
    PLAYER_HEAD,
    SUGAR,
    LEGACY_SKULL_ITEM;

    /**
     * Looks a material up by name, ignoring case, a "minecraft:" prefix and spaces for
     * underscores; legacy names and unknown ones give null.
     */
    public static Material matchMaterial(String name) {
        String key = name.trim().toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_");
        for (Material material : values()) {
            if (material.name().equals(key) && !key.startsWith("LEGACY_")) {
                return material;
            }
        }
        return null;
    }
}
