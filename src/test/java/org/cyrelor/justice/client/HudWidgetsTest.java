/*
 * Provides the shared HUD test helpers and covers the first group of widgets. `only` joins a world
 * once, switches every listed widget off, switches on the requested ones, and ticks so the modules
 * follow Settings. `frame` draws the HUD through the callback the client registered, into a
 * context that also records rectangles, items and texture draws. `at` finds a drawn text and
 * checks its position. Each test sets the state a widget reads, such as keys, clicks, position,
 * items or time, then checks the resulting text, position and colour.
 */
package org.cyrelor.justice.client;

import static org.cyrelor.justice.client.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import org.cyrelor.justice.client.mixin.AttackMixin;
import org.cyrelor.justice.client.mixin.MouseMixin;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;

/** HUD widgets, jobs 8 to 18 and 20: each drawn through the HUD callback the entrypoint registers. */
class HudWidgetsTest {
    /**
     * Every id that `only` switches off before each test. A widget left out of this list would
     * stay on from an earlier test.
     */
    static final String[] WIDGETS = {"cps", "keystrokes", "fps", "coords", "armor-status", "clock", "combo-counter",
            "day-counter", "direction-hud", "memory-usage", "momentum", "potion-effects", "reach-display", "playtime",
            "ping", "pack-display", "health-indicators", "totem-counter", "tps-display", "biome-display", "light-level",
            "minimap", "markers", "crosshair"};

    /** In a world, with only the given widgets on (ticked so ClientModules follow Settings). */
    static class_746 only(String... ids) {
        // The world is joined only once. Later calls reuse the same player.
        if (client().field_1724 == null) join("hud");
        for (String w : WIDGETS) Settings.setBool(w + ".enabled", false);
        for (String id : ids) Settings.setBool(id + ".enabled", true);
        // The ticks let ClientModules copy the changed settings before anything is drawn.
        tick(20);
        return client().field_1724;
    }

    /**
     * A draw context that also keeps each filled rectangle as x1, y1, x2, y2, colour, and each
     * layered texture draw as x, y, width, height, texture width, texture height.
     */
    static final class Frame extends class_332 {
        final List<int[]> rects = new ArrayList<>();
        final List<class_1799> items = new ArrayList<>();
        final List<int[]> blits = new ArrayList<>();

        @Override public void method_25290(java.util.function.Function<class_2960, class_1921> layer, class_2960 texture,
                                           int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            // The parent draw runs first, so the texts it records still appear alongside these
            // lists.
            super.method_25290(layer, texture, x, y, u, v, width, height, textureWidth, textureHeight);
            blits.add(new int[]{x, y, width, height, textureWidth, textureHeight});
        }

        @Override public void method_25294(int x1, int y1, int x2, int y2, int color) {
            super.method_25294(x1, y1, x2, y2, color);
            rects.add(new int[]{x1, y1, x2, y2, color});
        }

        @Override public void method_51427(class_1799 stack, int x, int y) {
            super.method_51427(stack, x, y);
            items.add(stack);
        }

        List<int[]> rects(int color) {
            return rects.stream().filter(r -> r[4] == color).toList();
        }
    }

    /** Draws the HUD once through the registered callback. */
    static Frame frame() {
        Frame f = new Frame();
        // Draws the HUD through the callback the client registered, so only widgets reached
        // through that callback appear.
        Launcher.drawHud(client(), f);
        return f;
    }

    /** The drawn text for s, checked to be at (x, y). */
    static class_332.Text at(class_332 ctx, String s, int x, int y) {
        class_332.Text t = drawn(ctx, s);
        // The position is compared as an "x,y" string, with the text as the failure message.
        assertEquals(x + "," + y, t.x() + "," + t.y(), s);
        return t;
    }

