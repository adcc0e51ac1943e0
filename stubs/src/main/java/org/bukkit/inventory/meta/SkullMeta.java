// Stand-in for Bukkit's SkullMeta: a head's owner, by player name or by a profile with a skin.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {

    private String owner;
    private PlayerProfile ownerProfile;

    public String getOwner() {
        return owner;
    }

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    public PlayerProfile getOwnerProfile() {
        return ownerProfile;
    }

    public void setOwnerProfile(PlayerProfile profile) {
        this.ownerProfile = profile;
    }

    @Override
    public SkullMeta clone() {
        return (SkullMeta) super.clone();
    }
}
