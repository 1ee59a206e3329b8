package org.cyrelor.justice.client;

import java.io.IOException;
import java.util.Properties;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

import static org.cyrelor.justice.client.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Hub, ClickGUI and Theme Studio, driven as a player does. The screen is 960x540: the hub panel is
 * at 340,165 (280x210); the ClickGUI panel at 100,45 with its content area at 271,95 (573x394),
 * cards 281 wide and 74 apart, a card's toggle at card x + 233, card y + 23 (38x18).
 */
class MenuTest {

    private static class_332 frame() {
        return renderScreen(0, 0);
    }

    /** Clicks the middle of a drawn text (six pixels a character, eight high). */
    private static void clickText(class_332 ctx, String part) {
        class_332.Text t = drawn(ctx, part);
        click(t.x() + t.text().length() * 3, t.y() + 4);
    }

    /** Hub, then its MODS button (hub x + 40, y + 70, 200x38). */
    private static ClickGUI openMods() {
        client();
        open(new HubScreen());
        frame();
        click(480, 254);
        return assertInstanceOf(ClickGUI.class, screen());
    }

    /** Searches in All Mods and opens the first card's settings. */
    private static class_332 openSettings(String query) {
        openMods();
        clickText(frame(), "Search...");
        type(query);
        assertNotNull(find(frame(), "1 found"));
        click(321, 127);
        return frame();
    }

    @Test
    void hubButtonsOpenTheirScreensAndEscCloses() {
        openMods();
        open(new HubScreen());
        class_332 ctx = frame();
        clickText(ctx, "Cosmetics");
        assertInstanceOf(CosmeticsScreen.class, screen());
        open(new HubScreen());
        clickText(frame(), "Edit HUD");
        assertInstanceOf(MoveHudScreen.class, screen());
        open(new HubScreen());
        clickText(frame(), "External");
        assertInstanceOf(HubScreen.class, screen());
        assertTrue(key(256));
        assertNull(screen());
    }

    @Test
    void clickGuiFiltersByCategoryAndSearchTogglesAModAndLeaves() throws IOException {
        openMods();
        class_332 ctx = frame();
        clickText(ctx, "  Camera");
        ctx = frame();
        assertNotNull(find(ctx, "Camera and perspective tools"));
        assertNotNull(find(ctx, "Freelook"));
        assertNull(find(ctx, "Clock"));

        clickText(ctx, "Search...");
        type("fREE");
        ctx = frame();
        assertNotNull(find(ctx, "2 found"));
        assertNotNull(find(ctx, "Freecam"));
        for (int i = 0; i < 4; i++) key(259);
        type("HOLD TO ZOOM");
        ctx = frame();
        assertNotNull(find(ctx, "1 found"));
        assertNull(find(ctx, "Freelook"));

        boolean was = Settings.getBool("zoom.enabled");
        click(271 + 233 + 19, 95 + 23 + 9);
        assertEquals(!was, Settings.getBool("zoom.enabled"));
        assertEquals(String.valueOf(!was), TestHost.savedConfig().getProperty("zoom.enabled"));

        click(230, 94); // the search box's clear button, inside the box at its right end
        ctx = frame();
        assertNull(find(ctx, "1 found"));
        assertNotNull(find(ctx, "Freelook"));
        // the registry's search hands out its own list, even for every mod
        ModRegistry.search("").clear();
        assertFalse(ModRegistry.all().isEmpty());

        clickText(frame(), "Move HUD");
        assertInstanceOf(MoveHudScreen.class, screen());
        openMods();
        clickText(frame(), "Close");
        assertNull(screen());
    }