    @Test
    void cpsCountsPressesFedByMouseMixin() {
        only("cps");
        // left, left, right pressed; a release and a middle click are not counted
        for (int[] ba : new int[][]{{0, 1}, {0, 1}, {1, 1}, {0, 0}, {2, 1}}) {
            // Each pair is a GLFW button and action: 0 is left, 1 is right, 2 is middle, and
            // action 1 is a press. Two left presses and one right press give 3.
            MixinCall.run(new MouseMixin(), "justice$trackCps", 0L, ba[0], ba[1], 0);
        }
        Frame f = frame();
        int x = ClientModules.cpsPos.x, y = ClientModules.cpsPos.y;
        at(f, "CPS", x + 8, y + 6);
        at(f, "3", x + 104, y + 6);
        at(f, "L 2", x + 8, y + 20);
        at(f, "R 1", x + 58, y + 20);
    }

    @Test
    void keystrokesLightThePressedKeys() {
        only("keystrokes");
        class_315 o = client().field_1690;
        o.field_1894.method_23481(true);
        o.field_1886.method_23481(true);
        Frame f = frame();
        o.field_1894.method_23481(false);
        o.field_1886.method_23481(false);
        int x = ClientModules.keystrokesPos.x, y = ClientModules.keystrokesPos.y;
        // The pressed W is drawn in the asserted colour, while the unpressed S below it keeps the
        // other colour.
        assertEquals(0xFFFFFFFF, at(f, "W", x + 37 - 3, y + 7).color());
        assertEquals(0xFFCCCCCC, at(f, "S", x + 37 - 3, y + 33).color());
        assertEquals(0xFFFFFFFF, drawn(f, "LMB").color());
        assertEquals(0xFFCCCCCC, drawn(f, "RMB").color());
    }

    @Test
    void statsShowFpsAndPingInTheFpsTextColour() {
        class_746 p = only("fps");
        client().fps = 144;
        client().networkHandler.playerList.get(p.method_5667()).latency = 87;
        Settings.setString("fps.text-color", "#FF112233");
        Frame f = frame();
        int x = ClientModules.statsPos.x, y = ClientModules.statsPos.y;
        assertEquals(0xFF112233, at(f, "STATS", x + 8, y + 6).color());
        at(f, "144", x + 28, y + 20);
        at(f, "87", x + 86, y + 20);
    }

    @Test
    void coordinatesShowBlockPositionAndFacing() {
        class_746 p = only("coords");
        p.x = -3.5;
        p.y = 70;
        p.z = 12.2;
        p.yaw = 180;
        Frame f = frame();
        int x = ClientModules.coordsPos.x, y = ClientModules.coordsPos.y;
        at(f, "COORDS", x + 8, y + 6);
        // Coordinates are floored, so minus 3.5 shows as minus 4 and 12.2 as 12. Yaw 180 shows N.
        at(f, "-4 70 12", x + 8, y + 20);
        at(f, "N", x + 124, y + 6);
    }

    @Test
    void armorStatusShowsSlotsHandsAndDurability() {
        class_746 p = only("armor-status");
        Settings.setInt("armor-status.hud-x", 40);
        Settings.setInt("armor-status.hud-y", 30);
        class_1799 helmet = new class_1799(new class_1792("diamond_helmet"), 1, 300, 363);
        class_1799 sword = new class_1799(new class_1792("diamond_sword"), 1);
        p.armor.put(class_1304.field_6169, helmet);
        p.mainHand = sword;
        Frame f = frame();
        at(f, "ARMOR", 48, 35);
        assertEquals(0xFFFFFFFF, at(f, "Head", 66, 52).color());
        assertEquals(0xFF808080, at(f, "Chest", 66, 72).color());
        // 300 damage out of 363 leaves 63, about 17 percent, which is low enough to show in the
        // asserted colour.
        assertEquals(0xFFFF0000, at(f, "63/363", 40 + 194 - 36, 52).color()); // 17% left: red
        assertEquals(0xFFFFFFFF, drawn(f, "Main Hand").color());
        assertEquals(0xFF808080, drawn(f, "Off Hand").color());
        // Only the helmet and the sword are drawn as items, in that order.
        assertEquals(List.of(helmet, sword), f.items);
    }

    @Test
    void clockShowsTheLocalTime() {
        only("clock");
        Settings.setBool("clock.military-time", true);
        Settings.setBool("clock.brackets", true);
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("'['HH:mm:ss']'");
        // The time is read before and after drawing, so the check still passes if the second ticks
        // over during the frame.
        String before = LocalTime.now().format(fmt);
        Frame f = frame();
        String after = LocalTime.now().format(fmt);
        int x = Settings.getInt("clock.hud-x"), y = Settings.getInt("clock.hud-y");
        at(f, "TIME", x + 8, y + 6);
        String shown = f.texts.get(1).text();
        assertTrue(shown.equals(before) || shown.equals(after), shown + " vs " + before);
        assertEquals(x + 8, f.texts.get(1).x());
    }

