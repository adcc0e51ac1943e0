// Stand-in for Bukkit's CommandSender: whoever can run a command and be answered.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
