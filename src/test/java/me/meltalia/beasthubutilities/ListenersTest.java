/*
 * Exercises the listeners, the time and weather lock, the action bar helper and the YAML comment
 * tool. The tests cover chat hiding with its exemption, the drop permission, the rescue from void
 * damage in the spawn world and the lock's tick schedule. They also cover title and subtitle
 * output and YamlCommentor's line-index insertion and quote swap. Output is read back through
 * run(), with each line prefixed by its recipient or by "[event]" for a cancelled or passed event.
 */
package me.meltalia.beasthubutilities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import me.meltalia.beasthubutilities.filemanager.YamlCommentor;
import me.meltalia.beasthubutilities.nms.SpigotActionBar;

import org.junit.jupiter.api.Test;

class ListenersTest extends HubTest {

    @Test
    void chatSkipsPlayersWhoHidItUnlessTheSenderIsExempt() {
        // Clicking slot 15 of the player menu makes the player hide chat.
        run("join Alice", "join Bob", "join Carol op", "hold Bob 7", "use Bob", "click Bob 15");
        String out = run("chat Alice hello");
        assertTrue(out.contains("[Alice] <Alice> hello") && out.contains("[Carol] <Alice> hello"), out);
        assertFalse(out.contains("[Bob] <Alice>"), out);
        // A player who hides chat still sees their own messages.
        assertTrue(run("chat Bob hi").contains("[Bob] <Bob> hi"));
        // An op sender reaches even players who hide chat.
        assertTrue(run("chat Carol news").contains("[Bob] <Carol> news"));
        // The chatexception permission alone gives the same exemption.
        assertTrue(run("perm Alice beasthubutilities.chatexception", "chat Alice again").contains("[Bob] <Alice> again"));
    }

    @Test
    void dropsNeedThePermission() {
        run("join Bob");
        // Without beasthubutilities.drop, the drop is cancelled.
        assertTrue(run("drop Bob").contains("[event] PlayerDropItemEvent cancelled"));
        String out = run("perm Bob beasthubutilities.drop", "drop Bob", "show Bob");
        assertTrue(out.contains("[event] PlayerDropItemEvent not cancelled"), out);
        // An allowed drop removes the sword from the player's listed inventory.
        assertFalse(out.contains("IRON_SWORD"), out);
    }

    @Test
    void voidDamageInTheSpawnWorldSendsToSpawn() {
        run("join Alice", "move Alice world 3 -70 3");
        player("Alice").setFallDistance(90);
        String out = run("damage Alice VOID", "show Alice");
        // The rescue cancels the damage and also resets the fall distance of 90 to 0.
        assertTrue(out.contains("[event] EntityDamageEvent cancelled\nAlice in world at 0.5 64.0 0.5 (yaw 0.0, pitch 0.0), "
                + "SURVIVAL, level 0, exp 0.0, fall distance 0.0"), out);
        // Fall damage, and void damage outside the spawn world, are left alone.
        assertTrue(run("move Alice world 3 -70 3", "damage Alice FALL").contains("EntityDamageEvent not cancelled"));
        assertTrue(run("move Alice world_nether 3 -70 3", "damage Alice VOID").contains("EntityDamageEvent not cancelled"));
    }

    @Test
    void timeAndWeatherAreLockedEveryThirtyTicks() throws Exception {
        edit("config.yml", "SetWeather: clear", "SetWeather: rain");
        run("console bhu reload");
        // Nine ticks after the reload the lock has not run yet. At tick 10 it sets time 6000 and
        // rain.
        assertTrue(run("tick 9", "world world").contains("time 0, storm false"));
        assertTrue(run("tick 1", "world world").contains("time 6000, storm true"));
        edit("config.yml", "SetWeather: rain", "SetWeather: Rain");
        edit("config.yml", "EnableTimeLocker: true", "EnableTimeLocker: false");
        run("console bhu reload");
        org.bukkit.Bukkit.getWorld("world").setTime(100);
        // With the time lock off, time stays at 100. Nothing changes for 29 ticks, and at tick 30
        // "Rain", written with a capital, leaves the storm off.
        assertTrue(run("tick 29", "world world").contains("time 100, storm true"));
        assertTrue(run("tick 1", "world world").contains("time 100, storm false"));
    }

    @Test
    void actionBarAndTitlesReachThePlayer() {
        run("join Alice");
        SpigotActionBar bar = new SpigotActionBar();
        bar.sendMessage(player("Alice"), "\u00A7aWelcome");
        bar.sendTitledMessage(player("Alice"), "Hub");
        bar.sendSubTitledMessage(player("Alice"), "Have fun");
        bar.sendTitleSubtitleMessage(player("Alice"), "Hi", "there");
        // A title alone sends an empty subtitle, and a subtitle alone sends a single space as its
        // title.
        assertTrue(run().contains("[Alice] action bar: Welcome\n[Alice] title: Hub | subtitle: \n"
                + "[Alice] title:   | subtitle: Have fun\n[Alice] title: Hi | subtitle: there\n"));
    }

    @Test
    void yamlCommentorInsertsCommentsAndSwapsTheLastQuote() throws Exception {
        File file = new File(root, "notes.yml");
        Files.writeString(file.toPath(), "a: 1\nb: 2\n");
        // Map keys are line indexes in the file as it grows. A '#' is added only when the text
        // lacks one.
        YamlCommentor.addComments(file, Map.of(0, "first", 2, "# second"));
        YamlCommentor.addComment(file, "middle", 4);
        YamlCommentor.addComment(file, "last");
        // Index 4 is just past the last line, no index appends at the end, and index 8 lies beyond
        // the end, so two blank lines are padded in before it.
        YamlCommentor.addComment(file, "far", 8);
        assertTrue(Files.readString(file.toPath()).equals("#first\na: 1\n# second\nb: 2\n#middle\n#last\n\n\n#far\n"),
                Files.readString(file.toPath()));
        // Only the last single quote is swapped for the given character, and text without a quote
        // is returned unchanged.
        assertTrue(YamlCommentor.replaceLast("a: 'b'", '"').equals("a: 'b\""));
        assertTrue(YamlCommentor.replaceLast("a: b", '"').equals("a: b"));
    }
}
