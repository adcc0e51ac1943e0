// Stand-in for a Bukkit world: its name, time of day, storm and spawn.
package org.bukkit;

public class World {

    private final String name;
    /**
     * Time stays where setTime leaves it here, since tick never moves it; a real world's time
     * advances every tick.
     */
    private long time;
    private boolean storm;
    private Location spawn;

    public World(String name) {
        this.name = name;
        this.spawn = new Location(this, 0.5, 64, 0.5, 0, 0);
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    public boolean setSpawnLocation(Location location) {
        this.spawn = location;
        return true;
    }
}
