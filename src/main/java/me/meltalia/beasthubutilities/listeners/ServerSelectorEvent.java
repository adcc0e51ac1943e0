/*
 * Opens the server selector menu and sends players to another server through the BungeeCord proxy.
 * A right-click with the selector item builds a chest inventory, sized and titled from
 * serverselector.yml, and fills it through GUIUtils.loadServerSelectorGUI. Clicks and drags are
 * recognised as belonging to the menu by the open view's title. A chest slot that the loader put
 * in GUIUtils.serverCommands sends a Connect message for its server. That map is shared static
 * state, so a menu must have been loaded before clicks can resolve.
 */
package me.meltalia.beasthubutilities.listeners;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;
import me.meltalia.beasthubutilities.utils.GUIUtils;
import me.meltalia.beasthubutilities.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ServerSelectorEvent implements Listener {
    BeastHubUtilitiesPlugin pl;

    public ServerSelectorEvent(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onSelectorClick(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // Left clicks and physical actions pass through untouched and are not cancelled.
        if (!(e.getAction().equals(Action.RIGHT_CLICK_AIR)) && !(e.getAction().equals(Action.RIGHT_CLICK_BLOCK))) return;

        // The selector item is known by its material and its coloured name.
        ItemStack item = p.getInventory().getItemInMainHand();
        // getMaterial returns null for an unknown item name, and no stack type equals null, so the
        // handler returns here.
        if (item.getType() != pl.getServerSelector().getMaterial()) return;
        // getName has already turned '&' codes into colour codes, so it compares equal to the
        // stored display name.
        if (!item.getItemMeta().getDisplayName().equals(pl.getServerSelector().getName())) return;
        // Cancelled only once the item matches, so other right-clicks keep their normal effect.
        e.setCancelled(true);

        // Bukkit requires a chest size that is a multiple of 9, up to 54.
        Inventory inv = Bukkit.createInventory(null, pl.getServerSelector().getSize(), pl.getServerSelector().getTitle());
        GUIUtils.loadServerSelectorGUI(inv, p);
        p.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Clicks outside the window have no clicked inventory.
        if (e.getClickedInventory() == null) return;
        // A plain click in the player's own inventory cannot move menu items, so it is left alone.
        if (!Utils.reachesMenu(e)) return;
        // Matching by title means any other inventory with the same title is locked in the same
        // way.
        if (!e.getWhoClicked().getOpenInventory().getTitle().equals(pl.getServerSelector().getTitle())) return;
        // Cancelled before the chest check, so shift-clicks and double clicks from the player's
        // inventory cannot pull menu items.
        e.setCancelled(true);
        // A click in the player's own inventory is only cancelled.
        if (e.getClickedInventory().getType() != InventoryType.CHEST) return;

        // Only slots that loadServerSelectorGUI mapped to a server send the player anywhere.
        String server = GUIUtils.serverCommands.get(String.valueOf(e.getSlot()));
        // Filler or empty slots have no entry and do nothing.
        if (server == null) return;
        // Safe to cast only because menu clicks come from players.
        sendToServer((Player) e.getWhoClicked(), server);
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent e) {
        // Any drag while the menu is open is cancelled, whichever slots it covers.
        if (e.getView().getTitle().equals(pl.getServerSelector().getTitle())) e.setCancelled(true);
    }

    /**
     * Asks the BungeeCord proxy to move the player to the server.
     */
    private void sendToServer(Player p, String server) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            // The proxy reads the subchannel name first, then the target server, so this order
            // must stay.
            out.writeUTF("Connect");
            out.writeUTF(server);
        } catch (IOException ex) {
            // A stream held in memory has no real I/O to fail, so the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(ex);
        }
        // Sent through the player's own connection on the channel registered in onEnable.
        p.sendPluginMessage(pl, "BungeeCord", bytes.toByteArray());
    }
}
