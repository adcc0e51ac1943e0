/*
 * Shows text to a player via Spigot, on the action bar or as a screen title and subtitle, behind
 * the ActionBarUtils interface.
 */
package me.meltalia.beasthubutilities.nms;

import me.meltalia.beasthubutilities.handler.ActionBarUtils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class SpigotActionBar implements ActionBarUtils {

    @Override
    public void sendMessage(Player player, String message) {
        // Legacy colour codes become chat components.
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR,
                        TextComponent.fromLegacyText(message));
    }

    @Override
    public void sendTitledMessage(Player p, String message) {
        // Timings are in ticks: 20 fading in, 40 shown, 20 fading out, the same in every title
        // method here.
        p.sendTitle(message, "", 20, 40, 20);
    }

    @Override
    public void sendSubTitledMessage(Player p, String message) {
        p.sendTitle(" ", message, 20, 40, 20);
    } @Override
    public void sendTitleSubtitleMessage(Player p, String message1, String message2) {
        p.sendTitle(message1, message2, 20, 40, 20);
    }
}
