// Stand-in for Bukkit's PluginDescriptionFile: what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) {
        this.yaml = new Yaml().load(stream);
    }

    /**
     * A missing key gives the string "null" here; Bukkit rejects a plugin.yml that lacks name,
     * main or version.
     */
    public String getName() {
        return String.valueOf(yaml.get("name"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public Map<String, Map<String, Object>> getCommands() {
        return section("commands");
    }

    /**
     * Each declared permission node with its settings (the stand-in reads only "default").
     */
    public Map<String, Map<String, Object>> getPermissions() {
        return section("permissions");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> section(String key) {
        Map<String, Map<String, Object>> section = new LinkedHashMap<>();
        if (yaml.get(key) instanceof Map) {
            ((Map<String, Object>) yaml.get(key)).forEach((name, value) ->
                    section.put(name, value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>()));
        }
        return section;
    }
}
