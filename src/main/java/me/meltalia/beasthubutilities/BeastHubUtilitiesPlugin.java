/*
 * Starts the plugin: it stores a static instance, writes the default config.yml, and loads five
 * more yml files through FileManager. It then builds the helpers that read those files, works out
 * the hotbar indexes, wires three commands and seven listeners, and opens the outgoing BungeeCord
 * channel. Last, it starts the time and weather lock, hooks PlaceholderAPI when that plugin is
 * present, and checks for a newer version. InfoGUI and ServerSelector read the files on every
 * call, so reload() only has to re-read the files and recompute the slot fields. The two string
 * sets are handed out by reference, so every caller shares and changes the same sets.
 */
package me.meltalia.beasthubutilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import me.meltalia.beasthubutilities.commands.MainCmd;
import me.meltalia.beasthubutilities.commands.SetSpawnCmd;
import me.meltalia.beasthubutilities.commands.SpawnCmd;
import me.meltalia.beasthubutilities.filemanager.FileManager;
import me.meltalia.beasthubutilities.listeners.ChatListener;
import me.meltalia.beasthubutilities.listeners.DropEvent;
import me.meltalia.beasthubutilities.listeners.InfoGUIEvent;
import me.meltalia.beasthubutilities.listeners.JoinQuitEvent;
import me.meltalia.beasthubutilities.listeners.PlayerGUIEvent;
import me.meltalia.beasthubutilities.listeners.ServerSelectorEvent;
import me.meltalia.beasthubutilities.listeners.VoidListener;
import me.meltalia.beasthubutilities.placeholders.PlaceholdersExtension;
import me.meltalia.beasthubutilities.utils.InfoGUI;
import me.meltalia.beasthubutilities.utils.ServerSelector;
import me.meltalia.beasthubutilities.utils.TimeWeather;
import me.meltalia.beasthubutilities.utils.Utils;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: loads its files, registers its commands and listeners, and starts the
 * time and weather lock.
 */
public class BeastHubUtilitiesPlugin extends JavaPlugin {

    /**
     * Null until onEnable runs. Utils.getPrefix reaches the messages file through it, so a log
     * sent before the messages file is loaded would fail.
     */
    private static BeastHubUtilitiesPlugin instance;

    /**
     * Set only by checkForUpdate at startup. A disabled check, a failed read or an equal version
     * leaves it false.
     */
    public boolean isThereNewVersion;
    /**
     * Raw inventory indexes: the config's one-based Slot less one.
     */
    public int sword_item_slot;
    /**
     * Example: "Hotbar.Bow.Slot: 2" gives 1. A missing key gives getInt's 0, so the index becomes
     * -1.
     */
    public int bow_item_slot;

    private BHUManager bhuManager;
    private FileManager data;
    private FileManager messages;
    private FileManager infoGUI;
    private FileManager serverSelectorConfig;
    private FileManager playerGUIConfig;
    private InfoGUI infoGUIClass;
    private ServerSelector serverSelector;
    /**
     * Not cleared by reload(), so its contents outlive a config reload.
     */
    private final HashSet<String> enableProces = new HashSet<>();
    private final HashSet<String> pvpEnable = new HashSet<>();

    @Override
    public void onEnable() {
        // Set first, so that the constructors below and Utils.getPrefix can reach the plugin.
        instance = this;
        // Writes config.yml only when it is absent, so edited settings are kept.
        saveDefaultConfig();
        // The files must be loaded before the helpers and loadSlots below read from them.
        data = new FileManager(this, "data.yml");
        messages = new FileManager(this, "messages.yml");
        infoGUI = new FileManager(this, "infogui.yml");
        serverSelectorConfig = new FileManager(this, "serverselector.yml");
        playerGUIConfig = new FileManager(this, "playergui.yml");
        bhuManager = new BHUManager(this);
        infoGUIClass = new InfoGUI(this);
        serverSelector = new ServerSelector(this);
        loadSlots();

        // Each name must be declared in plugin.yml, otherwise getCommand returns null and this
        // line throws.
        getCommand("beasthubutilities").setExecutor(new MainCmd(this));
        getCommand("spawn").setExecutor(new SpawnCmd(this));
        getCommand("setspawn").setExecutor(new SetSpawnCmd(this));

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new ChatListener(this), this);
        pm.registerEvents(new DropEvent(this), this);
        pm.registerEvents(new InfoGUIEvent(this), this);
        pm.registerEvents(new JoinQuitEvent(this), this);
        pm.registerEvents(new PlayerGUIEvent(this), this);
        pm.registerEvents(new VoidListener(this), this);
        pm.registerEvents(new ServerSelectorEvent(this), this);
        // Must be registered before ServerSelectorEvent sends its Connect messages on this
        // channel.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        new TimeWeather(this);
        // The expansion is only built when PlaceholderAPI is loaded.
        if (pm.getPlugin("PlaceholderAPI") != null) {
            new PlaceholdersExtension(this).register();
        }
        // Runs last, because a failure is logged with the prefix from the messages file loaded
        // above.
        checkForUpdate();
    }

    /**
     * Reads the newest version as plain text from UpdateCheckURL; any other version than this one
     * counts as new. A failed read is logged and leaves isThereNewVersion false.
     */
    private void checkForUpdate() {
        // A missing key counts as true.
        if (!getConfig().getBoolean("UpdateNotifications", true)) {
            return;
        }
        try {
            // An empty UpdateCheckURL such as '' makes the URL constructor throw
            // MalformedURLException, an IOException, so the failure is logged below rather than
            // escaping onEnable.
            URLConnection connection = new URL(getConfig().getString("UpdateCheckURL")).openConnection();
            // This runs on the server's startup thread, so the connect and each read wait at most
            // five seconds.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                String latest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                // trim() drops a trailing newline, so "9.9.9\n" becomes "9.9.9" and differs from
                // "1.2.1", giving true. Any mismatch counts, including an older version.
                isThereNewVersion = !latest.equals(getDescription().getVersion());
            }
        } catch (IOException e) {
            Utils.sendLog("&cCould not check for updates: " + e);
        }
    }

    /**
     * Re-reads config.yml and the five other files, and the slots taken from them.
     */
    public void reload() {
        // config.yml is re-read before loadSlots so the slots come from the new values.
        reloadConfig();
        data.reloadConfig();
        messages.reloadConfig();
        infoGUI.reloadConfig();
        serverSelectorConfig.reloadConfig();
        playerGUIConfig.reloadConfig();
        loadSlots();
    }

    private void loadSlots() {
        // Example: "Hotbar.Sword.Slot: 3" gives raw index 2.
        sword_item_slot = getConfig().getInt("Hotbar.Sword.Slot") - 1;
        bow_item_slot = getConfig().getInt("Hotbar.Bow.Slot") - 1;
    }

    public static BeastHubUtilitiesPlugin getInstance() {
        return instance;
    }

    public BHUManager getBhuManager() {
        return bhuManager;
    }

    public FileManager getData() {
        return data;
    }

    public FileManager getMessages() {
        return messages;
    }

    public FileManager getInfoGUI() {
        return infoGUI;
    }

    public FileManager getServerSelectorConfig() {
        return serverSelectorConfig;
    }

    public FileManager getPlayerGUIConfig() {
        return playerGUIConfig;
    }

    public InfoGUI getInfoGUIClass() {
        return infoGUIClass;
    }

    public ServerSelector getServerSelector() {
        return serverSelector;
    }

    public HashSet<String> getEnableProces() {
        return enableProces;
    }

    public HashSet<String> getPvpEnable() {
        return pvpEnable;
    }
}
