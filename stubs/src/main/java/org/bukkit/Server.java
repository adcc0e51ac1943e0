// Stand-in for the Bukkit server: its worlds, online players, commands, permission defaults,
// scheduler and console, all in memory. Everything it prints goes to one stream.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

public class Server {

    private final PrintStream out;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    private static final class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    public Server(PrintStream out) {
        this.out = out;
        for (String name : new String[]{"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new World(name));
        }
        // PlaceholderAPI is installed beside the plugin; its stand-in lives in me.clip.placeholderapi.
        pluginManager.addPlugin(() -> "PlaceholderAPI");
    }

    public void print(String line) {
        out.println(line);
    }

    public World getWorld(String name) {
        if (name == null) {
            throw new IllegalArgumentException("The world's name can't be null");
        }
        return worlds.get(name.toLowerCase(Locale.ROOT));
    }

    public World getDefaultWorld() {
        return worlds.get("world");
    }

    public Collection<? extends Player> getOnlinePlayers() {
        // Returns a fresh copy of the players at call time, unlike Bukkit's live unmodifiable view
        // of the online list.
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    public Player getPlayer(String name) {
        return players.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public void addPlayer(Player player) {
        players.put(player.getUniqueId(), player);
    }

    public void removePlayer(Player player) {
        players.remove(player.getUniqueId());
    }

    public int getMaxPlayers() {
        // Always 20 in this stub, whereas a real server reports the player limit it is configured
        // with.
        return 20;
    }

    public String getBukkitVersion() {
        // A fixed string in this stub, whatever the server it stands for; a real server reports
        // the version it runs.
        return "1.20.4-R0.1-SNAPSHOT";
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public void registerCommand(PluginCommand command, List<String> aliases) {
        commands.put(command.getName().toLowerCase(Locale.ROOT), command);
        for (String alias : aliases) {
            commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
        }
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Runs a command line (with or without its slash) for the sender, by command name or alias.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    public void setPermissionDefault(String node, String value) {
        permissionDefaults.put(node.toLowerCase(Locale.ROOT), value);
    }

    /**
     * A plugin.yml default: "true", "false", "op" or "not op". Nodes no plugin declares are op-only.
     */
    public boolean permissionDefault(String node, boolean op) {
        switch (permissionDefaults.getOrDefault(node.toLowerCase(Locale.ROOT), "op").toLowerCase(Locale.ROOT)) {
            case "true":
                return true;
            case "false":
                return false;
            case "not op":
            case "!op":
                return !op;
            default:
                return op;
        }
    }

    /**
     * Runs the task after delay ticks, then every period ticks (at least one).
     */
    public void schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + Math.max(1, delay), period));
    }

    /**
     * Advances one tick and runs each task that falls due.
     */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next > currentTick) {
                continue;
            }
            task.next += Math.max(1, task.period);
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                print("[server] Task " + task.runnable.getClass().getSimpleName() + " failed: " + describe(e));
            }
        }
    }

    public static String describe(Throwable e) {
        StackTraceElement[] trace = e.getStackTrace();
        return e + (trace.length > 0 ? " at " + trace[0] : "");
    }
}
