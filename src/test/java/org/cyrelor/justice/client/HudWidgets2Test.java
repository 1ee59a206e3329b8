/*
 * Tests more HUD widgets: potion effects, playtime, ping, resource pack, totems, biome, light
 * level, minimap and crosshair. Each test switches on only its widget, sets the game state the
 * widget reads, draws one HUD frame, and checks where texts, rectangles and textures land and in
 * what colour. The crosshair is the one exception: its mixin handler is called directly, because
 * that handler draws it instead of the HUD callback.
 */
package org.cyrelor.justice.client;

import static org.cyrelor.justice.client.HudWidgetsTest.*;
import static org.cyrelor.justice.client.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.cyrelor.justice.client.mixin.CrosshairMixin;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** HUD widgets, jobs 19, 21 to 24 and 26 to 29 (25 is in HudRulesTest). */
class HudWidgets2Test {

    @Test
    void potionEffectsListNameLevelAndTimeLeft() {
        class_746 p = only("potion-effects");
        // 2450 ticks at 20 a second is 122.5 seconds, shown as 2:02. Level index 1 is shown as
        // "Speed 2".
        p.effects.add(new class_1293(class_6880.of("minecraft:speed", new class_1291("Speed")), 2450, 1));
        p.effects.add(new class_1293(class_6880.of("minecraft:night_vision", new class_1291("Night Vision")), 200, 0));
        Frame f = frame();
        // Effects are cleared right after drawing so later tests draw none.
        p.effects.clear();
        at(f, "EFFECTS", 18, 16);
        at(f, "Speed 2", 18, 26);
        at(f, "2:02", 10 + 152, 26);
        at(f, "Night Vision", 18, 40);
        at(f, "0:10", 10 + 152, 40);
    }

    @Test
    void playtimeCountsFromTheFirstDraw() throws InterruptedException {
        only("playtime");
        at(frame(), "0h 0m 0s", 18, 30);
        // After 1.1 seconds, the count started at the first draw shows one second.
        Thread.sleep(1100);
        Frame f = frame();
        at(f, "PLAYTIME", 18, 16);
        at(f, "0h 0m 1s", 18, 30);
    }

    @Test
    void pingShowsLatencyColouredByBand() {
        class_746 p = only("ping");
        client().networkHandler.playerList.get(p.method_5667()).latency = 120;
        Frame f = frame();
        at(f, "PING", 18, 16);
        // The ping is right-aligned, so five characters of 6 pixels end 8 inside the 80-wide panel
        // at x 52.
        assertEquals(0xFFFF9900, at(f, "120ms", 10 + 80 - 8 - 5 * 6, 30).color());
    }

    @Test
    void packDisplayNamesTheTopEnabledPack() {
        only("pack-display");
        client().method_1520().enabled.add(new class_3288("vanilla")); // the base pack, at the bottom
        // The pack added last is on top, so it is the one named.
        client().method_1520().enabled.add(new class_3288("Faithful 32x"));
        Frame f = frame();
        at(f, "PACK", 18, 16);
        at(f, "Faithful 32x", 18, 30);
    }

    @Test
    void totemCounterAddsInventoryAndOffhand() {
        class_746 p = only("totem-counter");
        p.inventory.slots[5] = new class_1799(new class_1792("totem_of_undying"), 2);
        p.inventory.slots[6] = new class_1799(new class_1792("apple"), 5);
        // Index 40 is the offhand. The two stacks of totems add up to 3, and the apples are not
        // counted.
        p.inventory.slots[40] = new class_1799(new class_1792("totem_of_undying"), 1); // the offhand
        Frame f = frame();
        at(f, "Totems", 16, 14);
        // The count is right-aligned in the 76-wide panel, one character wide, at x 70.
        assertEquals(0xFFFFAA00, at(f, "3", 10 + 76 - 10 - 6, 14).color());
        assertEquals(0xFF55FF55, at(f, "HELD", 16, 26).color());
    }

    @Test
    void biomeShowsTheBiomeNameInWords() {
        only("biome-display");
        // The namespaced id is shown as title-case words.
        client().field_1687.biome = "minecraft:dark_forest";
        at(frame(), "Dark Forest", 16, 18);
    }

    @Test
    void lightLevelShowsBlockAndSkyLight() {
        only("light-level");
        client().field_1687.blockLight = 0;
        client().field_1687.skyLight = 12;
        Frame f = frame();
        // A block light of 0 turns that line to the asserted colour.
        assertEquals(0xFFFF3333, at(f, "Block: 0", 16, 14).color());
        at(f, "Sky: 12", 16, 26);
    }

