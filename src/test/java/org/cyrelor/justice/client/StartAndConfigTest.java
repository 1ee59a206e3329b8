package org.cyrelor.justice.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import net.minecraft.class_332;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static org.cyrelor.justice.client.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

/** The client starts once, in a run directory whose config a previous session left behind. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartAndConfigTest {
    private static Path dir;

    @BeforeAll
    static void startWithAConfig() throws IOException {
        dir = Files.createTempDirectory("justice-start");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/justice.properties"), String.join("\n",
                "zoom.enabled=false", "hitboxes.max-distance=32", "hitboxes.line-width=wide",
                "ui.accent-color=ff123456", "ui.text-color=#12345",
                "cps.x=100", "cps.y=120", "keystrokes.x=30", "keystrokes.y=oops",
                "stats.x=40", "stats.y=140", "coords.x=50", "coords.y=160"));
        start(dir);
    }


    @Test
    @Order(1)
    void startRegistersTheModsLoadsTheConfigAndHooksTheGame() throws IOException {
        // The entrypoints the host reads from fabric.mod.json are the ones started here.
        JsonObject entrypoints;
        try (var in = getClass().getClassLoader().getResourceAsStream("fabric.mod.json")) {
            entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("entrypoints");
        }
        assertEquals("org.cyrelor.justice.Justice", entrypoints.getAsJsonArray("main").get(0).getAsString());
        assertEquals(JusticeClient.class.getName(), entrypoints.getAsJsonArray("client").get(0).getAsString());

        assertEquals(77, ModRegistry.all().size());
        assertEquals(true, Settings.getDefault("zoom.enabled"));
        assertFalse(Settings.getBool("zoom.enabled"));

        // Join, tick and draw: the HUD callback draws the coordinates at their saved place.
        join("World");
        tick(20);
        renderWorld();
        class_332.Text coords = find(hud(), "COORDS");
        assertNotNull(coords);
        assertEquals(58, coords.x());
        assertEquals(166, coords.y());
        leave();
    }

    @Test
    @Order(2)
    void settingsAndWidgetPositionsAreSavedAndReadBackBadValuesFallingBack() throws IOException {
        assertEquals(32, Settings.getInt("hitboxes.max-distance"));
        assertEquals(1.0f, Settings.getFloat("hitboxes.line-width"));
        assertEquals("#FF123456", Settings.getString("ui.accent-color"));
        assertEquals("#FFFFFFFF", Settings.getString("ui.text-color"));
        assertEquals(100, ClientModules.cpsPos.x);
        assertEquals(120, ClientModules.cpsPos.y);
        assertEquals(30, ClientModules.keystrokesPos.x);
        assertEquals(52, ClientModules.keystrokesPos.y);
        assertEquals(40, ClientModules.statsPos.x);
        assertEquals(140, ClientModules.statsPos.y);
        assertEquals(50, ClientModules.coordsPos.x);
        assertEquals(160, ClientModules.coordsPos.y);

        // The menu saves on a toggle: the first card in All Mods is CPS (off by default).
        open(new HubScreen());
        click(480, 254);
        click(271 + 233 + 19, 95 + 23 + 9);
        Properties p = TestHost.savedConfig();
        assertEquals("true", p.getProperty("cps.enabled"));
        assertEquals("32", p.getProperty("hitboxes.max-distance"));
        assertEquals("#FF123456", p.getProperty("ui.accent-color"));
        assertEquals("100", p.getProperty("cps.x"));
        assertEquals("52", p.getProperty("keystrokes.y"));
        assertEquals("160", p.getProperty("coords.y"));

        // The next start reads the file back over whatever is in memory.
        Settings.setBool("cps.enabled", false);
        Settings.setInt("hitboxes.max-distance", 64);
        ClientModules.cpsPos.x = 10;
        start(dir);
        assertTrue(Settings.getBool("cps.enabled"));
        assertTrue(ClientModules.cpsEnabled);
        assertEquals(32, Settings.getInt("hitboxes.max-distance"));
        assertEquals(100, ClientModules.cpsPos.x);
    }
}
