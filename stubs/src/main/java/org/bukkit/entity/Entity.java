// Stand-in for a Bukkit entity: an id, a location and the distance it has fallen.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {

    private final UUID uniqueId;
    private Location location;
    private float fallDistance;

    protected Entity(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        // Hands back the stored Location itself, whereas Bukkit builds a new Location on each
        // call.
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        if (location.getWorld() == null) {
            throw new IllegalArgumentException("Cannot teleport to a location with no world");
        }
        this.location = location;
        return true;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float distance) {
        this.fallDistance = distance;
    }
}
