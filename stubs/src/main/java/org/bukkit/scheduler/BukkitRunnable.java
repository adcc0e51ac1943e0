// Stand-in for Bukkit's BukkitRunnable: a task the server runs as its ticks advance.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Runs this task after delay ticks, then every period ticks.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(this, delay, period);
    }
}
