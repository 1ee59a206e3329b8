package org.cyrelor.justice.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.*;
import standin.backend.BackendServer;
import standin.host.Launcher;

import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * Plays the host's part in tests, through the launcher's host steps: one client started once per JVM
 * (surefire forks one for each test class) with the mod's entrypoints called, then joins, ticks,
 * frames and input to the open screen. Ticks are not paced.
 */
final class TestHost {
    private static class_310 client;

    private TestHost() {}

    /** Starts the client in a new run directory, once. */
    static class_310 client() {
        if (client == null) {
            try {
                start(Files.createTempDirectory("justice-run"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return client;
    }

    /** Starts the client in the given run directory: the entrypoints run, main then client. */
    static class_310 start(Path runDir) {
        return start(runDir, new class_1041(0, 1920, 1080, 2));
    }

    static class_310 start(Path runDir, class_1041 window) {
        try {
            return client = Launcher.start(runDir.toFile(), "Steve", window);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Path runDir() {
        return client().field_1697.toPath();
    }

    /** The settings file as saved in the run directory. */
    static java.util.Properties savedConfig() throws IOException {
        java.util.Properties p = new java.util.Properties();
        try (var r = Files.newBufferedReader(runDir().resolve("config/justice.properties"))) {
            p.load(r);
        }
        return p;
    }

    /** Joins a singleplayer world as the launcher does; the player stands at 0, 64, 0. */
    static class_746 join(String worldName) {
        return Launcher.joinWorld(client(), "singleplayer", worldName, "Steve", 0);
    }

    static void leave() {
        Launcher.leaveWorld(client());
    }

    static void tick(int n) {
        for (int i = 0; i < n; i++) Launcher.runTick(client());
    }

    /** Draws the HUD once and returns what was drawn. */
    static class_332 hud() {
        class_332 ctx = new class_332();
        Launcher.drawHud(client(), ctx);
        return ctx;
    }

    /** Runs the world render event with the camera at the player's eye; returns the buffers. */
    static class_4597.class_4598 renderWorld() {
        return Launcher.renderWorld(client());
    }

    /** Renders the open screen with the mouse at (mx, my). */
    static class_332 renderScreen(int mx, int my) {
        class_332 ctx = new class_332();
        Launcher.drawScreen(client(), ctx, mx, my);
        return ctx;
    }

    static class_437 screen() {
        return client().field_1755;
    }

    static void open(class_437 screen) {
        client().method_1507(screen);
    }

    static boolean click(double x, double y) {
        return Launcher.click(screen(), x, y, 0);
    }

    static boolean drag(double x, double y, double dx, double dy) {
        return Launcher.drag(screen(), x, y, 0, dx, dy);
    }

    static boolean release(double x, double y) {
        return Launcher.release(screen(), x, y, 0);
    }

    static boolean key(int keyCode) {
        return Launcher.key(screen(), keyCode);
    }

    static void type(String text) {
        Launcher.type(screen(), text);
    }

    static List<String> texts(class_332 ctx) {
        return ctx.texts.stream().map(class_332.Text::text).toList();
    }

    /** The first drawn text equal to s, else the first that contains it, or null. */
    static class_332.Text find(class_332 ctx, String s) {
        return ctx.texts.stream().filter(t -> t.text().equals(s)).findFirst()
                .or(() -> ctx.texts.stream().filter(t -> t.text().contains(s)).findFirst()).orElse(null);
    }

    /** The text found for s, which must be drawn. */
    static class_332.Text drawn(class_332 ctx, String s) {
        class_332.Text t = find(ctx, s);
        assertNotNull(t, s + " not drawn in " + texts(ctx));
        return t;
    }

    /** Starts the backend stand-in on a free port and points the mod at it. */
    static BackendServer backend() throws IOException {
        BackendServer server = BackendServer.start(0);
        System.setProperty("justice.api.url", server.baseUrl());
        return server;
    }
}
