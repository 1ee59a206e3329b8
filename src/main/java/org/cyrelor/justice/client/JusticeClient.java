package org.cyrelor.justice.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public class JusticeClient implements ClientModInitializer {
    public static final CPSCounter cps = new CPSCounter();
    private static boolean menuKeyDown;
    private static boolean waypointKeyDown;
    private static boolean playerDead;
    private static int syncTickCounter = 0;

    public static boolean isKeyPressed(long windowHandle, int keyCode) {
        // Values of 0 or below are treated as unbound, and codes above GLFW's last key are
        // rejected too, before glfwGetKey sees them. Any exception from the call is reported as not
        // pressed.
        if (keyCode <= 0 || keyCode > GLFW.GLFW_KEY_LAST) {
            return false;
        }

        try {
            return GLFW.glfwGetKey(windowHandle, keyCode) == GLFW.GLFW_PRESS;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onInitializeClient() {
        ModRegistry.init();
        JusticeConfig.load(class_310.method_1551());
        HudRenderer.init();
        HitboxRenderer.init();
        ChunkBorderRenderer.init();
        MinimapRenderer.init();
        WaypointRenderer.init();

        // Initialize cosmetics
        CosmeticsManager.initialize();

        // When connecting to a server, register the local player's name with the roles API
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (client.field_1724 != null) {
                JusticeRolesAPI.registerLocalPlayer(
                        client.field_1724.method_5477().getString()
                );
            }
            // Load waypoints
            WaypointManager.onWorldLoad();
        });

        // Unload waypoints on disconnect
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            WaypointManager.onWorldUnload();
            TPSRenderer.reset();
            MinimapRenderer.close();
        });

        // Render waypoint beams after entities
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            // Beams are skipped on frames where no matrix stack is supplied.
            if (context.matrixStack() != null) {
                class_243 cam = context.camera().method_19326();
                WaypointManager.renderBeams(context.matrixStack(), cam);
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(JusticeClient::onEndTick);
    }

    private static void onEndTick(class_310 client) {
        long windowHandle = client.method_22683().method_4490();

        int menuKey = Settings.getInt("menu.key");
        // An unset or non-positive menu key falls back to right shift.
        if (menuKey <= 0) {
            menuKey = GLFW.GLFW_KEY_RIGHT_SHIFT;
        }

        boolean pressed = isKeyPressed(windowHandle, menuKey);
        // Opens the hub only on the tick the key goes down, when no screen is open (so typing a
        // capital letter with it in chat does not open it). menuKeyDown is updated at the end of
        // the tick, so holding the key does not reopen it every tick.
        if (pressed && !menuKeyDown && client.field_1755 == null) {
            client.method_1507(new HubScreen());
        }

        // The waypoint screen key opens the waypoint list on the tick it goes down, when no screen
        // is open (so typing its letter into a screen does not reopen it).
        boolean waypointPressed = isKeyPressed(windowHandle, Settings.getInt("markers.waypoint-screen-key"));
        if (waypointPressed && !waypointKeyDown && client.field_1755 == null) {
            client.method_1507(new WaypointScreen());
        }
        waypointKeyDown = waypointPressed;

        // A death waypoint is added once per death, at the position where the player died.
        boolean dead = client.field_1724 != null && client.field_1724.method_6032() <= 0;
        if (dead && !playerDead) {
            WaypointManager.onPlayerDeath(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321());
        }
        playerDead = dead;

        // Dirty Settings are pushed into ClientModules once every 20 client ticks. Fields read
        // from ClientModules can therefore lag behind Settings by up to that long.
        if (++syncTickCounter >= 20) {
            syncTickCounter = 0;
            if (Settings.isDirty()) {
                JusticeConfig.syncFromSettings();
                Settings.clearDirty();
            }
        }

        // Tick cosmetics
        CosmeticsManager.tick(client);

        LightingHandler.tick(client);
        PerformanceHandler.tick(client);
        AutoSprintHandler.tick(client);
        MinimapRenderer.tick(client);
        FreelookController.tick(client, isKeyPressed(windowHandle, ClientModules.freelookKeyCode));
        FreecamController.tick(client, isKeyPressed(windowHandle, ClientModules.freecamKeyCode));
        ZoomController.tick(client, isKeyPressed(windowHandle, ClientModules.zoomKeyCode));
        menuKeyDown = pressed;
    }
}
