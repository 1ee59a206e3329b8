// Stand-in for the host: plays the game's part for the mod (loads its entrypoints, runs ticks and
// frames, sets game state), driven by commands typed on standard input. It is not the game.
package standin.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;

/**
 * Reads commands from standard input, one per line, and drives a client object through them: main
 * parses the window options, start builds the client and runs the mod's entrypoints, and then each
 * line goes to run, which handles ticks, frames, joining and leaving a world, edits to game state,
 * and screen input. Static helpers such as joinWorld, runTick and renderWorld fire the Fabric
 * events in a fixed order and can be called without the command loop.
 */
public final class Launcher {
    private static final String USAGE = "commands: tick [N] | frame | status | join singleplayer NAME | join server ADDRESS | leave"
            + " | player X Y Z [YAW PITCH] | health H [MAX [ABSORPTION]] | food N | item SLOT ID [COUNT [DAMAGE MAXDAMAGE]]"
            + " | effect ID LEVEL SECONDS | time T | biome ID | light BLOCK SKY | block X Y Z ID | spawn KIND NAME X Y Z [HEALTH]"
            + " | ping MS | packs NAME... | press BINDING | unpress BINDING | click X Y [BUTTON] | drag X Y | release X Y"
            + " | scroll X Y AMOUNT | key CODE | type TEXT";

    private final class_310 client;
    private final String username;
    private final Deque<Long> frameTimes = new ArrayDeque<>();
    private long nextTick = System.nanoTime();
    private int ping, button;
    private double mouseX, mouseY;
    private Object shownScreen = "";

    private Launcher(class_310 client, String username) {
        this.client = client;
        this.username = username;
    }

