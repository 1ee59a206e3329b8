package org.cyrelor.justice.client;

import java.util.List;
import net.minecraft.*;
import org.cyrelor.justice.client.mixin.LightmapMixin;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 36-38: lighting, performance options and auto sprint, run by the client tick. */
class TickHandlerTest {
    @Test
    void fullBrightSetsGammaEachTickAndFlagsTheLightmap() {
        class_310 c = TestHost.client();
        class_7172<Double> gamma = c.field_1690.method_42473();
        gamma.method_41748(0.5);
        TestHost.tick(1);
        assertEquals(1.0, gamma.method_41753(), "on by default");
        LightmapMixin lightmap = new LightmapMixin();
        MixinCall.run(lightmap, "justice$applyFullBright", 0f);
        assertEquals(true, MixinCall.shadow(lightmap, "field_4135"));

        Settings.setBool("lighting.full-bright", false);
        gamma.method_41748(0.3);
        TestHost.tick(1);
        assertEquals(0.3, gamma.method_41753());
        lightmap = new LightmapMixin();
        MixinCall.run(lightmap, "justice$applyFullBright", 0f);
        assertEquals(false, MixinCall.shadow(lightmap, "field_4135"));
        Settings.setBool("lighting.full-bright", true);
    }

    @Test
    void performanceForcesOptionsEachTickAndPutsThemBack() {
        class_315 o = TestHost.client().field_1690;
        Settings.setBool("performance.force-flat-lighting", true);
        Settings.setBool("performance.reduce-biome-blend", true);
        Settings.setInt("performance.biome-blend-radius", 1);
        TestHost.tick(1);
        // disable-shadows is on by default
        assertEquals(List.of(false, 1, false), List.of(o.method_41792().method_41753(), o.method_41805().method_41753(), o.method_42435().method_41753()));

        Settings.setBool("performance.enabled", false);
        TestHost.tick(1);
        assertEquals(List.of(true, 2, true), List.of(o.method_41792().method_41753(), o.method_41805().method_41753(), o.method_42435().method_41753()));
        Settings.setBool("performance.enabled", true);
    }

    @Test
    void autoSprintSprintsWhileForwardIsHeldWithoutSneaking() {
        class_310 c = TestHost.client();
        class_746 p = TestHost.join("Sprint");
        c.field_1690.field_1894.method_23481(true);
        TestHost.tick(1);
        assertFalse(p.sprinting, "off by default");

        Settings.setBool("auto-sprint.enabled", true);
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
