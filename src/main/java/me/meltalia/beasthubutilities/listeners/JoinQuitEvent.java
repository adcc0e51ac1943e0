/*
 * Sets players up on join and clears their per-session state on quit. On join, the player is first
 * registered with the plugin's manager, ahead of preparePlayer's lookups by UUID. The player is
 * then teleported to the stored spawn and has experience zeroed. Their inventory is loaded through
 * GUIUtils, default speed, jump and fly are applied, and admins are told about an update. On quit,
 * the player's name is removed from two plugin collections, the inventory is unloaded and every
 * active potion effect is stripped.
 */
package me.meltalia.beasthubutilities.listeners;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;
import me.meltalia.beasthubutilities.utils.GUIUtils;
import me.meltalia.beasthubutilities.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;

public class JoinQuitEvent implements Listener {

    private final BeastHubUtilitiesPlugin pl;

    public JoinQuitEvent(BeastHubUtilitiesPlugin pl){
        this.pl = pl;
    }

    @EventHandler
    public void OnJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        pl.getBhuManager().initPlayer(p);
        teleportToSpawn(p);
        p.setExp(0);
        p.setLevel(0);
        GUIUtils.loadPlayerInventory(p);
        preparePlayer(p);
        adminStuff(p);

    }

    @EventHandler
    public void OnQuit(PlayerQuitEvent e){
        Player p = e.getPlayer();
        // These two collections are keyed by player name, not UUID, so removal uses getName.
        pl.getEnableProces().remove(p.getName());
        pl.getPvpEnable().remove(p.getName());
        GUIUtils.unLoadPlayerInventory(p);
        removePotion(p);

    }

    public void teleportToSpawn(Player p){
        double x = pl.getData().getConfig().getDouble("SpawnPoint.X");
        double y = pl.getData().getConfig().getDouble("SpawnPoint.Y");
        double z = pl.getData().getConfig().getDouble("SpawnPoint.Z");
        // Pitch and yaw are stored as doubles and narrowed to float, because Location takes them
        // as floats.
        float pitch = (float) pl.getData().getConfig().getDouble("SpawnPoint.Pitch");
        float yaw = (float) pl.getData().getConfig().getDouble("SpawnPoint.Yaw");
        // Until a spawn is set, or while its world is not loaded, the player stays where they are.
        World world = Bukkit.getWorld(pl.getData().getConfig().getString("SpawnPoint.World", ""));
        if (world == null) return;

        // Location's constructor takes yaw before pitch, the reverse of the order they are read in
        // above.
        Location loc = new Location(world,x,y,z,yaw,pitch);

        p.teleport(loc);
    }

    public void preparePlayer(Player p){
        pl.getBhuManager().getPlayer(p.getUniqueId()).setDefaultSpeed(pl.getConfig().getBoolean("PlayerSettings.DefaultSpeed"));
        pl.getBhuManager().getPlayer(p.getUniqueId()).setDefaultJump();
        // Creative players always get flight turned on at join; everyone else gets the manager's
        // default fly state.
        if(p.getGameMode() == GameMode.CREATIVE){
            pl.getBhuManager().getPlayer(p.getUniqueId()).changeFly(true);
        }else {
            pl.getBhuManager().getPlayer(p.getUniqueId()).setDefaultFly();
        }
    }

    public void removePotion(Player p){
        for(PotionEffect effect : p.getActivePotionEffects()){
            p.removePotionEffect(effect.getType());
        }
    }

    public void adminStuff(Player p){
        // The notice needs all three conditions: the admin permission, the plugin's new-version
        // flag, and UpdateNotifications, which counts as true when the key is absent.
        if (p.hasPermission("beasthubutilities.admin") && pl.isThereNewVersion && pl.getConfig().getBoolean("UpdateNotifications", true)){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',Utils.getPrefix()+" &aPlease update your plugin there is new version on SpigotMC!"));
        }
    }

}