    public static void main(String[] args) throws Exception {
        String username = "Player", dir = ".";
        int width = 1920, height = 1080;
        double scale = 2;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--username" -> username = args[i + 1];
                case "--dir" -> dir = args[i + 1];
                case "--width" -> width = Integer.parseInt(args[i + 1]);
                case "--height" -> height = Integer.parseInt(args[i + 1]);
                case "--scale" -> scale = Double.parseDouble(args[i + 1]);
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        long handle = 0;
        if (System.getenv("DISPLAY") != null && GLFW.glfwInit()) {
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            handle = GLFW.glfwCreateWindow(width, height, "Justice", 0, 0);
        }
        System.out.println("window: " + width + "x" + height + " scale " + scale + (handle == 0 ? " (no display)" : " (GLFW)"));
        Launcher launcher = new Launcher(start(new File(dir), username, new class_1041(handle, width, height, scale)), username);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            try {
                launcher.run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
                System.out.println(USAGE);
            }
            launcher.printScreenChange();
        }
    }

    /** Creates the client, then calls each entrypoint that fabric.mod.json names, main then client, as the loader does. */
    public static class_310 start(File dir, String username, class_1041 window) throws Exception {
        class_310 client = new class_310(dir.getAbsoluteFile(), new class_320(username), window);
        JsonObject mod;
        try (var in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String kind : new String[]{"main", "client"}) {
            // Only plain class-name strings are handled, and a missing "main" or "client" array
            // throws here. Fabric Loader also accepts object entries with an adapter and method
            // references, and it skips kinds that are absent.
            for (var name : entrypoints.getAsJsonArray(kind)) {
                Object entry = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                // Both interfaces are checked for every entry, so a class listed under "main" that
                // also implements ClientModInitializer gets onInitializeClient here too. Fabric
                // calls only the method that belongs to the kind the class is listed under.
                if (entry instanceof ModInitializer m) m.onInitialize();
                if (entry instanceof ClientModInitializer c) c.onInitializeClient();
                System.out.println("entrypoint " + kind + ": " + name.getAsString());
            }
        }
        return client;
    }

    private void printScreenChange() {
        Object screen = client.field_1755 == null ? "" : client.field_1755;
        if (screen != shownScreen) {
            shownScreen = screen;
            System.out.println("screen: " + (client.field_1755 == null ? "none" : screen.getClass().getSimpleName()));
        }
    }

    private void run(String[] a) {
        switch (a[0]) {
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "frame" -> frame();
            case "status" -> status();
            case "join" -> join(a[1], String.join(" ", Arrays.copyOfRange(a, 2, a.length)));
            case "leave" -> leave();
            case "click" -> {
                mouse(a);
                button = a.length > 3 ? Integer.parseInt(a[3]) : 0;
                print("click", click(screen(), mouseX, mouseY, button));
            }
            case "drag" -> {
                double x = mouseX, y = mouseY;
                mouse(a);
                print("drag", drag(screen(), mouseX, mouseY, button, mouseX - x, mouseY - y));
            }
            case "release" -> {
                mouse(a);
                print("release", release(screen(), mouseX, mouseY, button));
            }
            case "scroll" -> {
                mouse(a);
                // The horizontal scroll amount is always 0, while the game passes the real
                // horizontal scroll.
                print("scroll", screen().method_25401(mouseX, mouseY, 0, Double.parseDouble(a[3])));
            }
            case "key" -> print("key", key(screen(), Integer.parseInt(a[1])));
            case "type" -> type(screen(), String.join(" ", Arrays.copyOfRange(a, 1, a.length)));
            case "ping" -> {
                ping = Integer.parseInt(a[1]);
                if (client.networkHandler != null) client.networkHandler.method_2871(player().method_5667()).latency = ping;
            }
            case "packs" -> {
                client.method_1520().enabled.clear();
                for (int i = 1; i < a.length; i++) client.method_1520().enabled.add(new class_3288(a[i]));
            }
            case "press", "unpress" -> binding(a[1]).method_23481(a[0].equals("press"));
            default -> state(a);
        }
    }

    /** Game state commands: they need a world. */
    private void state(String[] a) {
        class_746 p = player();
        class_638 world = client.field_1687;
        switch (a[0]) {
            case "player" -> {
                p.x = Double.parseDouble(a[1]);
                p.y = Double.parseDouble(a[2]);
                p.z = Double.parseDouble(a[3]);
                if (a.length > 5) {
                    p.yaw = Float.parseFloat(a[4]);
                    p.pitch = Float.parseFloat(a[5]);
                }
            }
            case "health" -> {
                p.health = Float.parseFloat(a[1]);
                if (a.length > 2) p.maxHealth = Float.parseFloat(a[2]);
                if (a.length > 3) p.absorption = Float.parseFloat(a[3]);
            }
            case "food" -> p.hunger.foodLevel = Integer.parseInt(a[1]);
            case "item" -> {
                int count = a.length > 3 ? Integer.parseInt(a[3]) : 1;
                class_1799 stack = a[2].equals("air") ? class_1799.field_8037 : a.length > 5
                        ? new class_1799(new class_1792(a[2]), count, Integer.parseInt(a[4]), Integer.parseInt(a[5]))
                        : new class_1799(new class_1792(a[2]), count);
                switch (a[1]) {
                    case "head" -> p.armor.put(class_1304.field_6169, stack);
                    case "chest" -> p.armor.put(class_1304.field_6174, stack);
                    case "legs" -> p.armor.put(class_1304.field_6172, stack);
                    case "feet" -> p.armor.put(class_1304.field_6166, stack);
                    case "mainhand" -> p.mainHand = stack;
                    case "offhand" -> p.inventory.slots[40] = stack;
                    default -> p.inventory.slots[Integer.parseInt(a[1])] = stack;
                }
            }
            case "effect" -> {
                p.effects.removeIf(e -> e.method_5579().method_55840().equals(a[1]));
                p.effects.add(new class_1293(class_6880.of(a[1], new class_1291(a[1])),
                        Integer.parseInt(a[3]) * 20, Integer.parseInt(a[2]) - 1));
            }
            case "time" -> world.timeOfDay = Long.parseLong(a[1]);
            case "biome" -> world.biome = a[1];
            case "light" -> {
                world.blockLight = Integer.parseInt(a[1]);
                world.skyLight = Integer.parseInt(a[2]);
            }
            case "block" -> world.blocks.put(new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), new class_2680(a[4]));
            case "spawn" -> spawn(a);
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private void spawn(String[] a) {
        String name = a[2];
        class_1297 e = switch (a[1]) {
            case "player" -> {
                class_742 other = new class_742(name);
                client.networkHandler.playerList.put(other.method_5667(), new class_640(new GameProfile(other.method_5667(), name)));
                yield other;
            }
            case "mob" -> new Mob(name);
            case "item" -> new class_1542(name);
            case "projectile" -> new class_1676(name);
            default -> throw new IllegalArgumentException("kind is player, mob, item or projectile");
        };
        e.x = Double.parseDouble(a[3]);
        e.y = Double.parseDouble(a[4]);
        e.z = Double.parseDouble(a[5]);
        if (a.length > 6 && e instanceof class_1309 living) living.health = Float.parseFloat(a[6]);
        client.field_1687.entities.add(e);
    }

    /** A hostile mob. */
    public static final class Mob extends class_1309 implements class_1569 {
        public Mob(String name) { super(name); }
    }

    private void join(String kind, String name) {
        if (client.field_1687 != null) leave();
        joinWorld(client, kind, name, username, ping);
        System.out.println("joined " + kind + " " + name);
    }

    private void leave() {
        if (client.field_1687 == null) throw new IllegalStateException("not in a world");
        leaveWorld(client);
        System.out.println("left");
    }

    /** Joins a world as the game does: a world with the local player and its player list entry, then JOIN. */
    public static class_746 joinWorld(class_310 client, String kind, String name, String username, int ping) {
        if (kind.equals("singleplayer")) client.server = new class_1132(name);
        else if (kind.equals("server")) client.serverInfo = new class_642(name);
        else throw new IllegalArgumentException("join singleplayer NAME or join server ADDRESS");
        class_638 world = new class_638();
        class_746 player = new class_746(username);
        player.y = 64;
        player.lastTickPos = player.method_19538();
        world.entities.add(player);
        client.networkHandler = new class_634();
        class_640 entry = new class_640(new GameProfile(player.method_5667(), username));
        entry.latency = ping;
        client.networkHandler.playerList.put(player.method_5667(), entry);
        client.field_1687 = world;
        client.field_1724 = player;
        client.field_1719 = player;
        // The packet sender argument is null here, while Fabric passes a real sender to JOIN
        // listeners, so a listener that sends through it would throw.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.networkHandler, null, client);
        return player;
    }

    /** Leaves the world as the game does: DISCONNECT, then the world and the connection are gone. */
    public static void leaveWorld(class_310 client) {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.networkHandler, client);
        client.field_1687 = null;
        client.field_1724 = null;
        client.field_1719 = null;
        client.networkHandler = null;
        client.serverInfo = null;
        client.server = null;
    }

    /** One client tick: the queued tasks, world time, the player's velocity (its move since the last tick), then END_CLIENT_TICK. */
    public static void runTick(class_310 client) {
        // Only END_CLIENT_TICK fires. The game's tick also fires START_CLIENT_TICK first and does
        // the rest of its tick work, none of which happens here.
        client.runTasks();
        if (client.field_1687 != null) {
            client.field_1687.time++;
            client.field_1687.timeOfDay++;
        }
        class_746 p = client.field_1724;
        if (p != null) {
            class_243 pos = p.method_19538();
            // Velocity is set from the position change since the last tick rather than from
            // movement physics. For example, a player moved by a command from y 64 to y 66 gets a
            // y velocity of 2 for one tick, then 0 on the next tick.
            p.method_18799(pos.method_1020(p.lastTickPos));
            p.lastTickPos = pos;
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** The world render event, with the camera at the player's eye; returns the buffers drawn into. */
    public static class_4597.class_4598 renderWorld(class_310 client) {
        class_4597.class_4598 consumers = new class_4597.class_4598();
        class_4184 camera = client.field_1773.method_19418();
        camera.pos = client.field_1724.method_33571();
        camera.yaw = client.field_1724.yaw;
        camera.pitch = client.field_1724.pitch;
        class_4587 matrices = new class_4587();
        // Only AFTER_ENTITIES is invoked. Fabric's other world render events, such as START, LAST
        // and END, never fire in this host.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
            @Override public class_4587 matrixStack() { return matrices; }
            @Override public class_4184 camera() { return camera; }
            @Override public class_4597 consumers() { return consumers; }
            @Override public class_9779 tickCounter() { return client.method_61966(); }
        });
        return consumers;
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            long wait = nextTick - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            nextTick = Math.max(nextTick, System.nanoTime() - 50_000_000L) + 50_000_000L;
            if (client.method_22683().handle != 0) GLFW.glfwPollEvents();
            runTick(client);
            printScreenChange();
        }
    }

    private void frame() {
        client.runTasks();
        long now = System.nanoTime();
        frameTimes.addLast(now);
        while (frameTimes.peekFirst() < now - 1_000_000_000L) frameTimes.removeFirst();
        client.fps = frameTimes.size();
        class_286.drawn.clear();
        client.method_22940().method_23000().buffers.clear();
        boolean inWorld = client.field_1687 != null;
        class_4597.class_4598 consumers = inWorld ? renderWorld(client) : new class_4597.class_4598();
        class_332 ctx = new class_332();
        if (inWorld) drawHud(client, ctx);
        if (client.field_1755 != null) drawScreen(client, ctx, (int) mouseX, (int) mouseY);
        for (class_332.Text t : ctx.texts) System.out.printf("text %d,%d #%08X %s%n", t.x(), t.y(), t.color(), t.text());
        System.out.println("fills " + ctx.fills + " lines " + ctx.lines + " textures " + ctx.textures.size());
        for (String texture : ctx.textures) System.out.println("texture " + texture);
        for (Map<class_1921, class_287> buffers : java.util.List.of(consumers.buffers, client.method_22940().method_23000().buffers)) {
            for (Map.Entry<class_1921, class_287> e : buffers.entrySet()) {
                System.out.println("vertices " + e.getKey() + " " + e.getValue().vertices.size());
            }
        }
        for (class_9801 b : class_286.drawn) System.out.println("vertices " + b.layer() + " " + b.vertices().size());
    }

    /** The HUD, drawn by the HUD callback. */
    public static void drawHud(class_310 client, class_332 ctx) {
        HudRenderCallback.EVENT.invoker().onHudRender(ctx, client.method_61966());
    }

    /** The open screen, with the mouse at (mx, my). */
    public static void drawScreen(class_310 client, class_332 ctx, int mx, int my) {
        client.field_1755.method_25394(ctx, mx, my, client.method_61966().tickDelta);
    }

    /** Input to a screen, as the game passes it. */
    public static boolean click(class_437 screen, double x, double y, int button) {
        return screen.method_25402(x, y, button);
    }

    public static boolean drag(class_437 screen, double x, double y, int button, double dx, double dy) {
        return screen.method_25403(x, y, button, dx, dy);
    }

    public static boolean release(class_437 screen, double x, double y, int button) {
        return screen.method_25406(x, y, button);
    }

    public static boolean key(class_437 screen, int keyCode) {
        // The scan code and modifiers are always 0, unlike the game, which passes the key's scan
        // code and the held modifier bits, so Shift or Ctrl combinations never reach the screen.
        return screen.method_25404(keyCode, 0, 0);
    }

    public static void type(class_437 screen, String text) {
        for (char c : text.toCharArray()) screen.method_25400(c, 0);
    }

    private void status() {
        class_746 p = client.field_1724;
        if (p != null) {
            System.out.printf("player %.2f %.2f %.2f yaw %.1f pitch %.1f sprinting %s health %.1f%n",
                    p.x, p.y, p.z, p.yaw, p.pitch, p.sprinting, p.health);
        }
        class_315 o = client.field_1690;
        System.out.println("options gamma " + o.method_42473().method_41753() + " perspective "
                + o.method_31044().ordinal() + " smooth-camera " + o.field_1914 + " fov " + o.method_41808().method_41753()
                + " ao " + o.method_41792().method_41753() + " biome-blend " + o.method_41805().method_41753()
                + " entity-shadows " + o.method_42435().method_41753() + " chunk-culling " + client.field_1730);
        System.out.println("screen " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
    }

    private class_746 player() {
        if (client.field_1724 == null) throw new IllegalStateException("not in a world: join first");
        return client.field_1724;
    }

    private class_437 screen() {
        if (client.field_1755 == null) throw new IllegalStateException("no screen is open");
        return client.field_1755;
    }

    private class_304 binding(String name) {
        for (class_304 key : client.field_1690.keys()) if (key.name.equals(name)) return key;
        throw new IllegalArgumentException("binding is forward, back, left, right, jump, sneak, sprint, attack or use");
    }

    private void mouse(String[] a) {
        mouseX = Double.parseDouble(a[1]);
        mouseY = Double.parseDouble(a[2]);
    }

    private static void print(String what, boolean handled) {
        System.out.println(what + (handled ? " handled" : " not handled"));
    }
}
