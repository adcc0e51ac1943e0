/*
 * Opens the info menu when a player right-clicks with a book in the main hand, and keeps that menu
 * read-only. The interact handler checks the action, the held item and the permission. It then
 * builds an inventory sized and titled from the plugin's info-GUI settings and fills it through
 * GUIUtils. The click and drag handlers recognise the menu only by comparing the open view's
 * title, with colour codes translated and case ignored, against the configured title. Any other
 * inventory with the same title is therefore locked too.
 */
package me.meltalia.beasthubutilities.listeners;

import java.util.ArrayList;
import java.util.List;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;
import me.meltalia.beasthubutilities.utils.GUIUtils;
import me.meltalia.beasthubutilities.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class InfoGUIEvent implements Listener {
    BeastHubUtilitiesPlugin pl;
    int slot;
    int amount;
    boolean autofill;
    Material m;
    String name;
    String owner;
    List<String> lore;
    ArrayList<Integer> takenSlots = new ArrayList<>();
    boolean glow;
    Material autofill_m;
    String autofill_name;
    List<String> autofill_lore;
    boolean autofill_glow;
    int autofill_amount;

    public InfoGUIEvent(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
    }

    @EventHandler
    public void OnBookClick(PlayerInteractEvent e){

        Player p = e.getPlayer();

        // Only right-clicks, on air or on a block, open the menu; left clicks and physical actions
        // pass through untouched.
        if(!(e.getAction().equals(Action.RIGHT_CLICK_AIR)) && !(e.getAction().equals(Action.RIGHT_CLICK_BLOCK))) return;

        if(p.getInventory().getItemInMainHand().getType() != Material.BOOK)return;

        if(!p.hasPermission("beasthubutilities.infoGUI.use")){

            Utils.sendMessage(p,"%prefix% &cYou do not have permission to use InfoGUI");

            return;

        }

        // No inventory holder is passed, so the menu can later be recognised only by its title.
        Inventory inv = Bukkit.createInventory(null, pl.getInfoGUIClass().getSize(), pl.getInfoGUIClass().getTitle());
        initializeInv(inv);
        p.openInventory(inv);

    }

    public void initializeInv(Inventory inv){
        GUIUtils.loadInfoGUIGUI(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (e.getClickedInventory() == null) return;
        // Clicks for which Utils.reachesMenu returns false are never cancelled, whatever the open
        // title.
        if (!Utils.reachesMenu(e)) return;
        if (!e.getWhoClicked().getOpenInventory().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',pl.getInfoGUIClass().getTitle())))
            return;
        // Every click that reaches the menu is cancelled so its items can't be taken out.
        e.setCancelled(true);
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent e) {
        // Drags are cancelled while the menu, known by its title, is open.
        if (e.getView().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',pl.getInfoGUIClass().getTitle())))
            e.setCancelled(true);
    }
}
