// Stand-in for the Bukkit API's static entry point: hands each call on to the stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.profile.PlayerProfile;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayer(UUID id) {
        return server.getPlayer(id);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static int getMaxPlayers() {
        return server.getMaxPlayers();
    }

    public static String getBukkitVersion() {
        return server.getBukkitVersion();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    /**
     * A chest menu; like the real server, the size must be a multiple of 9 up to 54.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9 (got " + size + ")");
        }
        // The owner argument is ignored here, so the inventory does not carry it, unlike Bukkit,
        // whose inventory returns the owner from getHolder.
        return new Inventory(InventoryType.CHEST, size, title);
    }

    public static PlayerProfile createPlayerProfile(UUID uniqueId) {
        return new PlayerProfile(uniqueId);
    }
}
