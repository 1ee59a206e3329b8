/*
 * Checks the rules shared by HUD widgets, using the helpers of HudWidgetsTest to switch widgets on
 * and draw a frame. It covers an empty HUD, scaling about a clamped position, the one-second click
 * window and its cap, the three-second lapse of combo and reach, a smoothed ticks-per-second
 * estimate, and textures that are released on leaving and rebuilt on joining again.
 */
package org.cyrelor.justice.client;

import static org.cyrelor.justice.client.HudWidgetsTest.*;
import static org.cyrelor.justice.client.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.cyrelor.justice.client.mixin.AttackMixin;
import org.junit.jupiter.api.Test;

/** Rules of the HUD: enabling, scale and clamp, the CPS window, timeouts, the TPS estimate, leaving. */
class HudRulesTest {

    @Test
    void nothingIsDrawnWhileEveryWidgetIsOff() {
        class_746 p = only();
        // An active effect would make the potion widget draw if it were on. It is cleared after
        // the frame so later tests do not see it.
        p.effects.add(new class_1293(class_6880.of("minecraft:speed", new class_1291("Speed")), 200, 0));
        Frame f = frame();
        p.effects.clear();
        assertEquals("[] 0 0 []", texts(f) + " " + f.fills + " " + f.lines + " " + f.textures);
    }

    @Test
    void widgetsScaleAboutTheirClampedPositionAndRestoreTheTransform() {
        only("clock", "day-counter", "cps");
        Settings.setInt("clock.hud-x", 100);
        Settings.setInt("clock.hud-y", 50);
        Settings.setFloat("clock.hud-scale", 2f);
        Settings.setInt("day-counter.hud-x", 300);
        Settings.setInt("day-counter.hud-y", 50);
        Settings.setFloat("cps.hud-scale", 0.5f);
        int cx = ClientModules.cpsPos.x, cy = ClientModules.cpsPos.y;
        Frame f = frame();
        // At scale 2 the text offset of 8 and 6 doubles about the position (100, 50), giving (116,
        // 62).
        at(f, "TIME", 100 + 8 * 2, 50 + 6 * 2);
        at(f, "CPS", cx + 4, cy + 3);
        at(f, "DAY", 308, 56); // drawn after the scaled widgets, at scale 1

        Settings.setFloat("clock.hud-scale", 9f); // outside 0.25..5: scale 1
        // The offending scale falls back to 1, so the text lands at its plain offset, (108, 56).
        at(frame(), "TIME", 108, 56);

        Settings.setFloat("clock.hud-scale", 2f);
        Settings.setInt("clock.hud-x", 955); // the pivot is kept 10 inside the 960-wide screen
        // The position 955 is clamped to 950. The text's unscaled x of 963 is 13 from that pivot,
        // and doubled it lands at 976.
        at(frame(), "TIME", 950 + (963 - 950) * 2, 62);
    }

    @Test
    void cpsCountsTheLastSecondUpToAHundred() throws InterruptedException {
        CPSCounter cps = new CPSCounter();
        for (int i = 0; i < 120; i++) cps.registerLeftClick();
        cps.registerRightClick();
        // One hundred twenty presses are counted as 100. Adding the right click gives a total of
        // 101.
        assertEquals(100, cps.getLeftCPS());
        assertEquals(101, cps.getTotalCPS());
        // After just over a second, the earlier presses have left the window.
        Thread.sleep(1050);
        cps.registerRightClick();
        assertEquals(0, cps.getLeftCPS());
        assertEquals(1, cps.getRightCPS());
    }

    @Test
    void comboAndReachLapseThreeSecondsAfterTheLastHit() throws InterruptedException {
        class_746 p = only("combo-counter", "reach-display");
        class_1297 target = new class_1297("Zombie");
        target.x = p.x + 3;
        target.y = p.y;
        target.z = p.z;
        MixinCall.run(new AttackMixin(), "onAttackEntity", p, target);
        Thread.sleep(1500);
        MixinCall.run(new AttackMixin(), "onAttackEntity", p, target);
        // The two hits come 1.5 seconds apart, which is inside three seconds, so they count as one
        // combo of two.
        drawn(frame(), "2x"); // 1.5 s apart: one combo
        Thread.sleep(1500);
        Frame f = frame();
        // Halfway through its lapse, the reach text's alpha is near half of 255.
        int alpha = drawn(f, "3.00 m").color() >>> 24; // fading out: half way
        assertTrue(alpha > 90 && alpha < 135, "alpha " + alpha);
        Thread.sleep(1600);
        f = frame();
        // At 3.1 seconds after the last hit the combo has reset and the reach line is gone. The
        // next hit then starts again at 1.
        drawn(f, "0x");
        assertNull(find(f, "REACH"));
        MixinCall.run(new AttackMixin(), "onAttackEntity", p, target);
        drawn(frame(), "1x");
    }

    @Test
    void tpsEstimateFollowsWorldTimeAndRestartsAfterLeaving() throws InterruptedException {
        only("tps-display");
        Frame f = frame(); // baseline
        for (int i = 0; i < 3; i++) {
            Thread.sleep(600);
            // Six ticks per 0.6 seconds is about 10 ticks a second.
            tick(6); // about 10 ticks a second
            f = frame();
        }
        class_332.Text t = f.texts.get(0);
        float tps = Float.parseFloat(t.text().substring(5));
        // Moving a tenth of the way from 20 toward 10 three times gives 19, then 18.1, then 17.29.
        assertTrue(tps > 15.5f && tps < 17.8f, t.text()); // 20 smoothed a tenth of the way to 10, three times
        assertEquals(0xFFFFAA00, t.color());

        leave();
        join("again");
        // After joining again there is no sample yet, so the placeholder is shown.
        drawn(frame(), "TPS: ...");
    }

    @Test
    void minimapTextureIsDestroyedOnLeavingAndRecreated() {
        only("minimap");
        frame();
        class_2960 id = class_2960.method_60655("justice", "minimap_tex");
        class_1044 before = client().method_1531().textures.get(id);
        leave();
        // Leaving closes the minimap texture, and joining again registers a new one.
        assertTrue(before.closed);
        join("again");
        frame();
        class_1044 after = client().method_1531().textures.get(id);
        assertNotSame(before, after);
        assertFalse(after.closed);
    }
}
