/*
 * Checks what joining and quitting do to a player. A join moves the player to the spawn in
 * data.yml, fills the hotbar and applies the default effects and flight. It also hides newcomers
 * from players who chose to hide others, and tells op players about a newer version. A quit
 * empties the inventory and removes effects. Edits to files take effect through a console reload
 * or through start(), which restarts the plugin on the same folder.
 */
package me.meltalia.beasthubutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class JoinQuitTest extends HubTest {

    @Test
    void joinSendsToSpawnAndFillsTheHotbar() throws Exception {
        // The spawn moves only after the reload re-reads data.yml.
        edit("data.yml", "X: 0.5", "X: 10.5");
        run("console bhu reload");
        String out = run("join Alice", "show Alice");
        assertTrue(out.contains("Alice in world at 10.5 64.0 0.5 (yaw 0.0, pitch 0.0), SURVIVAL, level 0, exp 0.0"), out);
        assertTrue(out.contains("effects: none"), out);
        assertTrue(out.contains("flight: not allowed"), out);
        // Slots are raw indexes, so the config's one-based Slot 1 shows as slot 0. The arrow at
        // slot 11 lies outside the hotbar.
        assertTrue(out.contains("slot 0: IRON_SWORD x1 \"PvP (off)\""), out);
        assertTrue(out.contains("slot 1: BOW x1 \"Bow\" lore [Shoot your friends] enchanted [DURABILITY]"), out);
        assertTrue(out.contains("slot 3: CHEST x1 \"Cosmetics\""), out);
        assertTrue(out.contains("slot 4: COMPASS x1 \"Server Selector\" lore [Right-click to pick a server] enchanted"), out);
        assertTrue(out.contains("slot 7: PLAYER_HEAD x1 \"Player Settings\" lore [Right-click to change your settings] owner Alice"), out);
        assertTrue(out.contains("slot 8: BOOK x1 \"Information\""), out);
        assertTrue(out.contains("slot 11: ARROW x1"), out);
    }

    @Test
    void joinAppliesDefaultSettings() throws Exception {
        // Both lines are edited together because they sit next to each other in config.yml.
        edit("config.yml", "  DefaultSpeed: false\n  DefaultJump: false", "  DefaultSpeed: true\n  DefaultJump: true");
        run("console bhu reload");
        String out = run("join Alice", "join Carol creative", "show Alice", "show Carol");
        assertTrue(out.contains("effects: SPEED 1 JUMP 1\n  flight: not allowed"), out);
        // A creative joiner gets the same effects and is also allowed to fly, and is flying.
        assertTrue(out.contains("CREATIVE, level 0, exp 0.0, fall distance 0.0\n  effects: SPEED 1 JUMP 1\n  flight: allowed, flying"), out);
    }

    @Test
    void playersWhoHideOthersDoNotSeeNewcomers() {
        // Holding the head at slot 7 opens the player menu, and clicking its slot 13 sets that
        // player to hide others.
        run("join Bob", "hold Bob 7", "use Bob", "click Bob 13");
        String out = run("join Carol", "show Bob", "show Carol");
        assertTrue(out.contains("hides: Carol"), out);
        // The newcomer's own view hides no one.
        assertTrue(out.contains("hides: nobody"), out);
    }

    @Test
    void quitClearsItemsAndEffects() throws Exception {
        edit("config.yml", "  DefaultSpeed: false", "  DefaultSpeed: true");
        run("console bhu reload", "join Alice", "hold Alice 7", "use Alice");
        Player alice = player("Alice");
        // The helmet is set directly on the player, to check that worn items are cleared as well.
        alice.getInventory().setHelmet(new org.bukkit.inventory.ItemStack(org.bukkit.Material.CHEST));
        run("quit Alice");
        for (int i = 0; i < alice.getInventory().getSize(); i++) {
            assertNull(alice.getInventory().getItem(i), "slot " + i);
        }
        assertEquals(0, alice.getActivePotionEffects().size());
        // "Crafting" is the title of the player's own view, so no menu stays open after the quit.
        assertEquals("Crafting", alice.getOpenInventory().getTitle());
    }

    @Test
    void adminsAreToldOfANewerVersion() throws Exception {
        // The first start, with UpdateCheckURL set to '', fails the check and logs it.
        assertTrue(run().contains("[console] [BHU] Could not check for updates"));
        File answer = new File(root, "version.txt");
        Files.writeString(answer.toPath(), "9.9.9\n");
        // A file: URI serves the version text without a network.
        edit("config.yml", "UpdateCheckURL: ''", "UpdateCheckURL: '" + answer.toURI() + "'");
        String notice = "[BHU] Please update your plugin there is new version on SpigotMC!";
        start();
        String out = run("join Alice op", "join Bob");
        assertTrue(out.contains("[Alice] " + notice), out);
        // Only the op player gets the notice.
        assertFalse(out.contains("[Bob] " + notice), out);
        // Equal to the plugin's version, so no notice appears.
        Files.writeString(answer.toPath(), "1.2.1");
        start();
        assertFalse(run("join Alice op").contains(notice));
        Files.writeString(answer.toPath(), "9.9.9");
        // With notifications off, no check is made even though the file still says 9.9.9.
        edit("config.yml", "UpdateNotifications: true", "UpdateNotifications: false");
        start();
        assertFalse(run("join Alice op").contains(notice));
    }

    @Test
    void hotbarPlaceholdersCountThePlayers() {
        String out = run("join Alice", "join Bob", "show Bob");
        // The lore placeholders are filled for the player: 2 online out of 20.
        assertTrue(out.contains("slot 0: IRON_SWORD x1 \"PvP (off)\" lore [Online: 2/20]"), out);
    }
}
