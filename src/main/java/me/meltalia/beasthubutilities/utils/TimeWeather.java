/*
 * Holds a configured world at a fixed time and weather by re-applying config values on a repeating
 * scheduler task. The constructor starts the task itself, first after 10 ticks and then every 30
 * ticks, so constructing the object is enough to begin. Each run re-reads the config, so edited
 * values apply on the next run.
 */
package me.meltalia.beasthubutilities.utils;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class TimeWeather extends BukkitRunnable {
    BeastHubUtilitiesPlugin pl;
    public TimeWeather(BeastHubUtilitiesPlugin pl){
        this.pl = pl;
        runTaskTimer(pl, 10, 30);
    }

    @Override
    public void run() {
        World world = Bukkit.getServer().getWorld(getWorldName());
        // A world that is not loaded is left alone.
        if (world == null) return;

        if (isTimeEnabled()) {
            world.setTime(getTime());
        }
        if (isWeatherEnabled()) {
            // Only the exact, case-sensitive value rain starts a storm; any other value clears it.
            if (getWeather().equals("rain")) {
                world.setStorm(true);
            } else {
                world.setStorm(false);
            }
        }
    }

    private int getTime(){
        return pl.getConfig().getInt("WorldSettings.Time.SetTime");
    }
    private boolean isTimeEnabled(){
        return pl.getConfig().getBoolean("WorldSettings.Time.EnableTimeLocker");
    }
    private boolean isWeatherEnabled(){
        return pl.getConfig().getBoolean("WorldSettings.Weather.EnableWeatherLocker");
    }
    private String getWeather(){
        return pl.getConfig().getString("WorldSettings.Weather.SetWeather");
    }
    private String getWorldName(){
        return pl.getConfig().getString("WorldSettings.World");
    }

}
