/*
 * Lets a player holding the admin permission store their current position, facing and world name
 * under the SpawnPoint keys of the plugin's data config, then make that spot the world's own spawn
 * as well. SpawnCmd reads the same keys to teleport players back.
 */
package me.meltalia.beasthubutilities.commands;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;
import me.meltalia.beasthubutilities.utils.Utils;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class SetSpawnCmd implements CommandExecutor {

    BeastHubUtilitiesPlugin pl;

    public SetSpawnCmd(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command cmd, @NotNull String s, @NotNull String[] strings) {
        // Console senders have no location to store, so they are refused; returning false also
        // shows the usage text.
        if (!(commandSender instanceof Player)){
            Utils.sendMessage(commandSender,"%prefix% This command can't be used by Console!");
            return false;
        }

        Player p = (Player) commandSender;

        if (cmd.getName().equalsIgnoreCase("setspawn")){
            if (p.hasPermission("beasthubutilities.admin")) {
                Location loc = p.getLocation();
                pl.getData().getConfig().set("SpawnPoint.X", loc.getX());
                pl.getData().getConfig().set("SpawnPoint.Y", loc.getY());
                pl.getData().getConfig().set("SpawnPoint.Z", loc.getZ());
                pl.getData().getConfig().set("SpawnPoint.Pitch", loc.getPitch());
                pl.getData().getConfig().set("SpawnPoint.Yaw", loc.getYaw());
                // The world is kept by name, matching the Bukkit.getWorld lookup in
                // SpawnCmd.teleportToSpawn.
                pl.getData().getConfig().set("SpawnPoint.World", loc.getWorld().getName());
                pl.getData().saveConfig();
                // The player's world is the one the location was taken from, so the world's own
                // spawn point moves to the same spot.
                p.getWorld().setSpawnLocation(loc);

                Utils.sendMessage(p,"%prefix% &aSpawn set succefully");
            } else {
                Utils.sendMessage(p, "%prefix% &cYou don't have permission to set spawn!");
            }
        }
        // A denied permission or another command name still returns true, so only the console case
        // triggers usage text.
        return true;
    }
}
