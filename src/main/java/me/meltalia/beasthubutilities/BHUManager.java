/*
 * Maps player UUIDs to BHUPlayer toggle holders; getPlayer returns null until initPlayer has
 * stored an entry.
 */
package me.meltalia.beasthubutilities;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public class BHUManager {

    BeastHubUtilitiesPlugin pl;

    private HashMap<UUID, BHUPlayer> list;


    public BHUManager(BeastHubUtilitiesPlugin pl){
        this.pl = pl;
        this.list = new HashMap<>();
    }

    public HashMap<UUID, BHUPlayer> getList() {
        return list;
    }

    public BHUPlayer getPlayer(UUID u){
        return list.get(u);
    }

    public void initPlayer(Player p){
        // A repeat call replaces the entry, resetting its toggles.
        this.list.put(p.getUniqueId(),new BHUPlayer(p));
    }
}
