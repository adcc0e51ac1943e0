package me.meltalia.beasthubutilities.utils;

import java.util.ArrayList;
import java.util.List;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;

import org.bukkit.Material;

/**
 * The server selector item (config.yml ServerSelector) and its menu (serverselector.yml), read
 * from the files on each call so that a reload shows at once.
 */
public class ServerSelector {

    private final BeastHubUtilitiesPlugin pl;

    public ServerSelector(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
    }

    public boolean isEnabled() {
        return pl.getConfig().getBoolean("ServerSelector.Enabled");
    }

    public Material getMaterial() {
        return Material.matchMaterial(pl.getConfig().getString("ServerSelector.Item"));
    }

    public boolean isGlow() {
        return pl.getConfig().getBoolean("ServerSelector.Glow");
    }

    public String getName() {
        return Utils.setColor(pl.getConfig().getString("ServerSelector.Name"));
    }

    public List<String> getLore() {
        List<String> lore = new ArrayList<>();
        for (String l : pl.getConfig().getStringList("ServerSelector.Lore")) {
            lore.add(Utils.setColor(l));
        }
        return lore;
    }

    /**
     * Raw hotbar index: the config's one-based Slot less one.
     */
    public int getSlot() {
        return pl.getConfig().getInt("ServerSelector.Slot") - 1;
    }

    public int getSize() {
        return pl.getServerSelectorConfig().getConfig().getInt("Size");
    }

    public String getTitle() {
        return Utils.setColor(pl.getServerSelectorConfig().getConfig().getString("Title"));
    }
}
