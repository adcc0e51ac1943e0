// Stand-in for a Bukkit player: permissions (granted, or the plugin.yml default), potion effects,
// flight, the players it hides, and what it is sent, which the stand-in server prints.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends HumanEntity implements CommandSender {

    private final String name;
    private final boolean op;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Set<Player> hidden = new LinkedHashSet<>();
    private final Spigot spigot = new Spigot();
    private boolean allowFlight;
    private boolean flying;
    private float exp;
    private int level;

    public Player(String name, boolean op, GameMode gameMode, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location, gameMode);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        Boolean set = permissions.get(node.toLowerCase());
        return set != null ? set : Bukkit.getServer().permissionDefault(node, op);
    }

    /**
     * Grants (true) or denies (false) a permission node, as a permissions plugin would.
     */
    public void setPermission(String node, boolean value) {
        permissions.put(node.toLowerCase(), value);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        this.allowFlight = flight;
        if (!flight) {
            flying = false;
        }
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        this.flying = value;
    }

    public void hidePlayer(Plugin plugin, Player player) {
        if (player != this) {
            hidden.add(player);
        }
    }

    /**
     * The plugin argument is ignored, so any showPlayer call reveals the player at once; Bukkit
     * records which plugins hid a player and shows them again only after every one of those
     * plugins has called showPlayer.
     */
    public void showPlayer(Plugin plugin, Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The fade times are ignored here, and nothing reaches a client; only the title and subtitle
     * are printed.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        Bukkit.getServer().print("[" + name + "] title: " + title + " | subtitle: " + subtitle);
    }

    /**
     * Checks that the plugin registered the channel, then prints the message's strings, as a
     * BungeeCord proxy would read them.
     */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel " + channel + " is not registered by " + source.getName());
        }
        StringBuilder text = new StringBuilder();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) {
                text.append(text.length() == 0 ? "" : " ").append(in.readUTF());
            }
        } catch (IOException e) {
            text.append(" (unreadable: ").append(e).append(')');
        }
        Bukkit.getServer().print("[" + name + "] plugin message on " + channel + ": " + text);
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String where = position == ChatMessageType.ACTION_BAR ? "action bar: " : "";
            Bukkit.getServer().print("[" + name + "] " + where + BaseComponent.toLegacyText(components));
        }
    }
}
