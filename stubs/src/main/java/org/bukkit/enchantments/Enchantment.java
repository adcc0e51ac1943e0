// Stand-in for Bukkit's Enchantment: the one enchantment that the plugin uses for its glow.
package org.bukkit.enchantments;

public final class Enchantment {

    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
