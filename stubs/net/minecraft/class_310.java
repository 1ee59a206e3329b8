// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * MinecraftClient: the game state the mod reads and sets. The host (the launcher of stubs/, or a
 * test) creates it, fills it and runs its ticks; method_1551 returns the last one created.
 */
public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_1297 field_1719;
    public boolean field_1730 = true;
    public class_437 field_1755;
    public class_634 networkHandler;
    public class_642 serverInfo;
    public class_1132 server;
    public int fps;
    public boolean running = true;
    private final class_320 session;
    private final class_1041 window;
    private final class_1060 textures = new class_1060();
    private final class_3283 packs = new class_3283();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_8658 guiAtlas = new class_8658();
    private final class_4599 buffers = new class_4599();
    private final class_9779 tickCounter = new class_9779();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310(File runDirectory, class_320 session, class_1041 window) {
        this.field_1697 = runDirectory;
        this.session = session;
        this.window = window;
        entityRenderDispatcher.camera = field_1773.method_19418();
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    /** Opens a screen (null closes it), as the game does: the new one is initialised at the scaled size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
    public void execute(Runnable task) { tasks.add(task); }
    /** Runs the tasks handed to execute, as the game's thread does between ticks. */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    public class_1041 method_22683() { return window; }
    public class_320 method_1548() { return session; }
    public class_1060 method_1531() { return textures; }
    public class_3283 method_1520() { return packs; }
    public class_898 method_1561() { return entityRenderDispatcher; }
    public class_8658 method_52699() { return guiAtlas; }
    public class_4599 method_22940() { return buffers; }
    public class_9779 method_61966() { return tickCounter; }
    public class_634 method_1562() { return networkHandler; }
    public class_642 method_1558() { return serverInfo; }
    public class_1132 method_1576() { return server; }
    public class_1297 method_1560() { return field_1719 != null ? field_1719 : field_1724; }
    public int method_47599() { return fps; }
    public String method_1515() { return "1.21"; }
    public void method_1592() { running = false; }
}
