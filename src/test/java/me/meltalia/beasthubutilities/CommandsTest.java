package me.meltalia.beasthubutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    @TempDir
    File root;
    Hub hub;

    @BeforeEach
    void start() throws Exception {
        hub = new Hub(root);
    }

    @Test
    void startWritesTheSixFilesAndKeepsEditedOnes() throws Exception {
        for (String name : new String[]{"config.yml", "playergui.yml", "infogui.yml", "serverselector.yml", "messages.yml", "data.yml"}) {
            assertTrue(hub.file(name).isFile(), name);
        }
        hub.edit("messages.yml", "&5BHU", "&5Hub");
        hub = new Hub(root);
        assertTrue(hub.read("messages.yml").contains("&5Hub"));
        assertTrue(hub.run("join Alice", "perm Alice -beasthubutilities.spawn", "cmd Alice spawn")
                .contains("[Alice] [Hub] You don't have permission to use Spawn command"));
    }

    @Test
    void mainCommandAnswersEachArgument() {
        hub.run("join Alice op");
        assertTrue(hub.run("cmd Alice bhu").contains("[Alice] Please use /beasthubutilities help or /bhu help"));
        assertTrue(hub.run("cmd Alice bhu INFO").contains("Plugin Version: 1.2.1"));
        assertTrue(hub.run("cmd Alice /beasthubutilities help").contains("/setspawn  - Set spawn"));
        assertTrue(hub.run("cmd Alice bhu reload").contains("[Alice] [BHU] Reload Success"));
        String wrong = hub.run("cmd Alice bhu other");
        assertTrue(wrong.contains("[Alice] [BHU] Wrong argument"));
        assertFalse(wrong.contains("/bhu <info|help|reload>"));
    }

    @Test
    void adminSubcommandsRefuseOtherPlayers() {
        hub.run("join Bob");
        for (String sub : new String[]{"Info", "Help", "Reload"}) {
            String out = hub.run("cmd Bob bhu " + sub.toLowerCase());
            assertTrue(out.contains("[Bob] [BHU] You don't have permission to use " + sub + " command"), out);
            assertTrue(out.contains("[Bob] /bhu <info|help|reload>"), out);
            assertFalse(out.contains("Reload Success"));
        }
    }

    @Test
    void reloadRereadsConfigAndMenus() throws Exception {
        hub.edit("config.yml", "    Slot: 1\n", "    Slot: 3\n");
        hub.edit("playergui.yml", "Player Settings", "Your Settings");
        assertTrue(hub.run("console bhu reload").contains("[console] [BHU] Reload Success"));
        String out = hub.run("join Alice", "hold Alice 7", "use Alice", "show Alice");
        assertTrue(out.contains("slot 2: IRON_SWORD x1 \"PvP (off)\""), out);
        assertTrue(out.contains("menu \"Your Settings\""), out);
    }

    @Test
    void spawnTakesPlayersBackAndRefusesTheConsole() {
        hub.run("join Alice", "move Alice world_nether 5 70 5");
        String out = hub.run("cmd Alice spawn", "show Alice");
        assertTrue(out.contains("Alice in world at 0.5 64.0 0.5"), out);
        for (String command : new String[]{"spawn", "setspawn"}) {
            out = hub.run("console " + command);
            assertTrue(out.contains("[console] [BHU] This command can't be used by Console!"), out);
            assertTrue(out.contains("[console] /" + command), out);
        }
        hub.run("move Alice world 9 80 9");
        assertTrue(hub.run("cmd Alice setspawn").contains("[Alice] [BHU] You don't have permission to set spawn!"));
        assertTrue(hub.run("cmd Alice spawn", "show Alice").contains("Alice in world at 0.5 64.0 0.5"));
    }

    @Test
    void setSpawnKeepsDataCommentsAndMovesTheSpawn() throws Exception {
        hub.run("join Alice op", "move Alice world 10 70 -5 90 15", "cmd Alice setspawn");
        String out = hub.run("move Alice world_nether 1.5 40 2.5 180 -10", "cmd Alice setspawn", "world world_nether");
        assertTrue(out.contains("[Alice] [BHU] Spawn set succefully"), out);
        assertTrue(out.contains("spawn world_nether at 1.5 40.0 2.5 (yaw 180.0, pitch -10.0)"), out);
        assertEquals("# The hub's spawn point, written by /setspawn\n# Edit it in game with /setspawn rather than by hand\n"
                + "SpawnPoint:\n  X: 1.5\n  Y: 40.0\n  Z: 2.5\n  Pitch: -10.0\n  Yaw: 180.0\n  World: world_nether\n", hub.read("data.yml"));
        hub = new Hub(root);
        out = hub.run("join Bob", "show Bob", "move Bob world 0 0 0", "cmd Bob spawn", "show Bob");
        assertEquals(2, out.split("Bob in world_nether at 1.5 40.0 2.5 \\(yaw 180.0, pitch -10.0\\)", -1).length - 1, out);
    }
}
