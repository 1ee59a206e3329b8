/*
 * Checks mixin handlers by calling them directly through MixinCall, then reading whether the
 * handler cancelled its callback or what value it left in it. TestHost supplies the client, a
 * joined world, screens and clicks, and Settings holds the options each handler reads. Settings is
 * shared across tests, so each test puts back the values it changed before it ends. The cases
 * cover entity culling, the particle limiter, visual toggles, the FOV override, block-entity
 * distance, the offline skin and the title screen.
 */
package org.cyrelor.justice.client;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.*;
import org.cyrelor.justice.client.mixin.*;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import static org.cyrelor.justice.client.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 37's mixins (entity culling, particle limiter), job 39's visuals and job 40's title screen. */
class MixinRulesTest {
    private static final EntityCullingMixin CULLING = new EntityCullingMixin();

    private static boolean culled(class_1297 e) {
        // The zero coordinates, zero float, two nulls and trailing zero fill the handler's other
        // parameters. Only cancellation is reported, and it means the entity is not rendered.
        return MixinCall.run(CULLING, "justice$cullEntity", e, 0.0, 0.0, 0.0, 0f, null, null, 0).isCancelled();
    }

    private static class_1297 at(double x, double y, double z) {
        class_1297 e = new class_1309("Mob");
        // Position is written straight into the entity's fields, so no movement logic runs.
        e.x = x; e.y = y; e.z = z;
        return e;
    }

    /** The camera at the player's eye (0, 65.62, 0) facing the given yaw. */
    private static void look(float yaw) {
        class_4184 camera = client().field_1773.method_19418();
        camera.pos = client().field_1724.method_33571();
        camera.yaw = yaw;
        // Pitch 0 keeps the view level, so only yaw decides what lies behind the camera.
        camera.pitch = 0;
    }

    @Test
    void entityCullingSkipsEntitiesBeyondTheDistanceOrBehindTheCamera() {
        class_746 p = join("Cull");
        look(90); // facing -X
        // Distances run from the eye at the origin. -60 is in front and inside the 64-block
        // default, while -66 is past it. +10 is behind a camera facing -X, and +1.5 is behind too
        // but is kept by the 3-block near range.
        assertFalse(culled(at(-60, 64, 0)));
        assertTrue(culled(at(-66, 64, 0)), "beyond 64 blocks");
        assertTrue(culled(at(10, 64, 0)), "behind");
        assertFalse(culled(at(1.5, 64, 0)), "within 3 blocks");
        // At x 500 the player is far past the distance limit, so only the local-player rule can
        // keep it; x is reset afterwards.
        p.x = 500;
        assertFalse(culled(p), "never the local player");
        p.x = 0;

        Settings.setBool("entity-culling.behind-camera", false);
        assertFalse(culled(at(10, 64, 0)));
        // A limit of 16 culls the entity at z 17, which is in front of no rule but one block too
        // far. Disabling the module then overrides the limit.
        Settings.setInt("entity-culling.render-distance", 16);
        assertTrue(culled(at(0, 64, 17)));
        Settings.setBool("entity-culling.enabled", false);
        assertFalse(culled(at(0, 64, 17)));
        Settings.setBool("entity-culling.enabled", true);
        Settings.setBool("entity-culling.behind-camera", true);
        Settings.setInt("entity-culling.render-distance", 64);
        leave();
    }

