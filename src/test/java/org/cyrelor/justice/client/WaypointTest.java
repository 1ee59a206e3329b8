package org.cyrelor.justice.client;

import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

import static org.cyrelor.justice.client.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 32: the waypoint screen (960 x 540 scaled: list rows from y 70, 22 high; Add at 480, 500;
 * form fields at y 160 / 200, Save at 400, 350, Cancel at 550, 350), storage per world, beams,
 * HUD markers and the death waypoint.
 */
class WaypointTest {
    private static final int ROW = 81, EDIT = 650, TOGGLE = 610, REMOVE = 720;

    private static Path file(String key) {
        return runDir().resolve("config/justice-waypoints/" + key + ".json");
    }

    private static List<WaypointManager.Waypoint> stored() {
        return WaypointManager.getWaypoints();
    }

    private static WaypointManager.Waypoint add(String name, double x, double y, double z) {
        WaypointManager.Waypoint w = new WaypointManager.Waypoint(name, x, y, z, 0xFF00FF00, "★", "overworld");
        WaypointManager.addWaypoint(w);
        return w;
    }

    private static void retype(int x, int y, int erase, String text) {
        click(x, y);
        for (int i = 0; i < erase; i++) key(259);
        type(text);
    }

    @Test
    void screenAddsEditsHidesAndRemovesWaypointsStoredPerWorld() throws Exception {
        client();
        class_746 p = join("Alpha");
        p.x = 10.4;
        p.z = -5.2;
        open(new WaypointScreen());
        click(480, 500); // Add Waypoint, before any frame: built at init
        assertNotNull(find(renderScreen(0, 0), "New Waypoint"));
        retype(400, 160, 0, "Home");
        click(365, 240); // Red
        click(400, 350); // Save
        assertEquals(1, stored().size());
        WaypointManager.Waypoint w = stored().get(0);
        assertEquals(List.of("Home", 10.0, 64.0, -5.0, 0xFFFF0000, "overworld", true),
                List.of(w.name, w.x, w.y, w.z, w.color, w.dimension, w.visible));
        assertTrue(Files.readString(file("singleplayer_Alpha")).contains("\"Home\""));
        class_332 list = renderScreen(0, 0);
        assertNotNull(find(list, "Waypoints (1/100)"));
        assertNotNull(find(list, "10, 64, -5"));

        click(EDIT, ROW);
        assertNotNull(find(renderScreen(0, 0), "Edit Waypoint"));
        retype(400, 160, 4, "Base");
        retype(450, 200, 2, "70");
        click(400, 350);
        assertEquals(1, stored().size());
        assertEquals(List.of("Base", 70.0), List.of(stored().get(0).name, stored().get(0).y));

        click(TOGGLE, ROW);
        assertFalse(stored().get(0).visible);
        // editing keeps it hidden and keeps its creation time
        stored().get(0).createdTime = 1;
        click(EDIT, ROW);
        click(400, 350);
        assertEquals(List.of(false, 1L), List.of(stored().get(0).visible, stored().get(0).createdTime));
        assertTrue(Files.readString(file("singleplayer_Alpha")).contains("\"visible\": false"));

        // another world has its own list; the first is saved on leave and read back on join
        stored().get(0).name = "Camp";
        leave();
        join("Beta");
        assertTrue(stored().isEmpty());
        leave();
        join("Alpha");
        assertEquals(List.of("Camp", false), List.of(stored().get(0).name, stored().get(0).visible));

        open(new WaypointScreen());
        click(REMOVE, ROW);
        assertTrue(stored().isEmpty());
        assertEquals(0, JsonParser.parseString(Files.readString(file("singleplayer_Alpha"))).getAsJsonArray().size());
        leave();
    }

    @Test
    void screenViewsRebuildTheirWidgetsAndOnlyDrawnRowsTakeClicks() {
        client();
        join("Rows");
        for (int i = 0; i < 19; i++) add("W" + i, i, 64, 0);
        open(new WaypointScreen());
        renderScreen(0, 0);
        List<String> texts = texts(renderScreen(0, 0));
        assertEquals(1, texts.stream().filter("Add Waypoint"::equals).count(), "Add is built once, not each frame");
        assertTrue(texts.contains("W17"));
        assertFalse(texts.contains("W18"), "18 rows are drawn");

        click(REMOVE, 70 + 18 * 22 + 5); // under the last drawn row
        assertEquals(19, stored().size());

        // leaving the form by Cancel, Esc or Save leaves no invisible Save behind
        click(480, 500);
        retype(400, 160, 0, "Ghost");
        click(550, 350); // Cancel
        assertNotNull(find(renderScreen(0, 0), "Waypoints (19/100)"));
        click(400, 350);
        click(480, 500);
        retype(400, 160, 0, "Ghost");
        assertFalse(key(256), "Esc closes the form, not the screen");
        assertInstanceOf(WaypointScreen.class, screen());
        click(400, 350);
        assertEquals(19, stored().size());
        click(480, 500);
        retype(400, 160, 0, "Real");
        click(400, 350);
        click(400, 350);
        assertEquals(20, stored().size());
        leave();
    }

