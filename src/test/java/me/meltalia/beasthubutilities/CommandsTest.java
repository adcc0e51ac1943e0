/*
 * Drives the three commands through text actions on a server started by HubTest. The tests cover
 * the first start writing files without overwriting edits, each /bhu argument with its permission
 * checks, reload taking new config and menu text, and /spawn and /setspawn. Each run() returns
 * only what was printed since the previous call, with colour codes removed and each line prefixed
 * by its recipient in brackets. Calling start() again restarts the plugin on the same folder,
 * which checks what persisted on disk.
 */
package me.meltalia.beasthubutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CommandsTest extends HubTest {

    @Test
    void startWritesTheSixFilesAndKeepsEditedOnes() throws Exception {
        // config.yml plus the five files opened through FileManager.
        for (String name : new String[]{"config.yml", "playergui.yml", "infogui.yml", "serverselector.yml", "messages.yml", "data.yml"}) {
            assertTrue(file(name).isFile(), name);
        }
        // The edited prefix survives the restart because saveResource is told not to replace
        // existing files. The colour code is stripped, so "&5Hub" prints as "[Hub]".
        edit("messages.yml", "&5BHU", "&5Hub");
        start();
        assertTrue(read("messages.yml").contains("&5Hub"));
        assertTrue(run("join Alice", "perm Alice -beasthubutilities.spawn", "cmd Alice spawn")
                .contains("[Alice] [Hub] You don't have permission to use Spawn command"));
    }

    @Test
    void mainCommandAnswersEachArgument() {
        // Joining as op grants the admin permissions.
        run("join Alice op");
        assertTrue(run("cmd Alice bhu").contains("[Alice] Please use /beasthubutilities help or /bhu help"));
        // "INFO" in capitals is still accepted, and the version comes from the plugin description.
        assertTrue(run("cmd Alice bhu INFO").contains("Plugin Version: 1.2.1"));
        // A leading slash on the command is accepted too.
        assertTrue(run("cmd Alice /beasthubutilities help").contains("/setspawn  - Set spawn"));
        assertTrue(run("cmd Alice bhu reload").contains("[Alice] [BHU] Reload Success"));
        String wrong = run("cmd Alice bhu other");
        assertTrue(wrong.contains("[Alice] [BHU] Wrong argument"));
        // A wrong argument prints no usage line, unlike the permission refusals below.
        assertFalse(wrong.contains("/bhu <info|help|reload>"));
    }

    @Test
    void adminSubcommandsRefuseOtherPlayers() {
        run("join Bob");
        for (String sub : new String[]{"Info", "Help", "Reload"}) {
            String out = run("cmd Bob bhu " + sub.toLowerCase());
            // The subcommand is typed in lower case but named with a capital in the refusal.
            assertTrue(out.contains("[Bob] [BHU] You don't have permission to use " + sub + " command"), out);
            assertTrue(out.contains("[Bob] /bhu <info|help|reload>"), out);
            assertFalse(out.contains("Reload Success"));
        }
    }

    @Test
    void reloadRereadsConfigAndMenus() throws Exception {
        // String.replace changes every such line. The sword then lands at raw index 2, which is 3
        // less one.
        edit("config.yml", "    Slot: 1\n", "    Slot: 3\n");
        edit("playergui.yml", "Player Settings", "Your Settings");
        assertTrue(run("console bhu reload").contains("[console] [BHU] Reload Success"));
        // Holding slot 7 selects the head, and using it opens the player menu, whose title now
        // comes from the edited playergui.yml.
        String out = run("join Alice", "hold Alice 7", "use Alice", "show Alice");
        assertTrue(out.contains("slot 2: IRON_SWORD x1 \"PvP (off)\""), out);
        assertTrue(out.contains("menu \"Your Settings\""), out);
    }

    @Test
    void spawnTakesPlayersBackAndRefusesTheConsole() {
        run("join Alice", "move Alice world_nether 5 70 5");
        String out = run("cmd Alice spawn", "show Alice");
        // With no /setspawn yet, the spawn is the default point in data.yml.
        assertTrue(out.contains("Alice in world at 0.5 64.0 0.5"), out);
        for (String command : new String[]{"spawn", "setspawn"}) {
            out = run("console " + command);
            assertTrue(out.contains("[console] [BHU] This command can't be used by Console!"), out);
            assertTrue(out.contains("[console] /" + command), out);
        }
        run("move Alice world 9 80 9");
        // A non-op is refused, and the next /spawn proves the spawn did not move.
        assertTrue(run("cmd Alice setspawn").contains("[Alice] [BHU] You don't have permission to set spawn!"));
        assertTrue(run("cmd Alice spawn", "show Alice").contains("Alice in world at 0.5 64.0 0.5"));
    }

    @Test
    void setSpawnKeepsDataCommentsAndMovesTheSpawn() throws Exception {
        run("join Alice op", "move Alice world 10 70 -5 90 15", "cmd Alice setspawn");
        String out = run("move Alice world_nether 1.5 40 2.5 180 -10", "cmd Alice setspawn", "world world_nether");
        assertTrue(out.contains("[Alice] [BHU] Spawn set succefully"), out);
        assertTrue(out.contains("spawn world_nether at 1.5 40.0 2.5 (yaw 180.0, pitch -10.0)"), out);
        // The save keeps data.yml's comment lines and writes the keys in the order X, Y, Z, Pitch,
        // Yaw, World.
        assertEquals("# The hub's spawn point, written by /setspawn\n# Edit it in game with /setspawn rather than by hand\n"
                + "SpawnPoint:\n  X: 1.5\n  Y: 40.0\n  Z: 2.5\n  Pitch: -10.0\n  Yaw: 180.0\n  World: world_nether\n", read("data.yml"));
        start();
        out = run("join Bob", "show Bob", "move Bob world 0 0 0", "cmd Bob spawn", "show Bob");
        // Splitting with limit -1 yields one more piece than there are matches, so 2 means the
        // player was placed at the saved spawn both on join and on /spawn.
        assertEquals(2, out.split("Bob in world_nether at 1.5 40.0 2.5 \\(yaw 180.0, pitch -10.0\\)", -1).length - 1, out);
    }

    @Test
    void withNoSpawnSetPlayersStayAndTheFirstSetSpawnIsKept() throws Exception {
        // Leaves data.yml with a comment and no SpawnPoint, so there is no spawn to go to.
        Files.writeString(file("data.yml").toPath(), "# The hub's spawn point, written by /setspawn\n");
        start();
        String out = run("join Alice op", "move Alice world_nether 5 70 5", "cmd Alice spawn", "show Alice");
        // The player stays put, and the join still fills the hotbar with the head at slot 7.
        assertTrue(out.contains("Alice in world_nether at 5.0 70.0 5.0") && out.contains("slot 7: PLAYER_HEAD"), out);
        assertFalse(out.contains("Could not do"), out);
        assertTrue(run("cmd Alice setspawn").contains("[Alice] [BHU] Spawn set succefully"));
        start();
        // After a restart, the spawn from the first /setspawn is read back and used on join.
        assertTrue(run("join Bob", "show Bob").contains("Bob in world_nether at 5.0 70.0 5.0"));
    }
}
