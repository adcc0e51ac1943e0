/*
 * Runs the player-settings menu: right-clicking with the configured player head opens it, and
 * clicks inside it toggle speed, jump, player hiding, fly and chat. The opener matches the held
 * item by a version-dependent material and its coloured display name. It then builds the inventory
 * from the player-GUI config's Size and Title and fills it through GUIUtils.loadPlayerGUI. Clicks
 * are tied to the menu by its title, and the clicked item is matched to a setting by material and
 * name. Each toggle checks its permission, flips the state in the plugin manager and redraws the
 * menu in place.
 */
package me.meltalia.beasthubutilities.listeners;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;
import me.meltalia.beasthubutilities.utils.GUIUtils;
import me.meltalia.beasthubutilities.utils.MinecraftVersion;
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
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerGUIEvent implements Listener {

    BeastHubUtilitiesPlugin pl;

    public PlayerGUIEvent(BeastHubUtilitiesPlugin pl){
        this.pl = pl;
    }

    @EventHandler
    public void playerGUIEvent(PlayerInteractEvent e){
        Player p = e.getPlayer();
        if(!(e.getAction().equals(Action.RIGHT_CLICK_AIR))&& !(e.getAction().equals(Action.RIGHT_CLICK_BLOCK))) return;

        // The PLAYER_HEAD constant exists only from 1.13, so older servers look up the head by the
        // name SKULL_ITEM at runtime through matchMaterial.
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_13_R1)) {
            if(p.getInventory().getItemInMainHand().getType() != Material.PLAYER_HEAD) return;
        }else{
             if(p.getInventory().getItemInMainHand().getType() != Material.matchMaterial("SKULL_ITEM")) return;
        }

        // Only a head whose display name equals the configured name, with colour codes applied and
        // case ignored, opens the menu; any other head's right-click goes through normally.
        if(!(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName()).equalsIgnoreCase(Utils.setColor(pl.getConfig().getString("PlayerSettingsGUI.Item.Name"))))return;

        // The interaction is cancelled before the permission check, so the head is neither placed
        // nor used even when the menu is refused.
        e.setCancelled(true);

        if(!p.hasPermission("beasthubutilities.playergui.use")) {
            // Unlike the other permission messages in this class, this one is colour-translated
            // before Utils.sendMessage receives it.
            Utils.sendMessage(p, ChatColor.translateAlternateColorCodes('&',"%prefix% &cYou do not have permission to use PlayerSettingsGUI"));
            return;
        }

        // Size comes straight from config, and Bukkit rejects a chest size that is not a multiple
        // of nine or is above 54, so for example 27 works and 30 does not.
        Inventory inv = Bukkit.createInventory(null, pl.getPlayerGUIConfig().getConfig().getInt("Size"), Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Title")));
        initializeInv(inv,p);
        p.openInventory(inv);
    }

    /**
     * A public wrapper that fills the menu for a given player; the toggle handlers call
     * GUIUtils.loadPlayerGUI directly instead.
     */
    public void initializeInv(Inventory inv,Player p){
        GUIUtils.loadPlayerGUI(inv, p);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        if (e.getClickedInventory() == null) return;
        if (!Utils.reachesMenu(e)) return;
        // The title is compared after colour codes are applied, ignoring case, the same way the
        // view was titled when it was created.
        if (!e.getWhoClicked().getOpenInventory().getTitle().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Title")))) return;

        // Cancelled before any item is examined, so items never move, even on clicks that match no
        // setting. A click in the player's own inventory is only cancelled.
        e.setCancelled(true);
        if (e.getClickedInventory().getType() != InventoryType.CHEST) return;

        final ItemStack clickedItem = e.getCurrentItem();
        final Player p = (Player) e.getWhoClicked();
        final Inventory inv = e.getClickedInventory();

        // Each setting has two item entries, one per state. A configured name that matchMaterial
        // cannot resolve yields null, and such an entry then matches no clicked item.
        Material speedOnMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.Speed.WhenEnabled.Item"));
        Material speedOffMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.Speed.WhenDisabled.Item"));

        Material jumpOnMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.Jump.WhenEnabled.Item"));
        Material jumpOffMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.Jump.WhenDisabled.Item"));

        Material hideOnMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.HidePlayers.Hidden.Item"));
        Material hideOffMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.HidePlayers.NotHidden.Item"));

        Material flyOnMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.Fly.WhenEnabled.Item"));
        Material flyOffMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.Fly.WhenDisabled.Item"));

        Material chatOnMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.Chat.WhenEnabled.Item"));
        Material chatOffMaterial = Material.matchMaterial(pl.getPlayerGUIConfig().getConfig().getString("Settings.Chat.WhenDisabled.Item"));

        // An empty slot or air stops here, before any item meta is read.
        if(clickedItem == null || clickedItem.getType().equals(Material.AIR)) return;

        // Both state items of a setting call the same toggle, and the toggle reads the current
        // state itself, so the clicked item only serves to recognise the setting. For example, if
        // the manager says speed is on, handleSpeed turns it off whichever of the two speed items
        // was clicked.
        if(clickedItem.getType().equals(speedOnMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.Speed.WhenEnabled.Name")))){
            handleSpeed(p,inv);
        }
        // These checks are not chained with else: if two settings share a material and a name, one
        // click runs both toggles.
        if(clickedItem.getType().equals(speedOffMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.Speed.WhenDisabled.Name")))){
            handleSpeed(p,inv);
        }

        if(clickedItem.getType().equals(jumpOnMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.Jump.WhenEnabled.Name")))){
            handleJump(p,inv);
        }
        if(clickedItem.getType().equals(jumpOffMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.Jump.WhenDisabled.Name")))){
            handleJump(p,inv);
        }

        if(clickedItem.getType().equals(hideOnMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.HidePlayers.Hidden.Name")))){
            handleHide(p,inv);
        }
        if(clickedItem.getType().equals(hideOffMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.HidePlayers.NotHidden.Name")))) {
            handleHide(p, inv);
        }

        if(clickedItem.getType().equals(flyOnMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.Fly.WhenEnabled.Name")))){
            handleFly(p,inv);
        }
        if(clickedItem.getType().equals(flyOffMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.Fly.WhenDisabled.Name")))){
            handleFly(p,inv);
        }

        // The chat flag toggled here is the one ChatListener checks when deciding whether this
        // player receives other players' messages.
        if(clickedItem.getType().equals(chatOnMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.Chat.WhenEnabled.Name")))){
            handleChat(p,inv);
        }
        if(clickedItem.getType().equals(chatOffMaterial)
                && clickedItem.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Settings.Chat.WhenDisabled.Name")))) {
            handleChat(p, inv);
        }



    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent e) {

        // Any drag is cancelled while the view carries the menu's title, including drags into the
        // player's own inventory.
        if (e.getView().getTitle().equalsIgnoreCase(Utils.setColor(pl.getPlayerGUIConfig().getConfig().getString("Title"))))
            e.setCancelled(true);
    }

    /**
     * All five toggles follow the same pattern. A missing permission gets a fixed refusal message
     * and nothing changes. Otherwise the state is read from the manager entry, its opposite is
     * written back, and the menu is redrawn.
     */
    private void handleSpeed(Player p, Inventory inv){
        if(!p.hasPermission("beasthubutilities.playergui.speed")){
            Utils.sendMessage(p,"%prefix% &cYou don't have permission to modify speed");
            return;
        }
        if(pl.getBhuManager().getPlayer(p.getUniqueId()).isSpeedOn()){
            pl.getBhuManager().getPlayer(p.getUniqueId()).changeSpeed(false);
            // Confirmation messages come from the messages config through the plugin singleton
            // rather than pl; a missing key passes null to Utils.sendMessage.
            Utils.sendMessage(p,BeastHubUtilitiesPlugin.getInstance().getMessages().getConfig().getString("Messages.PlayerGUI.SpeedDisabled"));
        }else{
            pl.getBhuManager().getPlayer(p.getUniqueId()).changeSpeed(true);
            Utils.sendMessage(p,BeastHubUtilitiesPlugin.getInstance().getMessages().getConfig().getString("Messages.PlayerGUI.SpeedEnabled"));
        }
        // Redrawing the same inventory object updates the open menu without closing and reopening
        // it.
        GUIUtils.loadPlayerGUI(inv,p);
    }

    private void handleJump(Player p, Inventory inv) {
        if(!p.hasPermission("beasthubutilities.playergui.jump")){
            Utils.sendMessage(p,"%prefix% &cYou don't have permission to modify jump");
            return;
        }
        if(pl.getBhuManager().getPlayer(p.getUniqueId()).isJumpOn()){
            pl.getBhuManager().getPlayer(p.getUniqueId()).changeJump(false);
            Utils.sendMessage(p,BeastHubUtilitiesPlugin.getInstance().getMessages().getConfig().getString("Messages.PlayerGUI.JumpDisabled"));
        }else{
            pl.getBhuManager().getPlayer(p.getUniqueId()).changeJump(true);
            Utils.sendMessage(p,BeastHubUtilitiesPlugin.getInstance().getMessages().getConfig().getString("Messages.PlayerGUI.JumpEnabled"));
        }
        GUIUtils.loadPlayerGUI(inv,p);
    }

    private void handleHide(Player p, Inventory inv) {
        if(!p.hasPermission("beasthubutilities.playergui.hide")){
            Utils.sendMessage(p,"%prefix% &cYou don't have permission to Hide Players");
            return;
        }
        // Unlike the other toggles, hiding sends no confirmation message; only the redrawn item
        // shows the change.
        if(pl.getBhuManager().getPlayer(p.getUniqueId()).isInvisibilityOn()) {
            pl.getBhuManager().getPlayer(p.getUniqueId()).setInvisibility(false);
        }else {
            pl.getBhuManager().getPlayer(p.getUniqueId()).setInvisibility(true);
        }
        GUIUtils.loadPlayerGUI(inv,p);
    }

    private void handleFly(Player p, Inventory inv) {
        if(!p.hasPermission("beasthubutilities.playergui.fly")){
            Utils.sendMessage(p,"%prefix% &cYou don't have permission to change fly");
            return;
        }
        if(pl.getBhuManager().getPlayer(p.getUniqueId()).isFlyOn()){
            pl.getBhuManager().getPlayer(p.getUniqueId()).changeFly(false);
            Utils.sendMessage(p,BeastHubUtilitiesPlugin.getInstance().getMessages().getConfig().getString("Messages.PlayerGUI.FlyDisabled"));
        }else{
            // Fly is forced on for creative players at join in JoinQuitEvent, and this toggle can
            // still turn it off afterwards.
            pl.getBhuManager().getPlayer(p.getUniqueId()).changeFly(true);
            Utils.sendMessage(p,BeastHubUtilitiesPlugin.getInstance().getMessages().getConfig().getString("Messages.PlayerGUI.FlyEnabled"));
        }
        GUIUtils.loadPlayerGUI(inv,p);
    }

    private void handleChat(Player p, Inventory inv) {
        if(!p.hasPermission("beasthubutilities.playergui.chat")){
            Utils.sendMessage(p,"%prefix% &cYou don't have permission to hide chat");
            return;
        }
        if(pl.getBhuManager().getPlayer(p.getUniqueId()).isChatOn()){
            pl.getBhuManager().getPlayer(p.getUniqueId()).changeChat(false);
            Utils.sendMessage(p,BeastHubUtilitiesPlugin.getInstance().getMessages().getConfig().getString("Messages.PlayerGUI.ChatDisabled"));
        }else{
            pl.getBhuManager().getPlayer(p.getUniqueId()).changeChat(true);
            Utils.sendMessage(p,BeastHubUtilitiesPlugin.getInstance().getMessages().getConfig().getString("Messages.PlayerGUI.ChatEnabled"));
        }
        GUIUtils.loadPlayerGUI(inv,p);
    }

}
