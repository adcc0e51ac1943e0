package me.meltalia.beasthubutilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test starts the plugin in the stand-in server and drives it by console actions, as a user
 * would.
 */
abstract class HubTest {

    @TempDir
    File root;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    /**
     * Starts (or starts again) a server with the plugin on the same folder.
     */
    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(root, new PrintStream(output, true, StandardCharsets.UTF_8));
        server.loadPluginFromClassPath();
    }

    /**
     * Carries out the actions and returns all that the server printed since the last call, colour
     * codes removed.
     */
    String run(String... actions) {
        for (String action : actions) {
            server.execute(action);
        }
        String printed = output.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
        output.reset();
        return printed;
    }

    Player player(String name) {
        return Bukkit.getServer().getPlayer(name);
    }

    File file(String name) {
        return new File(root, "plugins/BeastHubUtilities/" + name);
    }

    String read(String name) throws IOException {
        return Files.readString(file(name).toPath());
    }

    void edit(String name, String from, String to) throws IOException {
        String text = read(name);
        if (!text.contains(from)) {
            throw new IllegalArgumentException(name + " has no " + from);
        }
        Files.writeString(file(name).toPath(), text.replace(from, to));
    }
}