    @Test
    void visibleWaypointsGetBeamsAfterEntitiesAndMarkersOnTheHud() {
        class_310 c = client();
        join("Beams");
        add("Mine", 3, 70, 4);
        add("Gone", -3, 70, 4).visible = false;
        class_286.drawn.clear();
        class_4597.class_4598 labels = c.method_22940().method_23000();
        labels.buffers.clear();
        renderWorld();
        assertEquals(1, class_286.drawn.size());
        List<class_287.Vertex> beam = class_286.drawn.get(0).vertices();
        assertEquals(16, beam.size());
        // centred on the block, from the waypoint's height up 500 blocks (default visibility), relative to the eye
        class_287.Vertex base = beam.get(0);
        assertArrayEquals(new double[]{3.2, 70 - 65.62, 4.2, 500 + 70 - 65.62},
                new double[]{base.x(), base.y(), base.z(), beam.get(2).y()}, 1e-3);
        assertEquals(0x6600FF00, base.argb(), "the waypoint's colour at 0.4 alpha");
        // the distance label: one quad a character
        assertEquals(4 * "Mine (7m)".length(), labels.buffers.get(class_1921.text()).vertices.size());

        // on-screen marker for a waypoint 20 blocks ahead (yaw 0 faces +Z) at eye height
        WaypointManager.Waypoint ahead = add("Home", 0, 64 + (double) 1.62f, 20);
        ahead.color = 0xFFFF0000;
        class_332 hud = hud();
        assertEquals(new class_332.Text(480 - 12, 270 - 12 - 10, 0xFFFF0000, "Home"), find(hud, "Home"));
        assertNotNull(find(hud, "20m"));
        assertNull(find(hud, "Gone"));
        // one up and to the left: 26.6° left of the 51.2° horizontal half-FOV (70 on 16:9), and
        // 24.1° up over its 22.4 horizontal blocks of the 35° vertical half-FOV
        add("Peak", 10, 74 + (double) 1.62f, 20).color = 0xFFFF0000;
        assertEquals(new class_332.Text(231 - 12, 84 - 22, 0xFFFF0000, "Peak"), find(hud(), "Peak"));
        leave();
    }

    @Test
    void deathAddsOneWaypointPerDeathWhileDeathpointsIsOn() {
        client();
        Settings.setBool("markers.deathpoints", true);
        class_746 p = join("Deaths");
        p.x = 12;
        p.y = 70;
        p.z = -8;
        p.health = 0;
        tick(3);
        assertEquals(1, stored().size());
        WaypointManager.Waypoint d = stored().get(0);
        assertEquals(List.of("Death", 12.0, 70.0, -8.0, "☠"), List.of(d.name, d.x, d.y, d.z, d.icon));
        p.health = 20;
        tick(1);
        p.health = 0;
        tick(1);
        assertEquals(2, stored().size());

        Settings.setBool("markers.deathpoints", false);
        p.health = 20;
        tick(1);
        p.health = 0;
        tick(1);
        assertEquals(2, stored().size());
        Settings.setBool("markers.deathpoints", true);
        leave();
    }

    @Test
    void storageKeepsAHundredPerWorldKeyedByWorldOrServer() throws Exception {
        class_310 c = client();
        join("Limit");
        for (int i = 0; i < 101; i++) add("P" + i, i, 64, 0);
        assertEquals(100, stored().size());
        assertEquals(List.of("P1", "P100"), List.of(stored().get(0).name, stored().get(99).name), "the oldest is dropped");
        assertEquals(100, JsonParser.parseString(Files.readString(file("singleplayer_Limit"))).getAsJsonArray().size());
        leave();

        // a server's list is keyed by its address, ':' made '_'
        join("unused");
        c.server = null;
        c.serverInfo = new class_642("mc.example.net:25565");
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(c.networkHandler, null, c);
        assertTrue(stored().isEmpty());
        add("Spawn", 0, 64, 0);
        leave();
        assertTrue(Files.readString(file("multiplayer_mc.example.net_25565")).contains("Spawn"));

        // an unreadable file loads as an empty list, and is kept aside before the save on leaving
        Files.writeString(file("singleplayer_Broken"), "{not json");
        join("Broken");
        assertTrue(stored().isEmpty());
        leave();
        assertEquals("{not json", Files.readString(file("singleplayer_Broken").resolveSibling("singleplayer_Broken.json.bak")));
    }
}
