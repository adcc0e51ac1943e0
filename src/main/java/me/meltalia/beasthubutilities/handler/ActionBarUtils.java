/*
 * Interface with four methods for sending text to a player: a plain message, title plus subtitle,
 * title only, or subtitle only.
 */
package me.meltalia.beasthubutilities.handler;

import org.bukkit.entity.Player;

public interface ActionBarUtils {

    void sendMessage(Player p, String message);
    void sendTitleSubtitleMessage(Player p, String message, String submessage);
    void sendTitledMessage(Player p, String message);
    void sendSubTitledMessage(Player p, String message);
}
