/*
 * Drives the client tick through TestHost. It checks that full bright, the performance options and
 * auto sprint force game options or player state on each tick, and that the player's values come
 * back when the features are turned off. A setting change takes effect on the next tick, so each
 * change is followed by tick(1) before the assertions.
 */
package org.cyrelor.justice.client;

import java.util.List;
import net.minecraft.*;
import org.cyrelor.justice.client.mixin.LightmapMixin;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 36-38: lighting, performance options and auto sprint, run by the client tick. */
class TickHandlerTest {
    @Test
    void fullBrightSetsGammaEachTickAndPutsItBack() {
        class_310 c = TestHost.client();
        class_7172<Double> gamma = c.field_1690.method_42473();
        // One tick with full bright off comes first, so the 0.5 set next is the gamma that comes
        // back once full bright is turned off.
        Settings.setBool("lighting.full-bright", false);
        TestHost.tick(1);
        gamma.method_41748(0.5);
        Settings.setBool("lighting.full-bright", true);
        TestHost.tick(1);
        assertEquals(1.0, gamma.method_41753());
        // A fresh mixin instance per check, so field_4135 shows only what this call of the handler
        // set.
        LightmapMixin lightmap = new LightmapMixin();
        MixinCall.run(lightmap, "justice$applyFullBright", 0f);
        assertEquals(true, MixinCall.shadow(lightmap, "field_4135"));

        // Turning full bright off restores 0.5, and turning it back on forces 1.0 again.
        Settings.setBool("lighting.full-bright", false);
        TestHost.tick(1);
        assertEquals(0.5, gamma.method_41753(), "the player's gamma comes back");
        lightmap = new LightmapMixin();
        MixinCall.run(lightmap, "justice$applyFullBright", 0f);
        assertEquals(false, MixinCall.shadow(lightmap, "field_4135"));
        Settings.setBool("lighting.full-bright", true);
        TestHost.tick(1);
        assertEquals(1.0, gamma.method_41753());
        // Switching the whole lighting module off restores the gamma just as turning full bright
        // off does.
        Settings.setBool("lighting.enabled", false);
        TestHost.tick(1);
        assertEquals(0.5, gamma.method_41753(), "Lighting off puts it back too");
        Settings.setBool("lighting.enabled", true);
    }

    @Test
    void performanceForcesOptionsEachTickAndPutsThemBack() {
        class_315 o = TestHost.client().field_1690;
        // One tick forces the three options, and the expected values are false, 1 and false.
        Settings.setBool("performance.force-flat-lighting", true);
        Settings.setBool("performance.reduce-biome-blend", true);
        Settings.setInt("performance.biome-blend-radius", 1);
        TestHost.tick(1);
        // disable-shadows is on by default
        assertEquals(List.of(false, 1, false), List.of(o.method_41792().method_41753(), o.method_41805().method_41753(), o.method_42435().method_41753()));

        // With performance off, the values held before forcing come back: true, 2 and true.
        Settings.setBool("performance.enabled", false);
        TestHost.tick(1);
        assertEquals(List.of(true, 2, true), List.of(o.method_41792().method_41753(), o.method_41805().method_41753(), o.method_42435().method_41753()));
        Settings.setBool("performance.enabled", true);
    }

    @Test
    void autoSprintSprintsWhileForwardIsHeldWithoutSneaking() {
        class_310 c = TestHost.client();
        class_746 p = TestHost.join("Sprint");
        // field_1894 stays held for the whole test and is released before leaving, so later ticks
        // do not see it held.
        c.field_1690.field_1894.method_23481(true);
        TestHost.tick(1);
        assertFalse(p.sprinting, "off by default");

        Settings.setBool("auto-sprint.enabled", true);
        // Holding field_1832 as well keeps the player from sprinting, as the assertion message
        // states.
        c.field_1690.field_1832.method_23481(true);
        TestHost.tick(1);
        assertFalse(p.sprinting, "not while sneaking");
        c.field_1690.field_1832.method_23481(false);
        TestHost.tick(1);
        assertTrue(p.sprinting);
        c.field_1690.field_1894.method_23481(false);
        TestHost.leave();
    }
}