    @Test
    void eachSettingTypeIsEditedAndSaved() throws IOException {
        // Hitboxes: float, bool and int sliders/toggles, then a colour. Slider labels sit 4 above
        // the row top and their track 16..32 below it; other labels 10 below, toggles at x 792.
        class_332 ctx = openSettings("hitbox");
        int y = drawn(ctx, "Line Width").y() - 4;
        click(285 + 90, y + 24);
        drag(285 + 135, y + 24, 45, 0);
        release(285 + 135, y + 24);
        assertEquals(4.0f, Settings.getFloat("hitboxes.line-width"), 1e-4);
        y = drawn(ctx, "Show Look Vector").y() - 10;
        click(811, y + 15);
        assertTrue(Settings.getBool("hitboxes.look-vector"));
        y = drawn(ctx, "Max Distance").y() - 4;
        click(285, y + 24);
        drag(285 + 180, y + 24, 180, 0);
        release(285 + 180, y + 24);
        assertEquals(128, Settings.getInt("hitboxes.max-distance"));
        y = drawn(ctx, "Line Color").y() - 10;
        click(814, y + 15);
        assertNotNull(find(frame(), "Done"));
        click(305, y + 38);
        assertEquals("#FF00FFFF", Settings.getString("hitboxes.line-color"));

        ctx = openSettings("F3 debug");
        y = drawn(ctx, "Enter Animation Duration").y() - 4;
        click(285 + 180, y + 24);
        release(285 + 180, y + 24);
        assertEquals(1.0, Settings.getDouble("f3-display.enter-animation-duration"), 1e-9);

        // Keystrokes' long slider is below the fold: scroll the content to the end first.
        openSettings("key presses");
        screen().method_25401(400, 300, 0, -40);
        for (int i = 0; i < 30; i++) ctx = frame();
        y = drawn(ctx, "Key Fade Delay").y() - 4;
        click(285 + 90, y + 24);
        release(285 + 90, y + 24);
        assertEquals(250L, Settings.getLong("keystrokes.key-fade-delay"));

        ctx = openSettings("hold to zoom");
        y = drawn(ctx, "Zoom Key").y() - 10;
        click(531, y + 16);
        assertNotNull(find(frame(), "Press a key..."));
        key(90);
        assertEquals(90, Settings.getInt("zoom.key"));
        drawn(frame(), "Z");
        click(531, y + 16);
        assertTrue(key(256));
        assertInstanceOf(ClickGUI.class, screen());
        assertEquals(90, Settings.getInt("zoom.key"));

        Properties p = TestHost.savedConfig();
        assertEquals(4.0f, Float.parseFloat(p.getProperty("hitboxes.line-width")), 1e-4);
        assertEquals("true", p.getProperty("hitboxes.look-vector"));
        assertEquals("128", p.getProperty("hitboxes.max-distance"));
        assertEquals("#FF00FFFF", p.getProperty("hitboxes.line-color"));
        assertEquals("1.0", p.getProperty("f3-display.enter-animation-duration"));
        assertEquals("250", p.getProperty("keystrokes.key-fade-delay"));
        assertEquals("90", p.getProperty("zoom.key"));
    }

    @Test
    void themeStudioPresetsAndColourSlidersRestyleTheMenus() throws IOException {
        openMods();
        clickText(frame(), "  Theme");
        class_332 ctx = frame();
        assertNotNull(find(ctx, "Theme Studio"));
        clickText(ctx, "Emerald");
        ctx = frame();
        assertEquals("#FF2ECC71", Settings.getString("ui.accent-color"));
        assertEquals(0xFF2ECC71, find(ctx, "JUSTICE").color());

        // The Surface slot, then its red channel: track x 305..485 at y 343.
        clickText(ctx, "Surface");
        click(305 + 90, 350);
        drag(485, 350, 90, 0);
        assertEquals("#FFFF1820", Settings.getString("ui.surface-color"));
        assertNotNull(find(frame(), "Hex: #FFFF1820"));
        assertEquals("#FFFF1820", TestHost.savedConfig().getProperty("ui.surface-color"));
        assertEquals("#FF2ECC71", TestHost.savedConfig().getProperty("ui.accent-color"));

        open(new HubScreen());
        assertEquals(0xFF2ECC71, find(frame(), "JUSTICE").color());
    }

    @Test
    void transparencySliderIsSavedOnRelease() throws IOException {
        openMods();
        clickText(frame(), "  Theme");
        // The UI TRANSPARENCY track: x 285..465 at y 461.
        click(285 + 90, 469);
        drag(285 + 135, 469, 45, 0);
        assertNotNull(find(frame(), "75%"));
        release(285 + 135, 469);
        assertEquals(0.75f, Float.parseFloat(TestHost.savedConfig().getProperty("ui.transparency")), 1e-4);
    }
}
