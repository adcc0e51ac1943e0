/*
 * Teleports a player with the spawn permission to the spawn point that SetSpawnCmd stored under
 * the SpawnPoint keys of the plugin's data config. onCommand does the sender and permission
 * checks, and teleportToSpawn rebuilds the location from those keys.
 */
package me.meltalia.beasthubutilities.commands;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;
import me.meltalia.beasthubutilities.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class SpawnCmd implements CommandExecutor {

    BeastHubUtilitiesPlugin pl;

    public SpawnCmd(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command cmd, @NotNull String s, @NotNull String[] strings) {
        // Only a Player can be teleported, so console senders are refused and get the usage text
        // from the false return.
        if (!(commandSender instanceof Player)){
            Utils.sendMessage(commandSender,"%prefix% This command can't be used by Console!");
            return false;
        }

        Player p = (Player) commandSender;

        if (cmd.getName().equalsIgnoreCase("spawn")){
            // This uses its own permission node, separate from the admin node the other commands
            // check.
            if (p.hasPermission("beasthubutilities.spawn")) {
                teleportToSpawn(p);
            } else {
                Utils.sendMessage(p, "%prefix% &cYou don't have permission to use Spawn command");
            }
        }
        return true;
    }

    /**
     * Rebuilds the location from the SpawnPoint keys. A missing number reads as 0.0; until a spawn
     * is set, or while its world is not loaded, the player stays where they are.
     */
    public void teleportToSpawn(Player p) {
        double x = pl.getData().getConfig().getDouble("SpawnPoint.X");
        double y = pl.getData().getConfig().getDouble("SpawnPoint.Y");
        double z = pl.getData().getConfig().getDouble("SpawnPoint.Z");
        // Pitch and yaw are read back as doubles and narrowed to the float fields a Location uses.
        float pitch = (float) pl.getData().getConfig().getDouble("SpawnPoint.Pitch");
        float yaw = (float) pl.getData().getConfig().getDouble("SpawnPoint.Yaw");
        World world = Bukkit.getWorld(pl.getData().getConfig().getString("SpawnPoint.World", ""));
        if (world == null) return;

        // Location takes yaw before pitch, the reverse of the order they are read above.
        Location loc = new Location(world, x, y, z, yaw, pitch);

        p.teleport(loc);
    }
}
