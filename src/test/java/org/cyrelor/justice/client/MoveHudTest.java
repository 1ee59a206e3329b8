package org.cyrelor.justice.client;

import java.io.IOException;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

import static org.cyrelor.justice.client.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class MoveHudTest {
    @Test
    void aWidgetIsDraggedScaledAndDisabledThenBackLeadsToTheMenu() throws IOException {
        join("World");
        open(new HubScreen());
        renderScreen(0, 0);
        click(480, 340); // Edit HUD: hub x + 41, y + 162, 198x30
        assertInstanceOf(MoveHudScreen.class, screen());
        // The coordinates widget (enabled by default) is at 10,172, 152x34, "COORDS" at +8,+6.
        class_332.Text label = find(renderScreen(0, 0), "COORDS");
        assertEquals(18, label.x());
        assertEquals(178, label.y());

        click(50, 190);
        drag(300, 300, 250, 110);
        assertNotNull(find(renderScreen(300, 300), "Dragging: Coordinates"));
        release(300, 300);
        assertEquals(260, ClientModules.coordsPos.x);
        assertEquals(282, ClientModules.coordsPos.y);
        label = find(renderScreen(0, 0), "COORDS");
        assertEquals(268, label.x());
        assertEquals(288, label.y());
        assertEquals("260", TestHost.savedConfig().getProperty("coords.x"));
        assertEquals("282", TestHost.savedConfig().getProperty("coords.y"));

        // The corner handle (10x10 inside the frame's bottom-right): 40 right and 20 down is +30%.
        click(410, 315);
        drag(450, 335, 40, 20);
        assertNotNull(find(renderScreen(450, 335), "Scale: 130%"));
        release(450, 335);
        assertEquals(1.3f, Settings.getFloat("coords.hud-scale"), 1e-4);
        assertEquals(1.3f, Float.parseFloat(TestHost.savedConfig().getProperty("coords.hud-scale")), 1e-4);

        // The close box (12x12 at the frame's top-right; the widget is now 197 wide).
        click(456, 281);
        assertFalse(Settings.getBool("coords.enabled"));
        assertFalse(ClientModules.coordsEnabled);
        assertEquals("false", TestHost.savedConfig().getProperty("coords.enabled"));
        assertNull(find(renderScreen(0, 0), "COORDS"));
        assertNull(find(hud(), "COORDS"));

        click(900, 22); // < Back: 64x22 at width - 80, 12
        assertInstanceOf(ClickGUI.class, screen());
    }
}
