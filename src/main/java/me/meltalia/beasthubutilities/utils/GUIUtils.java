/*
 * Builds the plugin's configured items and menus: the hotbar a player gets (sword, bow, server
 * selector, settings head, info book, cosmetics), the server selector and info GUIs, and the
 * per-player settings GUI. Each loader reads a name, amount, glow flag, lore and 1-based slot from
 * a config section and applies colour codes or per-player placeholders. It then either builds the
 * item inline or passes the values to one of three builders, which add a hidden enchantment when
 * glow is on. Values pass through static fields shared by every method, so each call overwrites
 * what the previous one left. The two list GUIs fill every unused slot with a template entry whose
 * Slot is 0, or unset, since getInt then returns 0.
 */
package me.meltalia.beasthubutilities.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Apart from the constructor, every member is static, and the helpers reach the plugin through
 * BeastHubUtilitiesPlugin.getInstance().
 */
public class GUIUtils {

    /**
     * Set only by the constructor; the static methods never read it.
     */
    BeastHubUtilitiesPlugin pl;

    /**
     * 0-based inventory index of the entry being placed, computed as the config Slot minus one;
     * overwritten by each loader.
     */
    static int slot;
    static int amount;
    /**
     * True once the current GUI load has seen an entry whose computed slot is -1; reset to false
     * at the start of both list-GUI loaders.
     */
    static boolean autofill;
    static Material m;
    static String name;
    static String targetServer;
    static List<String> lore;
    /**
     * Replaced with a new list at the start of each list-GUI load and filled with every explicitly
     * placed slot, so the autofill pass can skip those indices.
     */
    public static ArrayList<Integer> takenSlots;
    static boolean glow;
    /**
     * Maps String.valueOf of a 0-based slot to the target server read for that slot, e.g. Slot 13
     * in config gives key "12"; rebuilt on every loadServerSelectorGUI call.
     */
    public static HashMap<String, String> serverCommands;
    /**
     * Template values for autofill, taken from the most recent entry with computed slot -1; a
     * later template entry replaces an earlier one.
     */
    static Material autofill_m;
    static String autofill_name;
    static List<String> autofill_lore;
    static boolean autofill_glow;
    static int autofill_amount;
    /**
     * Passed to createGuiItemSkull either as a player name or, when longer than 16 characters, to
     * Utils.createCustomSkull.
     */
    static String owner;

    /**
     * Keeps the plugin reference; none of the static helpers use this instance.
     */
    public GUIUtils(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
    }

