/*
 * Handles the plugin's main command, accepted under either of its two names, by dispatching on the
 * first argument to the info, help or reload subcommand. Each subcommand first checks the admin
 * permission and returns false on denial. Reload hands off to the plugin's reload method and
 * reports either success or the exception's message to the sender.
 */
package me.meltalia.beasthubutilities.commands;

import me.meltalia.beasthubutilities.BeastHubUtilitiesPlugin;
import me.meltalia.beasthubutilities.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCmd implements CommandExecutor {

    /**
     * Plugin instance passed in at registration; only the reload branch uses it.
     */
    private BeastHubUtilitiesPlugin pl;

    public MainCmd(BeastHubUtilitiesPlugin pl) {
        this.pl = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Any other command name routed here falls through to the final return without output.
        if (cmd.getName().equalsIgnoreCase("beasthubutilities") || cmd.getName().equalsIgnoreCase("bhu")) {

            // With no subcommand there is no args[0] to switch on, so the sender gets a usage hint
            // instead.
            if (args.length == 0) {
                Utils.sendMessage(sender, ChatColor.translateAlternateColorCodes('&', "&cPlease use /beasthubutilities help or /bhu help"));
                return true;
            }

            // Lower-casing makes the match case-insensitive, so /bhu RELOAD runs the reload
            // branch; arguments after the first are ignored.
            switch (args[0].toLowerCase()) {
                case "info":
                    if (!sender.hasPermission("beasthubutilities.admin")){
                        Utils.sendMessage(sender,"%prefix% &cYou don't have permission to use Info command");
                        // Returning false makes Bukkit also show the command's usage text after
                        // the denial message; the help and reload branches do the same.
                        return false;
                    }
                    Utils.sendMessage(sender,"&8&l&m++++++++++++++++++++++++++++++++++++++++++++");
                    Utils.sendMessage(sender,"");
                    Utils.sendMessage(sender,"                        &c&lBeast&b&lHub&6&lUtilities");
                    Utils.sendMessage(sender,"");
                    Utils.sendMessage(sender,"                      &ePlugin Version: &a1.2.1");
                    Utils.sendMessage(sender,"           &eDeveloped by &aJohnDoe &e& &aJaneRoe");
                    Utils.sendMessage(sender,"");
                    Utils.sendMessage(sender,"&8&l&m++++++++++++++++++++++++++++++++++++++++++++");
                    break;
                case "help":
                    if (!sender.hasPermission("beasthubutilities.admin")){
                        Utils.sendMessage(sender,"%prefix% &cYou don't have permission to use Help command");
                        return false;
                    }
                    Utils.sendMessage(sender,"&8&l&m++++++++++++++++++++++++++++++++++++++++++++");
                    Utils.sendMessage(sender,"                        &c&lBeast&b&lHub&6&lUtilities");
                    Utils.sendMessage(sender,"");
                    Utils.sendMessage(sender,"                      &c/bhu info  &8- &fDisplay info about plugin");
                    Utils.sendMessage(sender,"                      &c/bhu help  &8- &fDisplay help info");
                    Utils.sendMessage(sender,"                      &c/bhu reload  &8- &fReload configuration");
                    Utils.sendMessage(sender,"                      &c/spawn  &8- &fTeleport to spawn");
                    Utils.sendMessage(sender,"                      &c/setspawn  &8- &fSet spawn");
                    Utils.sendMessage(sender,"");
                    Utils.sendMessage(sender,"&8&l&m++++++++++++++++++++++++++++++++++++++++++++");
                    break;
                case "reload":
                    if (!sender.hasPermission("beasthubutilities.admin")){
                        Utils.sendMessage(sender,"%prefix% &cYou don't have permission to use Reload command");
                        return false;
                    }
                    // Any exception from the reload is caught and its message sent to the sender,
                    // so a failed reload is reported in chat instead of propagating out of
                    // onCommand.
                    try {
                        this.pl.reload();
                        Utils.sendMessage(sender, "&f[&5BHU&f] &aReload Success");
                    } catch (Exception ex) {
                        Utils.sendMessage(sender, "&f[&5BHU&f] &c" + ex.getMessage());
                    }
                    break;
                // Any first argument other than info, help or reload lands here, with no
                // permission check.
                default:
                    Utils.sendMessage(sender, ChatColor.translateAlternateColorCodes('&', "&f[&5BHU&f] &cWrong argument"));
                    break;
            }
            // True after every handled subcommand, so Bukkit adds no usage text on these paths.
            return true;
        }
        return true;
    }
}
