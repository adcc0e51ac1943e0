// Stand-in for the server's plugin loader: reads plugin.yml from the class loader, creates the main
// class, registers its commands and permission defaults, and enables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    public static JavaPlugin load(Server server, ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException, java.io.IOException {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("No plugin.yml found");
            }
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()));
        description.getCommands().forEach((name, settings) -> {
            List<String> aliases = new ArrayList<>();
            Object alias = settings.get("aliases");
            if (alias instanceof List) {
                ((List<?>) alias).forEach(a -> aliases.add(String.valueOf(a)));
            } else if (alias != null) {
                aliases.add(String.valueOf(alias));
            }
            Object usage = settings.getOrDefault("usage", "/<command>");
            server.registerCommand(new PluginCommand(name, String.valueOf(usage)), aliases);
        });
        description.getPermissions().forEach((node, settings) ->
                server.setPermissionDefault(node, String.valueOf(settings.getOrDefault("default", "op"))));
        server.getPluginManager().addPlugin(plugin);
        server.print("[server] Enabling " + description.getName() + " v" + description.getVersion());
        // Enables the plugin at once, with no onLoad step before it; Bukkit loads every plugin
        // first and enables them afterwards.
        plugin.onEnable();
        return plugin;
    }
}
