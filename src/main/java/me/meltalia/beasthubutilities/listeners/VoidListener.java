/*
 * Rescues players from the void in the spawn world. A player taking void damage in the world named
 * by SpawnPoint.World has the damage cancelled, their fall distance reset, and is teleported to
 * the stored spawn point.
 */
package me.meltalia.beasthubutilities.listeners;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class VoidListener implements Listener {

    BeastHubUtilitiesPlugin pl;

    public VoidListener(BeastHubUtilitiesPlugin pl){
        this.pl = pl;
    }

    @EventHandler
    public void VoidToSpawn(EntityDamageEvent e){
        Entity p = e.getEntity();
        // The world is matched by name with case ignored; players in any other world take void
        // damage as usual.
        if(p instanceof Player && p.getWorld().getName().equalsIgnoreCase(pl.getData().getConfig().getString("SpawnPoint.World"))){
            if(e.getCause() == EntityDamageEvent.DamageCause.VOID){
                e.setCancelled(true);
                // Fall distance is reset so the drop into the void does not carry over as fall
                // damage after the teleport.
                p.setFallDistance(0);
                teleportToSpawn((Player) p);
            }
        }
    }

    public void teleportToSpawn(Player p){
        double x = pl.getData().getConfig().getDouble("SpawnPoint.X");
        double y = pl.getData().getConfig().getDouble("SpawnPoint.Y");
        double z = pl.getData().getConfig().getDouble("SpawnPoint.Z");
        float pitch = (float) pl.getData().getConfig().getDouble("SpawnPoint.Pitch");
        float yaw = (float) pl.getData().getConfig().getDouble("SpawnPoint.Yaw");
        World world = Bukkit.getWorld(pl.getData().getConfig().getString("SpawnPoint.World"));

        Location loc = new Location(world,x,y,z,yaw,pitch);

        p.teleport(loc);
    }

}
