package me.meltalia.beasthubutilities.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;
import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;

/**
 * Message, colour and placeholder helpers shared by the commands, listeners and GUI builders.
 */
public class Utils {

    // The skin address inside a head's texture value, which is base64-encoded JSON.
    private static final Pattern SKIN_URL = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]+)\"");

    public static String getPrefix() {
        return BeastHubUtilitiesPlugin.getInstance().getMessages().getConfig().getString("Prefix");
    }

    public static String setColor(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * Sends the message with %prefix% replaced and '&' colour codes translated.
     */
    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(setColor(message.replace("%prefix%", getPrefix())));
    }

    public static void sendLog(String message) {
        Bukkit.getConsoleSender().sendMessage(setColor(getPrefix() + " " + message));
    }

    /**
     * Translates colour codes, then fills in PlaceholderAPI placeholders for p when PlaceholderAPI
     * is installed.
     */
    public static String setPlaceholders(Player p, String s) {
        s = setColor(s);
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            s = PlaceholderAPI.setPlaceholders(p, s);
        }
        return s;
    }

    /**
     * Whether a click can touch the open menu's items: any click in the menu's chest, and a
     * shift-click or double click in the player's own inventory.
     */
    public static boolean reachesMenu(InventoryClickEvent e) {
        return e.getClickedInventory().getType() == InventoryType.CHEST || e.isShiftClick() || e.getClick() == ClickType.DOUBLE_CLICK;
    }

    /**
     * Gives the head the skin of a texture value through a player profile.
     */
    public static SkullMeta createCustomSkull(SkullMeta meta, String texture) {
        String json = new String(Base64.getDecoder().decode(texture), StandardCharsets.UTF_8);
        Matcher matcher = SKIN_URL.matcher(json);
        PlayerProfile profile = Bukkit.createPlayerProfile(UUID.nameUUIDFromBytes(texture.getBytes(StandardCharsets.UTF_8)));
        try {
            if (matcher.find()) {
                profile.getTextures().setSkin(new URL(matcher.group(1)));
            }
        } catch (MalformedURLException e) {
            sendLog("&cBad skin address in a head's texture: " + e.getMessage());
        }
        meta.setOwnerProfile(profile);
        return meta;
    }
}
