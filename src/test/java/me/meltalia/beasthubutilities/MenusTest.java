/*
 * Drives the hub with text commands through run and checks the printed transcript for its three
 * menus: player settings, information and server selector. Each test joins players and has one
 * hold the item picked by the hold number and use it to open a menu. It then clicks, drags, or
 * changes permissions and config. The asserts match the cancelled events, chat lines and show
 * dumps of menu slots, effects, flight and hidden players. State carries over between run calls
 * inside a test, so later asserts depend on earlier toggles.
 */
package me.meltalia.beasthubutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MenusTest extends HubTest {

    @Test
    void playerSettingsMenuTogglesEachSetting() {
        // Bob joins so that hiding players has someone to hide; holding 7 picks the item that
        // opens Player Settings.
        run("join Alice", "join Bob", "hold Alice 7");
        String out = run("use Alice", "show Alice");
        assertTrue(out.contains("[event] PlayerInteractEvent cancelled"), out);
        assertTrue(out.contains("menu \"Player Settings\", 27 slots\n"
                + "    11: SUGAR x1 \"Speed: off\" lore [Click to turn it on]\n"
                + "    12: FEATHER x1 \"Jump: off\" lore [Click to turn it on]\n"
                + "    13: ENDER_PEARL x1 \"Players: shown\" lore [Click to hide players]\n"
                + "    14: ELYTRA x1 \"Fly: off\" lore [Click to turn it on]\n"
                + "    15: PAPER x1 \"Chat: on\" lore [Click to hide chat] enchanted [DURABILITY]\n"), out);
        // Clicks every option once in slot order. The Players toggle at 13 sends no chat line, so
        // only its cancelled click shows between Jump and Fly.
        out = run("click Alice 11", "click Alice 12", "click Alice 13", "click Alice 14", "click Alice 15", "show Alice");
        assertTrue(out.contains("[Alice] [BHU] Speed enabled\n[event] InventoryClickEvent cancelled\n"
                + "[Alice] [BHU] Jump enabled\n[event] InventoryClickEvent cancelled\n"
                + "[event] InventoryClickEvent cancelled\n"
                + "[Alice] [BHU] Fly enabled\n[event] InventoryClickEvent cancelled\n"
                + "[Alice] [BHU] Chat hidden\n[event] InventoryClickEvent cancelled\n"), out);
        // After one round, Alice has level 1 speed and jump, may fly and is flying, and hides Bob.
        assertTrue(out.contains("effects: SPEED 1 JUMP 1\n  flight: allowed, flying\n  hides: Bob\n"), out);
        assertTrue(out.contains("11: SUGAR x1 \"Speed: on\""), out);
        assertTrue(out.contains("13: ENDER_EYE x1 \"Players: hidden\""), out);
        assertTrue(out.contains("15: PAPER x1 \"Chat: off\""), out);
        // The second round flips speed, players and fly back. Jump at 12 is not clicked, so JUMP 1
        // is the only effect left.
        out = run("click Alice 11", "click Alice 13", "click Alice 14", "show Alice");
        assertTrue(out.contains("[Alice] [BHU] Speed disabled"), out);
        assertTrue(out.contains("[Alice] [BHU] Fly disabled"), out);
        assertTrue(out.contains("effects: JUMP 1\n  flight: not allowed\n  hides: nobody\n"), out);
    }

    @Test
    void playerSettingsMenuChecksPermissionsAndShownOptions() throws Exception {
        // A leading minus takes the node away from Alice, so clicking Fly must refuse and leave
        // flight off.
        run("join Alice", "hold Alice 7", "perm Alice -beasthubutilities.playergui.fly");
        String out = run("use Alice", "click Alice 14", "show Alice");
        assertTrue(out.contains("[Alice] [BHU] You don't have permission to change fly"), out);
        assertTrue(out.contains("flight: not allowed"), out);
        // The config edit only shows after bhu reload; with Fly hidden, slot 14 is empty while 13
        // stays.
        edit("playergui.yml", "  Fly:\n    ShowOptionInGUI: true", "  Fly:\n    ShowOptionInGUI: false");
        out = run("console bhu reload", "use Alice", "show Alice");
        assertTrue(out.contains("13: ENDER_PEARL"), out);
        assertFalse(out.contains("14: ELYTRA"), out);
        // Taking away the use node blocks opening the menu itself, not just its options.
        out = run("perm Alice -beasthubutilities.playergui.use", "use Alice");
        assertTrue(out.contains("[Alice] [BHU] You do not have permission to use PlayerSettingsGUI"), out);
    }

    @Test
    void infoMenuShowsItemsHeadsAndFillerAndLocksThem() {
        run("join Alice", "hold Alice 8");
        String out = run("use Alice", "show Alice");
        // Slot 0 is filler: a gray pane named with a single space, which also fills slot 26.
        assertTrue(out.contains("menu \"Information\", 27 slots\n    0: GRAY_STAINED_GLASS_PANE x1 \" \"\n"), out);
        assertTrue(out.contains("    11: PAPER x1 \"Rules\" lore [Be kind to everyone]\n"), out);
        assertTrue(out.contains("    13: PLAYER_HEAD x1 \"Owner\" lore [Ask the owner for help] owner Notch\n"), out);
        assertTrue(out.contains("    15: PLAYER_HEAD x1 \"Website\" lore [Read the news on our website] enchanted [DURABILITY]"
                + " skin http://textures.minecraft.net/texture/2939ebbd694e063f3722ab5dbb4d89baf6c6b489ef0780bbd012ffda46107fca\n"), out);
        assertTrue(out.contains("    26: GRAY_STAINED_GLASS_PANE"), out);
        // Clicks and a drag on menu items are all cancelled, and slot 11 still holds its paper
        // afterwards.
        out = run("click Alice 11", "drag Alice 12", "click Alice 13", "show Alice");
        assertTrue(out.contains("[event] InventoryClickEvent cancelled\n[event] InventoryDragEvent cancelled\n"
                + "[event] InventoryClickEvent cancelled\n"), out);
        assertTrue(out.contains("    11: PAPER"), out);
        out = run("perm Alice -beasthubutilities.infoGUI.use", "use Alice");
        assertTrue(out.contains("[Alice] [BHU] You do not have permission to use InfoGUI"), out);
    }

    @Test
    void menusRefuseShiftAndDoubleClicksFromTheOwnInventoryAndLeaveOtherChestsAlone() {
        run("join Alice", "hold Alice 8", "use Alice");
        // Slots 54 and 61 lie past the 27 menu slots, in Alice's own inventory. Both the double
        // click and the shift click are cancelled, and her sword stays in slot 0.
        String out = run("click Alice 61 double_click", "click Alice 54 shift_left", "show Alice");
        assertTrue(out.startsWith("[event] InventoryClickEvent cancelled\n[event] InventoryClickEvent cancelled\n"), out);
        assertTrue(out.contains("    13: PLAYER_HEAD x1 \"Owner\"") && out.contains("  slot 0: IRON_SWORD"), out);
        // Repeats the same two clicks with the settings (7) and selector (4) menus open;
        // assertEquals demands that the output be exactly the two cancellations.
        for (String menu : new String[]{"7", "4"}) {
            run("hold Alice " + menu, "use Alice");
            assertEquals("[event] InventoryClickEvent cancelled\n[event] InventoryClickEvent cancelled\n",
                    run("click Alice 61 double_click", "click Alice 54 shift_left"), menu);
        }
        // A chest named Storage is not one of the plugin's menus, so the drag and shift click go
        // through and the sword moves.
        out = run("open Alice Storage", "drag Alice 0", "click Alice 54 shift_left");
        assertTrue(out.startsWith("[event] InventoryDragEvent not cancelled\n[event] InventoryClickEvent not cancelled\n"
                + "[server] Alice moved IRON_SWORD"), out);
    }

    @Test
    void serverSelectorSendsPlayersThroughTheProxy() {
        run("join Alice", "hold Alice 4");
        String out = run("use Alice", "show Alice");
        assertTrue(out.contains("[event] PlayerInteractEvent cancelled"), out);
        assertTrue(out.contains("menu \"Server Selector\", 27 slots\n    0: BLACK_STAINED_GLASS_PANE x1 \" \"\n"), out);
        assertTrue(out.contains("    11: GRASS_BLOCK x1 \"Survival\" lore [Click to play survival]\n"), out);
        assertTrue(out.contains("    15: DIAMOND_SWORD x1 \"Duels\" lore [Click to fight] enchanted [DURABILITY]\n"), out);
        // Survival and Duels each send a BungeeCord Connect plugin message naming the server; the
        // filler at 0 sends nothing but is still cancelled.
        assertEquals("[Alice] plugin message on BungeeCord: Connect survival\n[event] InventoryClickEvent cancelled\n"
                + "[Alice] plugin message on BungeeCord: Connect duels\n[event] InventoryClickEvent cancelled\n"
                + "[event] InventoryClickEvent cancelled\n", run("click Alice 11", "click Alice 15", "click Alice 0"));
    }
}
