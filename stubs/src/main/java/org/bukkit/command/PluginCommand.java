// Stand-in for Bukkit's PluginCommand: a plugin.yml command handed to its executor. When the
// executor returns false, the sender is sent the usage line, as on the real server.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success && !usage.isEmpty()) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return success;
    }
}