    @Test
    void particleLimiterRefusesAtTheCapCountedOverAllGroupsAndDropsWeather() {
        client();
        ParticleMixin limiter = new ParticleMixin();
        Settings.setInt("particle-limiter.max-particles", 100);
        // The group counts are 60 + 39 = 99, one below the cap of 100. The entry under "c" is not
        // a list and must not break the count.
        MixinCall.shadow(limiter, "field_3830", Map.of("a", Collections.nCopies(60, "p"), "b", Collections.nCopies(39, "p"), "c", "not a group"));
        CallbackInfoReturnable<class_703> cir = new CallbackInfoReturnable<>("method_3056", true);
        MixinCall.invoke(limiter, "justice$limitParticles", null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, cir);
        assertFalse(cir.isCancelled(), "99 live");
        // 60 + 40 = 100 reaches the cap. The same callback is reused, and it ends cancelled with a
        // null return, so no particle is handed back.
        MixinCall.shadow(limiter, "field_3830", Map.of("a", Collections.nCopies(60, "p"), "b", Collections.nCopies(40, "p")));
        MixinCall.invoke(limiter, "justice$limitParticles", null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, cir);
        assertTrue(cir.isCancelled(), "100 live: refused");
        assertNull(cir.getReturnValue());

        Object[] weather = {null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
        // Weather particles pass until disable-weather is set; both runs share one argument array.
        assertFalse(MixinCall.run(limiter, "justice$disableWeatherParticles", weather).isCancelled());
        Settings.setBool("particle-limiter.disable-weather", true);
        assertTrue(MixinCall.run(limiter, "justice$disableWeatherParticles", weather).isCancelled());
        Settings.setBool("particle-limiter.disable-weather", false);
        // Restores the cap to 2000 so later tests see it.
        Settings.setInt("particle-limiter.max-particles", 2000);
    }

    /** A visual option: its key, the value that takes effect, and the handler it cancels. */
    private record Toggle(String key, boolean on, Object mixin, String handler, Object... args) {
        /**
         * Each call makes a fresh callback, so a cancel from one run never carries into the next.
         */
        boolean cancels() { return MixinCall.run(mixin, handler, args).isCancelled(); }
    }

    @Test
    void visualOptionsCancelTheirHandlersOnlyWhileSet() {
        join("Visuals");
        // Each toggle is gated by its module's enabled flag, which is switched on here first.
        List<String> masters = List.of("fog-customizer", "hurt-cam", "glint-colorizer", "overlay", "boss-bar", "performance", "nametags");
        masters.forEach(m -> Settings.setBool(m + ".enabled", true));
        // For most options true takes effect, but show-glint and nametag take effect at false.
        // Static handlers are given as their class, others as an instance.
        List<Toggle> toggles = List.of(
                new Toggle("fog-customizer.disable-fog", true, FogMixin.class, "justice$customizeFog", null, null, null, 0f, false, 0f),
                new Toggle("hurt-cam.disable-hurt-cam", true, new HurtCamMixin(), "justice$disableHurtCam", null, 0f),
                new Toggle("glint-colorizer.show-glint", false, GlintMixin.class, "justice$customizeGlint"),
                new Toggle("overlay.disable-vignette", true, new OverlayMixin(), "justice$customVignette", null, null),
                new Toggle("overlay.hide-status-effects", true, new OverlayMixin(), "justice$modifyOverlay", null, null),
                new Toggle("boss-bar.hide", true, new BossBarMixin(), "justice$customizeBossBar", (Object) null),
                new Toggle("performance.disable-clouds", true, new SkyRenderMixin(), "justice$disableClouds"),
                new Toggle("performance.disable-stars", true, new SkyRenderMixin(), "justice$disableStars"),
                new Toggle("performance.disable-beacon-beams", true, new BeaconMixin(), "justice$disableBeaconBeam"),
                new Toggle("performance.freeze-animations", true, new AnimatedTextureMixin(), "justice$freezeAnimations"),
                new Toggle("performance.disable-shadows", true, EntityShadowMixin.class, "justice$disableShadow"),
                new Toggle("nametags.nametag", false, new NametagMixin(), "justice$hideNametag"));
        // Setting the ineffective value first, then the effective one, shows that cancellation
        // follows the setting.
        for (Toggle t : toggles) {
            Settings.setBool(t.key, !t.on);
            assertFalse(t.cancels(), t.key);
            Settings.setBool(t.key, t.on);
            assertTrue(t.cancels(), t.key);
        }
        // the game draws with the fog it gets back, so disabling fog must still return one
        var fog = (CallbackInfoReturnable<?>) MixinCall.run(FogMixin.class, "justice$customizeFog", null, null, null, 0f, false, 0f);
        assertNotNull(fog.getReturnValue());
        masters.forEach(m -> Settings.setBool(m + ".enabled", false));
        // The loop leaves every toggle at its effective value, so this shows the module flag alone
        // stops the cancel.
        for (Toggle t : toggles) assertFalse(t.cancels(), t.key + " without its module");
        masters.forEach(m -> Settings.setRaw(m + ".enabled", Settings.getDefault(m + ".enabled")));
        // setRaw with each default restores both module flags and options for later tests.
        toggles.forEach(t -> Settings.setRaw(t.key, Settings.getDefault(t.key)));

        // static FOV replaces the computed FOV
        Settings.setBool("fov-changer.enabled", true);
        Settings.setBool("fov-changer.static-fov", true);
        Settings.setInt("fov-changer.default-fov", 90);
        // The callback starts holding 75; the handler must replace it with the configured 90.
        CallbackInfoReturnable<Float> fov = new CallbackInfoReturnable<>("method_3196", true, Float.valueOf(75f));
        MixinCall.invoke(new FovMixin(), "justice$overrideFov", null, 1f, false, fov);
        assertEquals(90f, fov.getReturnValue());
        Settings.setBool("fov-changer.enabled", false);

        // block entities past 48 blocks from the player are not rendered
        BlockEntityDistanceMixin be = new BlockEntityDistanceMixin();
        // With the player near the origin, z 49 is past the 48-block limit and z 47 is within it.
        assertTrue(MixinCall.run(be, "justice$cullDistantBlockEntities", new class_2586(new class_2338(0, 64, 49)), 0f, null, null).isCancelled());
        assertFalse(MixinCall.run(be, "justice$cullDistantBlockEntities", new class_2586(new class_2338(0, 64, 47)), 0f, null, null).isCancelled());
        leave();
    }

    @Test
    void offlineSkinFromThePropertyIsRegisteredAsATexture() throws Exception {
        client();
        Path png = Files.createTempFile("skin", ".png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", png.toFile());
        // A blank 64x64 PNG is written and its path set in the property the handler reads.
        System.setProperty("justice.offline.skin", png.toString());
        MixinCall.run(new OfflineSkinMixin(), "justice$loadOfflineSkin");
        assertTrue(OfflineSkinHolder.loaded);
        class_1044 texture = client().method_1531().textures.get(OfflineSkinHolder.skinId);
        // A width of 64 shows the texture came from the written image.
        assertEquals(64, ((class_1043) texture).method_4525().width);
    }

    @Test
    void titleScreenIsReplacedAndItsButtonsOpenTheirScreens() {
        class_310 c = client();
        CallbackInfo ci = MixinCall.run(new TitleScreenMixin(), "justice$replaceTitleScreen");
        assertTrue(ci.isCancelled());
        assertInstanceOf(JusticeTitleScreen.class, screen());
        for (int i = 0; i < 30; i++) renderScreen(0, 0);
        List<String> labels = texts(renderScreen(0, 0));
        assertTrue(labels.containsAll(List.of("JUSTICE", "Singleplayer", "Multiplayer", "Options", "Quit Game")), labels.toString());

        List<Class<?>> opened = new ArrayList<>();
        // Button centres are 230 + 16, 270 + 16 and 310 + 16. Each click leaves the title screen,
        // so the handler is run again to restore it.
        for (int y : new int[]{246, 286, 326}) { // buttons 32 high, 40 apart, from y 230
            MixinCall.run(new TitleScreenMixin(), "justice$replaceTitleScreen");
            click(480, y);
            opened.add(screen().getClass());
        }
        assertEquals(List.of(class_526.class, class_500.class, class_429.class), opened);
        MixinCall.run(new TitleScreenMixin(), "justice$replaceTitleScreen");
        // 366 is the centre of the fourth button, Quit Game, which stops the client rather than
        // opening a screen.
        click(480, 366);
        assertFalse(c.running, "Quit Game");

        Settings.setBool("custom-main-menu.enabled", false);
        open(null);
        // With the custom menu off the handler does not cancel and opens nothing, so the screen
        // stays null.
        assertFalse(MixinCall.run(new TitleScreenMixin(), "justice$replaceTitleScreen").isCancelled());
        assertNull(screen());
        Settings.setBool("custom-main-menu.enabled", true);
    }
}
