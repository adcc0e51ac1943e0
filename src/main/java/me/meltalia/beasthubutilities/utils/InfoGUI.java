package me.meltalia.beasthubutilities.utils;

import java.util.ArrayList;
import java.util.List;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;

/**
 * The info book (config.yml InfoGUI) and its menu (infogui.yml), read from the files on each
 * call so that a reload shows at once.
 */
public class InfoGUI {

    private final BeastHubUtilitiesPlugin pl;

    public InfoGUI(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
    }

    public boolean isEnabled() {
        return pl.getConfig().getBoolean("InfoGUI.Enabled");
    }

    public String getName() {
        return pl.getConfig().getString("InfoGUI.Name");
    }

    public List<String> getLore() {
        List<String> lore = new ArrayList<>();
        for (String l : pl.getConfig().getStringList("InfoGUI.Lore")) {
            lore.add(Utils.setColor(l));
        }
        return lore;
    }

    /**
     * One-based hotbar slot.
     */
    public int getSlot() {
        return pl.getConfig().getInt("InfoGUI.Slot");
    }

    public int getSize() {
        return pl.getInfoGUI().getConfig().getInt("Size");
    }

    public String getTitle() {
        return Utils.setColor(pl.getInfoGUI().getConfig().getString("Title"));
    }
}