    /**
     * Gives hotbar items to a player
     *
     * @param p            Player that will have items added to their inventory
     */
    public static void loadPlayerInventory(Player p){

        // Must run before the invisibility loop below, which looks up the manager's record for
        // every online player, including p.
        BeastHubUtilitiesPlugin.getInstance().getBhuManager().initPlayer(p);

        //Hotbar Sword
        if (BeastHubUtilitiesPlugin.getInstance().getConfig().getBoolean("Hotbar.Sword.Enabled")) {
            // A fresh sword is built on every call, so the name and lore reflect the current
            // config and placeholders for p.
            ItemStack sword = new ItemStack(Material.IRON_SWORD, 1);
            ItemMeta swordmeta = sword.getItemMeta();
            if (BeastHubUtilitiesPlugin.getInstance().getConfig().getBoolean("Hotbar.Sword.Glow")) {
                // Adds a level-1 enchantment only for the glint, with the unsafe flag set to true
                // so the level limit is ignored; HIDE_ENCHANTS keeps it out of the tooltip.
                swordmeta.addEnchant(Enchantment.DURABILITY, 1, true);
                swordmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }
            // Always uses the PVPOffName and PVPOffLore keys here, with placeholders resolved for
            // p.
            swordmeta.setDisplayName(Utils.setPlaceholders(p, BeastHubUtilitiesPlugin.getInstance().getConfig().getString("Hotbar.Sword.PVPOffName")));
            List<String> lore = new ArrayList<>();
            for (String s : BeastHubUtilitiesPlugin.getInstance().getConfig().getStringList("Hotbar.Sword.PVPOffLore")) {
                lore.add(Utils.setPlaceholders(p, s));
            }
            swordmeta.setLore(lore);
            sword.setItemMeta(swordmeta);
            // The plugin's sword_item_slot is used as the index directly, with no minus one,
            // unlike the PlayerSettingsGUI, InfoGUI and cosmetic slots.
            p.getInventory().setItem(BeastHubUtilitiesPlugin.getInstance().sword_item_slot, sword);
        }

        //Hotbar Bow
        if (BeastHubUtilitiesPlugin.getInstance().getConfig().getBoolean("Hotbar.Bow.Enabled")) {
            ItemStack bow = new ItemStack(Material.BOW, 1);
            ItemMeta bowmeta = bow.getItemMeta();
            if (BeastHubUtilitiesPlugin.getInstance().getConfig().getBoolean("Hotbar.Bow.Glow")) {
                bowmeta.addEnchant(Enchantment.DURABILITY, 1, true);
                bowmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }
            bowmeta.setDisplayName(Utils.setPlaceholders(p, BeastHubUtilitiesPlugin.getInstance().getConfig().getString("Hotbar.Bow.Name")));
            List<String> loreBow = new ArrayList<>();
            for (String s : BeastHubUtilitiesPlugin.getInstance().getConfig().getStringList("Hotbar.Bow.Lore")) {
                loreBow.add(Utils.setPlaceholders(p, s));
            }
            bowmeta.setLore(loreBow);
            bow.setItemMeta(bowmeta);
            // The bow slot comes from the plugin field bow_item_slot, used as-is like the sword
            // slot.
            p.getInventory().setItem(BeastHubUtilitiesPlugin.getInstance().bow_item_slot, bow);
            // One arrow at fixed index 11, which in a player inventory lies in the main storage
            // area, not the hotbar (indices 0 to 8).
            ItemStack arrow = new ItemStack(Material.ARROW, 1);
            p.getInventory().setItem(11, arrow);
        }

        //Hotbar Server-Selector
        if(BeastHubUtilitiesPlugin.getInstance().getServerSelector().isEnabled()){
            // Material, glow, name, lore and slot all come from the server selector object; the
            // name and lore are used as returned, with no placeholder pass here.
            ItemStack compass = new ItemStack(BeastHubUtilitiesPlugin.getInstance().getServerSelector().getMaterial(), 1);
            ItemMeta compassmeta = compass.getItemMeta();
            if (BeastHubUtilitiesPlugin.getInstance().getServerSelector().isGlow()) {
                compassmeta.addEnchant(Enchantment.DURABILITY, 1, true);
                compassmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }
            compassmeta.setDisplayName(BeastHubUtilitiesPlugin.getInstance().getServerSelector().getName());
            compassmeta.setLore(BeastHubUtilitiesPlugin.getInstance().getServerSelector().getLore());
            compass.setItemMeta(compassmeta);
            // getSlot() is used directly here, while the info book below subtracts one from its
            // getSlot().
            p.getInventory().setItem(BeastHubUtilitiesPlugin.getInstance().getServerSelector().getSlot(), compass);
        }

        //Hotbar PlayerSettingsSelector
        Material m = (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_13_R1) ? Material.PLAYER_HEAD : Material.LEGACY_SKULL_ITEM);
        // These writes go to the shared static fields, not locals, and so replace whatever a GUI
        // load left there.
        amount = BeastHubUtilitiesPlugin.getInstance().getConfig().getInt("PlayerSettingsGUI.Item.Amount");
        name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getConfig().getString("PlayerSettingsGUI.Item.Name"));
        glow = BeastHubUtilitiesPlugin.getInstance().getConfig().getBoolean("PlayerSettingsGUI.Item.Glow");
        // The player's own name is the owner, so the head takes that player's skin; player names
        // are at most 16 characters, so createGuiItemSkull takes its setOwner branch.
        owner = p.getName();
        lore=new ArrayList<>();

        for (String l : BeastHubUtilitiesPlugin.getInstance().getConfig().getStringList("PlayerSettingsGUI.Item.Lore")) {
            lore.add(Utils.setColor(l));
        }

        // Config Slot is 1-based: Slot 9 gives index 8, the rightmost hotbar slot.
        p.getInventory().setItem(BeastHubUtilitiesPlugin.getInstance().getConfig().getInt("PlayerSettingsGUI.Item.Slot")-1, createGuiItemSkull(m,
                name,
                lore,
                amount,
                glow,
                owner));

        // Every online player who has invisibility on gets p hidden from them, so a player given
        // this hotbar is hidden from those players straight away.
        for(Player player:Bukkit.getOnlinePlayers()){
            // Each online player must already have a manager record, because the result of
            // getPlayer is used without a check.
            if(BeastHubUtilitiesPlugin.getInstance().getBhuManager().getPlayer(player.getUniqueId()).isInvisibilityOn()) {
                BeastHubUtilitiesPlugin.getInstance().getBhuManager().getPlayer(player.getUniqueId()).hidePlayer(p);
            }
        }

        //Hotbar InfoGUI
        if(BeastHubUtilitiesPlugin.getInstance().getInfoGUIClass().isEnabled()) {
            // Only the glow flag is read from the main config (InfoGUI.Glow); enablement, name,
            // lore and slot come from the info GUI object.
            ItemStack book = new ItemStack(Material.BOOK, 1);
            ItemMeta bookMeta = book.getItemMeta();
            if (BeastHubUtilitiesPlugin.getInstance().getConfig().getBoolean("InfoGUI.Glow")) {
                bookMeta.addEnchant(Enchantment.DURABILITY, 1, true);
                bookMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }
            // The name is coloured here, but the lore is used as the object returns it.
            bookMeta.setDisplayName(Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getInfoGUIClass().getName()));
            bookMeta.setLore(BeastHubUtilitiesPlugin.getInstance().getInfoGUIClass().getLore());
            book.setItemMeta(bookMeta);
            // The info GUI slot is 1-based, so the object's slot 5 becomes index 4.
            p.getInventory().setItem(BeastHubUtilitiesPlugin.getInstance().getInfoGUIClass().getSlot() - 1, book);
        }

        // Cosmetics are placed last, so a cosmetic whose slot matches any item above replaces it.
        loadCosmetics(p);

    }

    /**
     * Removes items from player inventory.
     *
     * @param p        Player that will have items removed from their inventory
     */
    public static void unLoadPlayerInventory(Player p) {
        // The open inventory view is closed before the player's own inventory is emptied.
        p.closeInventory();
        // Each armour slot is set to AIR one by one before clear() empties the rest.
        p.getInventory().setHelmet(new ItemStack(Material.AIR));
        p.getInventory().setChestplate(new ItemStack(Material.AIR));
        p.getInventory().setLeggings(new ItemStack(Material.AIR));
        p.getInventory().setBoots(new ItemStack(Material.AIR));
        p.getInventory().clear();
    }

    /**
     * Loads items into server-selector inventory.
     *
     * @param inv      Server-Selector Gui
     * @param p        Player will have their placeholders set
     */
    public static void loadServerSelectorGUI(Inventory inv, Player p) {

        // Both shared collections are replaced rather than cleared, so a reference taken from an
        // earlier load keeps its old contents.
        takenSlots = new ArrayList<>();
        serverCommands = new HashMap<>();
        autofill = false;

        // Only the direct children of Servers are visited (getKeys(false)), in the order the
        // configuration section returns them.
        for (String server : BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getConfigurationSection("Servers").getKeys(false)) {
            for (String s : BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getConfigurationSection("Servers." + server).getKeys(false)) {

                // Worked example: Slot 1 gives index 0, the first slot; Slot 0, or a missing Slot,
                // gives -1 and marks this entry as the autofill template.
                slot = BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getInt("Servers." + server + ".Slot") - 1;

                // A template entry is neither placed, recorded in takenSlots, nor given a
                // serverCommands entry; continue moves straight on.
                if(slot==-1){
                    autofill = true;
                    // matchMaterial looks the configured item name up as a Material and returns
                    // null for an unknown name.
                    autofill_m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getString("Servers." + server + ".Item"));
                    autofill_amount = BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getInt("Servers." + server + ".Amount");
                    // Name and lore placeholders are resolved for p once, so every filler slot
                    // shows the same text.
                    autofill_name = Utils.setPlaceholders(p, BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getString("Servers." + server + ".Name"));
                    autofill_glow = BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getBoolean("Servers." + server + ".Glow");
                    autofill_lore = new ArrayList<>();
                    for (String l : BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getStringList("Servers." + server + ".Lore")) {
                        autofill_lore.add(Utils.setPlaceholders(p, l));
                    }
                    continue;
                }

                m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getString("Servers." + server + ".Item"));
                amount = BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getInt("Servers." + server + ".Amount");
                name = Utils.setPlaceholders(p, BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getString("Servers." + server + ".Name"));
                glow = BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getBoolean("Servers." + server + ".Glow");
                lore = new ArrayList<>();
                // The target server is resolved against p's placeholders too, so the stored value
                // can differ from player to player.
                targetServer = Utils.setPlaceholders(p, BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getString("Servers." + server + ".Server"));
                for (String l : BeastHubUtilitiesPlugin.getInstance().getServerSelectorConfig().getConfig().getStringList("Servers." + server + ".Lore")) {
                    lore.add(Utils.setPlaceholders(p, l));
                }
                // setItem overwrites any filler that an earlier autofill pass put in this slot.
                inv.setItem(slot, createServerSelectorGuiItem(m,
                        name,
                        lore,
                        amount,
                        glow));

                // Recording the index here keeps later autofill passes from covering this item.
                takenSlots.add(slot);

                // add different server selector option to hashmap here

                serverCommands.put(String.valueOf(slot), targetServer);

            }
            // This check sits inside the outer loop, so once a template is known it runs after
            // each server entry, filling every index from 0 to size - 1 not yet taken. Example:
            // size 27 with slots 10 and 12 taken fills the other 25. An index taken by a later
            // entry is first filled, then overwritten when that entry is placed.
            if(autofill){
                for(int i=0;i<BeastHubUtilitiesPlugin.getInstance().getServerSelector().getSize();i++){
                    if(!takenSlots.contains(i)){
                        inv.setItem(i, createServerSelectorGuiItem(autofill_m, autofill_name, autofill_lore, autofill_amount, autofill_glow));
                    }
                }
            }
        }

    }


    /**
     * Sets server-selector item name,lore,amount.
     *
     * @param material The Materials used to create item
     * @param name     Name of item
     * @param lore     lore of item
     * @param amount   Amount of item
     * @return The ItemStack created
     */
    protected static ItemStack createServerSelectorGuiItem(final Material material, final String name,
                                                           final List<String> lore, int amount, boolean glow) {
        // Create the item stack
        final ItemStack item = new ItemStack(material, amount);
        // Get the item meta
        final ItemMeta meta = item.getItemMeta();
        // Set the name of the item
        meta.setDisplayName(name);
        //Set glow?
        if (glow) {
            // Same glint approach as the hotbar: a hidden level-1 enchantment, added with the
            // unsafe flag set.
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        // Set the lore of the item
        meta.setLore(lore);
        // getItemMeta hands back a copy, so the edited meta must be set back on the item for any
        // of the changes to take effect.
        item.setItemMeta(meta);
        // Return our item
        return item;
    }

    /**
     * Loads items into info-gui
     *
     * @param inv InfoGUI gui
     */
    public static void loadInfoGUIGUI(Inventory inv) {
        // Only takenSlots and autofill are reset; serverCommands is left as the last server
        // selector load made it.
        takenSlots = new ArrayList<>();
        autofill = false;
        // Direct children of Items are visited in the order the section returns them.
        for (String item : BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getConfigurationSection("Items").getKeys(false)) {
            for (String s : BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getConfigurationSection("Items." + item).getKeys(false)) {
                // Same 1-based conversion as the server selector: Slot 3 gives index 2, and Slot 0
                // or unset gives -1.
                slot = BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getInt("Items." + item + ".Slot") - 1;

                // The template entry is coloured with setColor only; this GUI resolves no player
                // placeholders.
                if(slot==-1){
                    autofill = true;
                    autofill_m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getString("Items." + item + ".Item"));
                    autofill_amount = BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getInt("Items." + item + ".Amount");
                    autofill_name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getString("Items." + item + ".Name"));
                    autofill_glow = BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getBoolean("Items." + item + ".Glow");
                    autofill_lore = new ArrayList<>();
                    for (String l : BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getStringList("Items." + item + ".Lore")) {
                        autofill_lore.add(Utils.setColor(l));
                    }
                    continue;
                }

                // PLAYER_HEAD on 1.13 and later, LEGACY_SKULL_ITEM on older versions; an entry is
                // treated as a head only when its configured item matches the one for the running
                // version.
                Material material = (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_13_R1) ? Material.PLAYER_HEAD : Material.LEGACY_SKULL_ITEM);
                m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getString("Items." + item + ".Item"));
                // Any other material is built as a plain item and recorded, and continue skips the
                // skull path below.
                if (m != material) {
                    amount = BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getInt("Items." + item + ".Amount");
                    name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getString("Items." + item + ".Name"));
                    glow = BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getBoolean("Items." + item + ".Glow");
                    lore = new ArrayList<>();
                    for (String l : BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getStringList("Items." + item + ".Lore")) {
                        lore.add(Utils.setColor(l));
                    }
                    inv.setItem(slot, createInfoGUIGuiItem(m,
                            name,
                            lore,
                            amount, glow));

                    takenSlots.add(slot);

                    continue;

                }
                // From here on the entry is a head, so its Skin value is read and the item is
                // built as a skull.
                m = material;
                amount = BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getInt("Items." + item + ".Amount");
                name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getString("Items." + item + ".Name"));
                glow = BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getBoolean("Items." + item + ".Glow");
                // Skin becomes the owner string; a value longer than 16 characters goes to
                // Utils.createCustomSkull rather than being set as a player name.
                owner = BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getString("Items." + item + ".Skin");
                lore = new ArrayList<>();

                for (String l : BeastHubUtilitiesPlugin.getInstance().getInfoGUI().getConfig().getStringList("Items." + item + ".Lore")) {
                    lore.add(Utils.setColor(l));
                }
                inv.setItem(slot, createGuiItemSkull(m,
                        name,
                        lore,
                        amount,
                        glow, owner));

                // Head entries are recorded too, so autofill never covers them.
                takenSlots.add(slot);
            }
            // Same fill pass as the server selector, but the size comes from getInfoGUIClass() and
            // filler is built with createInfoGUIGuiItem.
            if(autofill){
                for(int i=0;i<BeastHubUtilitiesPlugin.getInstance().getInfoGUIClass().getSize();i++){
                    if(!takenSlots.contains(i)){
                        inv.setItem(i, createInfoGUIGuiItem(autofill_m, autofill_name, autofill_lore, autofill_amount, autofill_glow));
                    }
                }
            }
        }

    }

    /**
     * Sets skull item name,lore,owner.
     *
     * @param material The Material used to create the item
     * @param name     Name of item
     * @param lore     Lore of item
     * @param amount   Amount of item
     * @param owner    The Player name whose skin we will use
     * @return The ItemStack created
     */
    protected static ItemStack createGuiItemSkull(final Material material, final String name,
                                                  final List<String> lore, int amount, boolean glow, String owner) {
        // Create the item stack
        final ItemStack sk = new ItemStack(material, amount);
        // The durability is set only on versions older than 1.13, before the meta is read.
        if (!MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_13_R1)) {
            sk.setDurability((short) 3);
        }
        // Get the item meta
        SkullMeta sim = (SkullMeta) sk.getItemMeta();

        // Set the name of the item
        sim.setDisplayName(name);

        //set item glow
        if (glow) {
            sim.addEnchant(Enchantment.DURABILITY, 1, true);
            sim.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        // Set the lore of the item
        sim.setLore(lore);

        // A string up to 16 characters is used as a player name; anything longer is passed with
        // the meta to Utils.createCustomSkull, and the meta it returns is applied to the item.
        if (owner.length() > 16) {
            sk.setItemMeta(Utils.createCustomSkull(sim, owner));
        } else {
            // The name-based owner setter; the skin comes from the named player.
            sim.setOwner(owner);
            sk.setItemMeta(sim);
        }
        // Return our item
        return sk;
    }

    /**
     * Sets info-gui item name,lore,amount.
     *
     * @param material The Material used to create the item
     * @param name     Name of item
     * @param lore     Lore of item
     * @param amount   Amount of item
     * @return The ItemStack created
     */
    protected static ItemStack createInfoGUIGuiItem(final Material material, final String name,
                                                    final List<String> lore, final int amount, boolean glow) {
        // Create the item stack
        final ItemStack item = new ItemStack(material, amount);
        // Get the item meta
        final ItemMeta meta = item.getItemMeta();
        // Set the name of the item
        meta.setDisplayName(name);
        // A hidden level-1 enchantment supplies the glint, as in the other builders.
        if (glow) {
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        // Set the lore of the item
        meta.setLore(lore);
        // The meta copy must be written back on the item, or none of the changes show.
        item.setItemMeta(meta);
        // Return our item
        return item;
    }
    /**
     * Places one item per entry under Hotbar.Cosmetics, each with a fixed amount of 1, its
     * colour-coded name and lore, and its 1-based Slot; it writes no shared static fields.
     */
    public static void loadCosmetics(Player p){
        for (String cosmetic : BeastHubUtilitiesPlugin.getInstance().getConfig().getConfigurationSection("Hotbar.Cosmetics").getKeys(false)) {
            for (String s : BeastHubUtilitiesPlugin.getInstance().getConfig().getConfigurationSection("Hotbar.Cosmetics." + cosmetic).getKeys(false)) {
                // matchMaterial turns the configured item name into a Material, returning null for
                // an unknown name.
                ItemStack item = new ItemStack(Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getConfig().getString("Hotbar.Cosmetics." + cosmetic + ".Item")), 1);
                ItemMeta itemMeta = item.getItemMeta();
                if (BeastHubUtilitiesPlugin.getInstance().getConfig().getBoolean("Hotbar.Cosmetics." + cosmetic + ".Glow")) {
                    itemMeta.addEnchant(Enchantment.DURABILITY, 1, true);
                    itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                }
                itemMeta.setDisplayName(Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getConfig().getString("Hotbar.Cosmetics." + cosmetic + ".Name")));
                List<String> lore = new ArrayList<>();
                for (String l : BeastHubUtilitiesPlugin.getInstance().getConfig().getStringList("Hotbar.Cosmetics." + cosmetic + ".Lore")) {
                    lore.add(Utils.setColor(l));
                }
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);
                // Slot is 1-based: Slot 5 puts the item at index 4.
                p.getInventory().setItem(BeastHubUtilitiesPlugin.getInstance().getConfig().getInt("Hotbar.Cosmetics." + cosmetic + ".Slot") - 1, item);
            }
        }
    }

    /**
     * Draws the five settings toggles (Speed, Jump, HidePlayers, Fly, Chat) in that order. For
     * each, it picks the WhenEnabled or WhenDisabled config block, or Hidden or NotHidden for
     * HidePlayers, from p's current state, then places it only if ShowOptionInGUI is true. Every
     * block reads through the shared static fields.
     */
    public static void loadPlayerGUI(Inventory inv, Player p){

        //Speed check
        if(BeastHubUtilitiesPlugin.getInstance().getBhuManager().getPlayer(p.getUniqueId()).isSpeedOn()) {
            // With speed on, the enabled block supplies every value, including the slot, so the
            // two states can sit in different slots.
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Speed.WhenEnabled.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Speed.WhenEnabled.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Speed.WhenEnabled.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Speed.WhenEnabled.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Speed.WhenEnabled.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.Speed.WhenEnabled.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }else{
            // With speed off, the WhenDisabled block supplies the slot and appearance.
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Speed.WhenDisabled.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Speed.WhenDisabled.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Speed.WhenDisabled.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Speed.WhenDisabled.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Speed.WhenDisabled.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.Speed.WhenDisabled.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }

        //Speed show option in GUI
        if(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Speed.ShowOptionInGUI")) {
            // The values above are always read, but they are placed only when the option is shown.
            // The builder used is the generic plain-item one, shared with the info GUI.
            inv.setItem(slot, createInfoGUIGuiItem(m,
                    name,
                    lore,
                    amount, glow));
        }

        //Jump check
        if(BeastHubUtilitiesPlugin.getInstance().getBhuManager().getPlayer(p.getUniqueId()).isJumpOn()) {
            // Jump follows the same pattern, and these writes replace the Speed values in the
            // shared fields.
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Jump.WhenEnabled.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Jump.WhenEnabled.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Jump.WhenEnabled.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Jump.WhenEnabled.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Jump.WhenEnabled.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.Jump.WhenEnabled.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }else{
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Jump.WhenDisabled.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Jump.WhenDisabled.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Jump.WhenDisabled.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Jump.WhenDisabled.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Jump.WhenDisabled.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.Jump.WhenDisabled.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }

        //Jump show option in GUI
        if(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Jump.ShowOptionInGUI")) {
            // Placed only when ShowOptionInGUI is true for Jump; otherwise the slot keeps what it
            // held before.
            inv.setItem(slot, createInfoGUIGuiItem(m,
                    name,
                    lore,
                    amount, glow));
        }

        //Invisibility check
        if(BeastHubUtilitiesPlugin.getInstance().getBhuManager().getPlayer(p.getUniqueId()).isInvisibilityOn()) {
            // HidePlayers uses the Hidden and NotHidden keys, chosen by the invisibility flag,
            // which is the same flag the hotbar loader uses to hide joining players.
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.HidePlayers.Hidden.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.HidePlayers.Hidden.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.HidePlayers.Hidden.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.HidePlayers.Hidden.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.HidePlayers.Hidden.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.HidePlayers.Hidden.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }else{
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.HidePlayers.NotHidden.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.HidePlayers.NotHidden.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.HidePlayers.NotHidden.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.HidePlayers.NotHidden.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.HidePlayers.NotHidden.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.HidePlayers.NotHidden.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }

        //Invisibility show option in GUI
        if(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.HidePlayers.ShowOptionInGUI")) {
            // Shown only when HidePlayers.ShowOptionInGUI is true.
            inv.setItem(slot, createInfoGUIGuiItem(m,
                    name,
                    lore,
                    amount, glow));
        }

        //Fly check
        if(BeastHubUtilitiesPlugin.getInstance().getBhuManager().getPlayer(p.getUniqueId()).isFlyOn()) {
            // Fly follows the same enabled or disabled selection as the other toggles.
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Fly.WhenEnabled.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Fly.WhenEnabled.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Fly.WhenEnabled.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Fly.WhenEnabled.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Fly.WhenEnabled.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.Fly.WhenEnabled.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }else{
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Fly.WhenDisabled.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Fly.WhenDisabled.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Fly.WhenDisabled.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Fly.WhenDisabled.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Fly.WhenDisabled.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.Fly.WhenDisabled.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }

        //Fly show option in GUI
        if(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Fly.ShowOptionInGUI")) {
            // Shown only when Fly.ShowOptionInGUI is true.
            inv.setItem(slot, createInfoGUIGuiItem(m,
                    name,
                    lore,
                    amount, glow));
        }

        //Chat check
        if(BeastHubUtilitiesPlugin.getInstance().getBhuManager().getPlayer(p.getUniqueId()).isChatOn()) {
            // Chat is the last toggle, so its values are what the shared static fields hold after
            // this method returns.
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Chat.WhenEnabled.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Chat.WhenEnabled.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Chat.WhenEnabled.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Chat.WhenEnabled.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Chat.WhenEnabled.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.Chat.WhenEnabled.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }else{
            slot = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Chat.WhenDisabled.Slot") - 1;
            m = Material.matchMaterial(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Chat.WhenDisabled.Item"));
            amount = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Chat.WhenDisabled.Amount");
            name = Utils.setColor(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getString("Settings.Chat.WhenDisabled.Name"));
            glow = BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Chat.WhenDisabled.Glow");
            lore = new ArrayList<>();
            for (String l : BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getStringList("Settings.Chat.WhenDisabled.Lore")) {
                lore.add(Utils.setColor(l));
            }
        }

        //Chat show option in GUI
        if(BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getBoolean("Settings.Chat.ShowOptionInGUI")) {
            // Shown only when Chat.ShowOptionInGUI is true; two toggles configured with the same
            // slot leave the later one in place.
            inv.setItem(slot, createInfoGUIGuiItem(m,
                    name,
                    lore,
                    amount, glow));
        }

    }

}
