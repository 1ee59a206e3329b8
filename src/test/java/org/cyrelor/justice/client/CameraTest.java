/*
 * Tests zoom, freelook and freecam by calling each controller's static tick directly with the key
 * state, since the real keys always read as released here. Their effects are read through the
 * mixin handlers. FovMixin shows the zoomed field of view, MouseMixin shows whether a scroll is
 * taken, and a CameraMixin subclass records the rotation, position and move calls the camera
 * handler makes. The controllers and Settings are static and shared between tests. Any test that
 * turns on a toggle or module sets it back and ticks at the end, so the next test starts from the
 * defaults.
 */
package org.cyrelor.justice.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import org.cyrelor.justice.client.mixin.CameraMixin;
import org.cyrelor.justice.client.mixin.FovMixin;
import org.cyrelor.justice.client.mixin.MouseMixin;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Jobs 33-35: zoom, freelook and freecam. Their keys read as released headless, so the controllers'
 * tick is called with the key state, as JusticeClient's tick does with the GLFW state.
 */
class CameraTest {
    /** The camera as CameraMixin leaves it: its invokers record what the handler sets. */
    static class Camera extends CameraMixin {
        /**
         * Keeps every invoker call in order as a list of its name and arguments, so a test can
         * compare a whole camera update at once.
         */
        final List<Object> calls = new ArrayList<>();
        @Override protected void justice$setRotation(float yaw, float pitch) { calls.add(List.of("rotate", yaw, pitch)); }
        @Override protected void justice$setPos(double x, double y, double z) { calls.add(List.of("pos", x, y, z)); }
        @Override protected void justice$moveBy(float x, float y, float z) { calls.add(List.of("move", x, y, z)); }
        /**
         * Returns the distance unchanged, so the recorded move shows the full pull-back that the
         * handler asked for.
         */
        @Override protected float justice$clipToSpace(float distance) { return distance; }

        List<Object> update(class_1297 focused) {
            // Runs the handler named by the string on this camera with the focused entity. The
            // calls list then holds everything the handler set, and stays empty when it changed
            // nothing.
            MixinCall.run(this, "justice$applyFreelookRotation", null, focused, true, false, 1f);
            return calls;
        }
    }

    private static float fov(float computed) {
        // The callback starts out holding the game's computed value, and the handler may replace
        // it. Reading it back afterwards gives the field of view that would be used.
        CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("method_3196", true, Float.valueOf(computed));
        MixinCall.invoke(new FovMixin(), "justice$overrideFov", null, 1f, true, cir);
        return cir.getReturnValue();
    }

    private static boolean scroll(double vertical) {
        // A cancelled callback means the zoom took the scroll, so it never reaches the game.
        return MixinCall.run(new MouseMixin(), "justice$onScroll", 0L, 0.0, vertical).isCancelled();
    }

    /** Joins a world in first person. */
    private static class_746 join(String world) {
        // The perspective is set before joining, so later checks can compare the restored
        // perspective against first person.
        TestHost.client().field_1690.method_31043(class_5498.field_26664);
        return TestHost.join(world);
    }

    /** Turns a module setting on; the tick loop copies dirty settings to the controllers. */
    private static void enable(String key) {
        Settings.setBool(key, true);
        TestHost.tick(20);
    }

    @Test
    void zoomKeyNarrowsTheFovAndScrollStepsIt() {
        class_310 c = TestHost.client();
        join("Zoom");
        // With no zoom, the handler leaves the computed value of 70 as it is.
        assertEquals(70f, fov(70f));
        assertFalse(scroll(1), "scroll reaches the game while not zoomed");

        // A pressed key starts the zoom at the factor 0.23, so 70 becomes 16.1.
        ZoomController.tick(c, true);
        assertTrue(c.field_1690.field_1914, "smooth camera while zoomed");
        assertEquals(70f * 0.23f, fov(70f), 1e-4);
        assertTrue(scroll(1), "scroll is taken by the zoom");
        // One scroll up narrows the factor from 0.23 to 0.15, so 70 becomes 10.5.
        assertEquals(70f * 0.15f, fov(70f), 1e-4);

        ZoomController.tick(c, false); // hold mode: released
        assertEquals(70f, fov(70f));
        assertFalse(c.field_1690.field_1914);
    }

    @Test
    void zoomStepsClampAndRestartAndToggleModeLatches() {
        class_310 c = TestHost.client();
        join("Steps");
        ZoomController.tick(c, true);
        // Ten steps in either direction go past both ends of the range. The factor stops at 0.05
        // (3.5 degrees) going in and 0.50 (35 degrees) going out.
        for (int i = 0; i < 10; i++) scroll(1);
        assertEquals(70f * 0.05f, fov(70f), 1e-4);
        for (int i = 0; i < 10; i++) scroll(-1);
        assertEquals(70f * 0.50f, fov(70f), 1e-4);
        ZoomController.tick(c, false);
        ZoomController.tick(c, true);
        // Releasing and pressing again resets the factor, so a scrolled value is not carried into
        // the next zoom.
        assertEquals(70f * 0.23f, fov(70f), 1e-4, "each zoom starts at 0.23");
        ZoomController.tick(c, false);

        enable("zoom.toggle");
        ZoomController.tick(c, true);
        // In toggle mode, only the press edge counts. Two pressed ticks in a row flip the zoom
        // once, and the later release leaves it on.
        ZoomController.tick(c, true);
        ZoomController.tick(c, false);
        assertTrue(ZoomController.isZooming(), "a held key toggles once");
        ZoomController.tick(c, true);
        assertFalse(ZoomController.isZooming());
        // Toggle mode is turned off again so other tests see hold mode.
        Settings.setBool("zoom.toggle", false);
        TestHost.tick(20);
    }

