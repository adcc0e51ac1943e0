/*
 * Blocks item dropping for players without the drop permission by cancelling the drop event.
 */
package me.meltalia.beasthubutilities.listeners;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropEvent implements Listener {
    private final BeastHubUtilitiesPlugin plugin;

    public DropEvent(BeastHubUtilitiesPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onItemDropEvent(PlayerDropItemEvent e){
        Player p = e.getPlayer();
        // Permission holders return early, leaving the event untouched so it goes through as
        // usual.
        if(p.hasPermission("beasthubutilities.drop"))return;
        e.setCancelled(true);
    }

}
