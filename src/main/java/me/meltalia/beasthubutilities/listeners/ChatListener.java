/*
 * Hides chat from players who turned chat off. For a sender without the chatexception or admin
 * permission, every other online player whose stored chat setting is off is removed from the
 * event's recipient set, so the message skips them.
 */
package me.meltalia.beasthubutilities.listeners;

import java.util.Set;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
    BeastHubUtilitiesPlugin pl;
    public ChatListener(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        Set<Player> players = e.getRecipients();

        if(!e.getPlayer().hasPermission("beasthubutilities.chatexception") && !e.getPlayer().hasPermission("beasthubutilities.admin")){
            for(Player p : Bukkit.getOnlinePlayers()){
                // The sender is never removed, so they still see their own message even with chat
                // turned off.
                if(p == e.getPlayer()) continue;
                if(!pl.getBhuManager().getPlayer(p.getUniqueId()).isChatOn()){
                    players.remove(p);
                }
            }
        }

    }
}