    @Test
    void freelookTurnsTheCameraAroundThePlayerWhileTheKeyIsHeld() {
        class_310 c = TestHost.client();
        class_746 p = join("Look");
        p.yaw = 30;
        p.pitch = 10;
        enable("freelook.enabled");
        FreelookController.tick(c, true);
        assertEquals(class_5498.field_26665, c.field_1690.method_31044(), "third person");
        assertTrue(FreelookController.handlesLook(p));
        // One hundred mouse units add 15 degrees and twenty add 3. The camera goes from yaw 30 and
        // pitch 10 to 45 and 13, which the recorded rotate call shows below.
        FreelookController.onLook(100, 20); // the mouse, as EntityMixin passes it
        assertEquals(30f, p.yaw, "the player does not turn");
        // The camera is placed at the player's eye, 64 plus 1.62, then pulled back 4 along its
        // first axis.
        assertEquals(List.of(List.of("rotate", 45f, 13f), List.of("pos", 0.0, 64 + (double) 1.62f, 0.0), List.of("move", -4f, 0f, 0f)),
                new Camera().update(p));

        FreelookController.tick(c, false);
        assertEquals(class_5498.field_26664, c.field_1690.method_31044(), "perspective restored");
        // Once freelook is released the handler sets nothing, so the game's own camera is left in
        // place.
        assertTrue(new Camera().update(p).isEmpty());
    }

    @Test
    void freecamMovesADetachedCameraWhileThePlayerStays() {
        class_310 c = TestHost.client();
        class_746 p = join("Cam");
        enable("freecam.enabled"); // toggle mode by default
        // Two pressed ticks switch freecam on only once, because it toggles on the press edge.
        FreecamController.tick(c, true);
        FreecamController.tick(c, true);
        assertTrue(FreecamController.isActive(), "held: toggled on once");
        assertFalse(c.field_1730, "chunk culling off");

        c.field_1690.field_1894.method_23481(true); // forward, yaw 0 faces +Z
        // The player's forward input is set as well, to show that freecam takes the movement and
        // leaves the player's input at zero.
        p.field_3913.field_3905 = 1;
        // Each tick with the freecam key released moves the detached camera forward while the
        // movement key is held.
        for (int i = 0; i < 5; i++) FreecamController.tick(c, false);
        c.field_1690.field_1894.method_23481(false);
        class_243 cam = FreecamController.getCameraPos();
        assertEquals(0, cam.field_1352, 1e-9);
        assertEquals(64 + (double) 1.62f, cam.field_1351, 1e-9);
        assertTrue(cam.field_1350 > 1, "moved forward: " + cam);
        // The player keeps its place and its forward input is cleared, so only the camera moved.
        assertEquals(List.of(0.0, 64.0, 0.0, 0f), List.of(p.x, p.y, p.z, p.field_3913.field_3905), "the player stays");
        List<Object> calls = new Camera().update(p);
        assertEquals(List.of("rotate", 0f, 0f), calls.get(1));
        // The first recorded call is the position, and its third value must match the freecam z.
        assertEquals(cam.field_1350, (double) ((List<?>) calls.get(0)).get(3), 1e-9, "the camera at the freecam position");

        // A second press switches freecam off. It turns chunk culling back on and restores first
        // person.
        FreecamController.tick(c, true);
        assertFalse(FreecamController.isActive());
        assertTrue(c.field_1730);
        assertEquals(class_5498.field_26664, c.field_1690.method_31044());
        Settings.setBool("freecam.enabled", false);
        TestHost.tick(20);
    }

    @Test
    void freelookAndFreecamShareTheCameraOneAtATimeAndClampPitch() {
        class_310 c = TestHost.client();
        class_746 p = join("Both");
        enable("freelook.enabled");
        enable("freecam.enabled");
        FreelookController.tick(c, true);
        // 2000 units would add 300 degrees, but the pitch stops at 90.
        FreelookController.onLook(0, 2000);
        assertEquals(90f, FreelookController.getCameraPitch());
        Settings.setBool("freelook.invert-yaw", true);
        // With yaw inverted, 100 units turn the camera by minus 15 instead of plus 15.
        FreelookController.onLook(100, 0);
        assertEquals(-15f, FreelookController.getCameraYaw(), 1e-4);
        Settings.setBool("freelook.invert-yaw", false);

        FreecamController.tick(c, true);
        assertTrue(FreecamController.isActive());
        assertFalse(FreelookController.isActive(), "freecam turns freelook off");
        assertFalse(FreelookController.handlesLook(p));
        // A fresh release and press cannot turn freelook back on while freecam is active.
        FreelookController.tick(c, false);
        FreelookController.tick(c, true);
        assertFalse(FreelookController.isActive(), "no freelook under freecam");
        // Freecam keeps its own pitch, which stops at minus 90.
        FreecamController.onLook(0, -2000);
        assertEquals(-90f, FreecamController.getCameraPitch());
        FreecamController.tick(c, false);
        FreecamController.tick(c, true);
        assertFalse(FreecamController.isActive());
        // Freelook's third person does not outlast the two modes. The perspective ends in first
        // person.
        assertEquals(class_5498.field_26664, c.field_1690.method_31044(), "first person again after freelook, then freecam");
    }
}
