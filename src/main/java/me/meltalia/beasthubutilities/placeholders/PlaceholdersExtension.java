/*
 * Registers with PlaceholderAPI and answers two placeholders from live server counts: the maximum
 * player slots and the number of players online. The constructor keeps the plugin so the server
 * can be reached and logs the load, and persist returning true keeps the expansion registered
 * across PlaceholderAPI reloads.
 */
package me.meltalia.beasthubutilities.placeholders;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;
import me.meltalia.beasthubutilities.utils.Utils;

import org.bukkit.entity.Player;

public class PlaceholdersExtension extends PlaceholderExpansion {
    BeastHubUtilitiesPlugin pl;
    public PlaceholdersExtension(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
        Utils.sendLog("Loading PlaceHolderAPI expansion!");
    }
    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public boolean persist(){
        return true;
    }

    @Override
    public String getAuthor() {
        return "ExampleAuthor & ExampleHelper";
    }

    @Override
    public String getIdentifier() {
        return "me/meltalia/beasthubutilities/beasthubutilities";
    }

    @Override
    public String getVersion() {
        return "1.1";
    }

    @Override
    public String onPlaceholderRequest(Player p, String identifier) {

        if(identifier.equals("max_players")){
            return String.valueOf(pl.getServer().getMaxPlayers());
        }

        if(identifier.equals("players")){
            return String.valueOf(pl.getServer().getOnlinePlayers().size());
        }

        // Any other identifier yields an empty string rather than null, so unknown placeholders
        // render blank.
        return "";
    }

}
