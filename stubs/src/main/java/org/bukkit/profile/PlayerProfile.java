// Stand-in for Bukkit's PlayerProfile: an id and the textures that a head shows.
package org.bukkit.profile;

import java.util.UUID;

public class PlayerProfile {

    private final UUID uniqueId;
    private final PlayerTextures textures = new PlayerTextures();

    public PlayerProfile(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * The profile's own textures: changes to them are changes to the profile.
     */
    public PlayerTextures getTextures() {
        return textures;
    }
}
