// Stand-in for Bukkit's YamlConfiguration: reads and writes YAML through the real snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /**
     * Reads the file; a missing or broken file is reported and gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Object root = new Yaml().load(Files.readString(file.toPath()));
            // A top level that is not a map, such as a list, gives an empty configuration with no
            // report here, whereas Bukkit's loadConfiguration logs it as invalid.
            if (root instanceof Map) {
                fill(config, (Map<?, ?>) root);
            }
        } catch (IOException | RuntimeException e) {
            Bukkit.getServer().print("[server] Cannot load " + file + ": " + e);
        }
        return config;
    }

    private static void fill(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            Object stored = value;
            if (value instanceof Map) {
                ConfigurationSection child = new ConfigurationSection();
                fill(child, (Map<?, ?>) value);
                stored = child;
            }
            section.set(String.valueOf(key), stored);
        });
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            map.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
        }
        return map;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        return new Yaml(options).dump(toMap(this));
    }
}
