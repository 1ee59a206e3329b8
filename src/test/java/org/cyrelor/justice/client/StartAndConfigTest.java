/*
 * Starts the client once over a config file written beforehand. It checks that the mods are
 * registered, the file is loaded and the HUD hook draws at saved positions. It then saves through
 * the menu and restarts in the same directory to read the file back. The tests share the run
 * directory and run in @Order order because the second one restarts the client.
 */
package org.cyrelor.justice.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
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
    /**
     * Shared so the second test can start the client again in the same run directory.
     */
    private static Path dir;

    @BeforeAll
    static void startWithAConfig() throws IOException {
        dir = Files.createTempDirectory("justice-start");
        Files.createDirectories(dir.resolve("config"));
        // Written before start so the first load finds it, with saved positions for all four
        // widgets.
        Files.writeString(dir.resolve("config/justice.properties"), String.join("\n",
                "zoom.enabled=false", "hitboxes.max-distance=32", "ui.accent-color=#FF123456",
                "cps.x=100", "cps.y=120", "keystrokes.x=30", "keystrokes.y=130",
                "stats.x=40", "stats.y=140", "coords.x=50", "coords.y=160"));
        start(dir);
    }

    @Test
    @Order(1)
    void startRegistersTheModsLoadsTheConfigAndHooksTheGame() {
        assertEquals(77, ModRegistry.all().size());
        // The file changes the value but not the registered default.
        assertEquals(true, Settings.getDefault("zoom.enabled"));
        assertFalse(Settings.getBool("zoom.enabled"));

        // Join, tick and draw: the HUD callback draws the coordinates at their saved place.
        join("World");
        tick(20);
        renderWorld();
        class_332.Text coords = find(hud(), "COORDS");
        assertNotNull(coords);
        // The coordinates text is drawn 8 right of and 6 below the saved corner at (50, 160).
        assertEquals(58, coords.x());
        assertEquals(166, coords.y());
        leave();
    }

    @Test
    @Order(2)
    void settingsAndWidgetPositionsAreSavedAndReadBack() throws IOException {
        assertEquals(32, Settings.getInt("hitboxes.max-distance"));
        assertEquals(List.of(100, 120, 30, 130, 40, 140, 50, 160), List.of(ClientModules.cpsPos.x, ClientModules.cpsPos.y,
                ClientModules.keystrokesPos.x, ClientModules.keystrokesPos.y, ClientModules.statsPos.x,
                ClientModules.statsPos.y, ClientModules.coordsPos.x, ClientModules.coordsPos.y));

        // The menu saves on a toggle: MODS, the first card's settings (CPS, off by default), its
        // header toggle.
        open(new HubScreen());
        click(480, 254);
        click(321, 127);
        click(821, 69);
        // savedConfig reads config/justice.properties in the current client's run directory, which
        // is dir here.
        Properties p = TestHost.savedConfig();
        assertEquals("true", p.getProperty("cps.enabled"));
        // Besides the toggled key, the save also writes the loaded values that were never changed.
        assertEquals("32", p.getProperty("hitboxes.max-distance"));
        assertEquals("#FF123456", p.getProperty("ui.accent-color"));
        assertEquals("100", p.getProperty("cps.x"));
        assertEquals("130", p.getProperty("keystrokes.y"));
        assertEquals("160", p.getProperty("coords.y"));

        // The next start reads the file back over whatever is in memory.
        Settings.setBool("cps.enabled", false);
        Settings.setInt("hitboxes.max-distance", 64);
        ClientModules.cpsPos.x = 10;
        // start replaces the client held by TestHost, and its load overwrites the three values
        // changed just above, including the mirrored cpsEnabled field.
        start(dir);
        assertTrue(Settings.getBool("cps.enabled"));
        assertTrue(ClientModules.cpsEnabled);
        assertEquals(32, Settings.getInt("hitboxes.max-distance"));
        assertEquals(100, ClientModules.cpsPos.x);
    }
}
