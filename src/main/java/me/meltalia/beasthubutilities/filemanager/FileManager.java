package me.meltalia.beasthubutilities.filemanager;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One yml file in the plugin folder, copied from the jar on first start and never over an
 * existing file.
 */
public class FileManager {

    private final File file;
    private FileConfiguration config;

    public FileManager(JavaPlugin pl, String name) {
        this.file = new File(pl.getDataFolder(), name);
        pl.saveResource(name, false);
        reloadConfig();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig() {
        YamlCommentor.saveCommented(config, file);
        YamlCommentor.fixComments(config, file);
    }
}