    @Test
    void attackMixinFeedsComboAndReach() {
        class_746 p = only("combo-counter", "reach-display");
        p.x = 0;
        p.y = 64;
        p.z = 0;
        class_1297 target = new class_1297("Zombie");
        target.x = 3;
        target.y = 64;
        target.z = 4;
        // Three hits count as a combo of 3. The target is at (3, 4) from the player, which is 5
        // blocks away.
        for (int i = 0; i < 3; i++) MixinCall.run(new AttackMixin(), "onAttackEntity", p, target);
        Frame f = frame();
        at(f, "COMBO", 18, 16);
        at(f, "3x", 10 + 72, 30);
        at(f, "REACH", 18, 16);
        // The reach is right-aligned: six characters of 6 pixels ending 8 inside the 100-wide
        // panel, at x 66.
        class_332.Text reach = at(f, "5.00 m", 10 + 100 - 8 - 6 * 6, 30);
        // Right after a hit, the reach text is almost fully opaque.
        assertTrue((reach.color() >>> 24) > 0xF0, Integer.toHexString(reach.color()));
    }

    @Test
    void dayCounterCountsWholeDaysFromOne() {
        only("day-counter");
        // 50,000 ticks is two whole days of 24,000, so the count starting from one shows day 3.
        client().field_1687.timeOfDay = 50_000;
        Frame f = frame();
        at(f, "DAY", 18, 16);
        at(f, "Day 3", 18, 30);
    }

    @Test
    void directionHudPlacesMarkersAndIndicatorByTheGamesYaw() {
        class_746 p = only("direction-hud");
        p.yaw = 0; // south
        Frame f = frame();
        at(f, "DIRECTION", 18, 16);
        // At yaw 0, south is at the start of the strip. Markers follow every 36 pixels, and the
        // indicator's centre lines up with S.
        int s = at(f, "S", 18 - 2, 38).x() + 2;
        at(f, "W", 18 + 36 - 2, 38);
        int n = at(f, "N", 18 + 72 - 2, 38).x() + 2;
        at(f, "E", 18 + 108 - 2, 38);
        assertEquals(s, f.rects(0xFFFF00FF).get(0)[0] + 1);
        at(f, "0.0\u00B0", 130, 30);

        // Minus 180 wraps to 180, which moves the indicator to N.
        p.yaw = -180; // north, wrapped into 0..360
        f = frame();
        assertEquals(n, f.rects(0xFFFF00FF).get(0)[0] + 1);
        drawn(f, "180.0\u00B0");
    }

    @Test
    void memoryShowsHeapUseAfterItsFirstSample() {
        only("memory-usage");
        Frame f = null;
        // Twenty frames leave time for the first heap sample, so real numbers replace zero.
        for (int i = 0; i < 20; i++) f = frame();
        at(f, "MEMORY", 18, 16);
        String shown = f.texts.get(1).text();
        assertTrue(shown.matches("\\d+MB/\\d+MB") && !shown.equals("0MB/0MB"), shown);
        String[] mb = shown.replace("MB", "").split("/");
        assertTrue(Long.parseLong(mb[0]) <= Long.parseLong(mb[1]), shown);
    }

    @Test
    void momentumShowsHorizontalSpeedInBlocksPerSecond() {
        class_746 p = only("momentum");
        p.x += 0.28;
        p.y -= 0.5;
        // 0.28 and 0.21 per tick make 0.35 horizontally, and 20 ticks make 7.00 blocks a second.
        // The vertical change is ignored.
        p.z += 0.21;
        tick(1);
        Frame f = frame();
        at(f, "SPEED", 18, 16);
        at(f, "7.00 BPS", 18, 30);
        // A tick without movement brings the speed back to zero.
        tick(1);
        at(frame(), "0.00 BPS", 18, 30);
    }
}