    @Test
    void minimapDrawsTerrainEntitiesWaypointsAndCoordinates() {
        class_746 p = only("minimap");
        client().field_1687.blocks.put(new class_2338(0, 63, 0), new class_2680("stone"));
        class_1296 cow = new class_1296("Cow");
        cow.x = 10;
        cow.y = 64;
        cow.z = 10;
        client().field_1687.entities.add(cow);
        Settings.setFloat("minimap.entity-marker-opacity", 1.0f);
        Settings.setString("minimap.player-marker-color", "#FF123456");
        // The waypoint sits 20 east and 30 north of the player at the origin.
        WaypointManager.addWaypoint(new WaypointManager.Waypoint("Base", 20, 64, -30, 0xFF00FFFF, "", "overworld"));
        p.yaw = 0; // facing south

        Frame f = frame();
        class_2960 id = class_2960.method_60655("justice", "minimap_tex");
        assertTrue(f.textures.stream().anyMatch(t -> t.endsWith(" justice:minimap_tex")), f.textures.toString());
        class_1011 image = ((class_1043) client().method_1531().textures.get(id)).method_4525();
        // Before any scan, the centre pixel still has the empty map colour.
        assertEquals(0xFF1A1A1A, image.getColor(64, 64));
        // Eight ticks of 16 rows cover all 128 rows.
        tick(8); // the map is scanned 16 rows a tick
        assertNotEquals(0xFF1A1A1A, image.getColor(64, 64)); // the stone under the player

        // The 128-pixel map sits 8 from the right edge of the 960-wide screen, so its centre is
        // (888, 72), and each block maps to one pixel.
        int cx = 960 - 128 - 8 + 64, cy = 8 + 64;
        // The coordinate line is 12 characters of 6 pixels, 72 wide, so it is centred under the
        // map with 28 on each side.
        at(f, "X:0 Y:64 Z:0", cx - 64 + (128 - 72) / 2, 8 + 128 + 4);
        at(f, "N", cx - 2, 10);
        at(f, "Base", cx + 20 + 3, cy - 30 - 4);
        // The cow at (10, 10) gets a 2-by-2 marker centred at 10 pixels right and 10 down.
        assertArrayEquals(new int[]{cx + 9, cy + 9, cx + 11, cy + 11, 0xFFFFFF55}, f.rects(0xFFFFFF55).get(0));
        assertArrayEquals(new int[]{cx, cy, cx + 1, cy + 1, 0xFFFF4444}, f.rects(0xFFFF4444).get(0));
        int[] tip = f.rects(0xFF123456).get(0);
        // One pixel in from the first rectangle in the marker colour is its tip. At yaw 0 the tip
        // is 5 pixels below the centre.
        assertEquals(cx + "," + (cy + 5), (tip[0] + 1) + "," + (tip[1] + 1)); // south is down
        p.yaw = 90; // west
        tip = frame().rects(0xFF123456).get(0);
        // At yaw 90 the tip moves 5 pixels to the left.
        assertEquals((cx - 5) + "," + cy, (tip[0] + 1) + "," + (tip[1] + 1));
        p.yaw = 0;
        client().field_1687.entities.remove(cow);

        // A width setting of 8 gives 128 pixels, 16 per unit, so 12 gives 192.
        Settings.setInt("minimap.map-width", 12); // 192 px: the whole map is scaled to it, not cut from it
        assertArrayEquals(new int[]{960 - 192 - 8, 8, 192, 192, 192, 192}, frame().blits.get(0));
        Settings.setInt("minimap.map-width", 8);
    }

    @Test
    void customCrosshairIsDrawnByCrosshairMixin() {
        only();
        Settings.setBool("crosshair.enabled", true);
        Settings.setString("crosshair.color", "#FFFF0000");
        Frame f = new Frame();
        CallbackInfo ci = MixinCall.run(new CrosshairMixin(), "justice$customCrosshair", f, client().method_61966());
        assertTrue(ci.isCancelled()); // hides the game's crosshair by default
        // a plus of size 6 with a gap of 2 about the centre (480, 270): the right arm
        assertArrayEquals(new int[]{482, 270, 486, 271, 0xFFFF0000}, f.rects(0xFFFF0000).get(1));
        // Each of the four arms gets an outline rectangle.
        assertEquals(4, f.rects(0xFF000000).size()); // outlined

        Settings.setBool("crosshair.hide", false);
        ci = MixinCall.run(new CrosshairMixin(), "justice$customCrosshair", f = new Frame(), client().method_61966());
        assertFalse(ci.isCancelled());
        // With hiding off, the custom crosshair is still drawn but the game's crosshair is no
        // longer cancelled.
        assertEquals(4, f.rects(0xFFFF0000).size());

        Settings.setBool("crosshair.enabled", false);
        Settings.setBool("crosshair.hide", true);
        ci = MixinCall.run(new CrosshairMixin(), "justice$customCrosshair", f = new Frame(), client().method_61966());
        assertFalse(ci.isCancelled());
        // With the crosshair off, nothing is drawn and the game's crosshair is left alone.
        assertEquals(0, f.fills);
    }
}
