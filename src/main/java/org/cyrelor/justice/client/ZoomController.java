/*
 * Tracks whether zoom is on and picks the zoom factor from a fixed list of steps. tick receives
 * the key state on each call and starts or stops zoom in toggle or hold mode, using keyDown as the
 * previous state to detect a fresh press. onScroll moves between steps only while zoomed.
 * startZoom saves client.field_1690.field_1914 and sets it to true when ClientModules.zoomSmooth
 * is on, and stopZoom puts the saved value back.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;

public final class ZoomController {
    // discrete zoom steps, scroll up/down cycles through these
    private static final float[] ZOOM_STEPS = { 0.50f, 0.40f, 0.30f, 0.23f, 0.15f, 0.10f, 0.05f };
    private static final int DEFAULT_STEP = 3; // 0.23 default

    /**
     * Reset to the default step on every start and stop, so a new zoom never inherits the previous
     * scroll.
     */
    public static float zoomLevel = ZOOM_STEPS[DEFAULT_STEP];

    private static boolean currentlyZoomed = false;
    private static boolean keyDown = false;
    private static boolean originalSmoothCamera = false;
    private static int stepIndex = DEFAULT_STEP;

    private ZoomController() {}

    public static void tick(class_310 client, boolean pressed) {
        // When zoom is disabled or there is no player, any active zoom is stopped and keyDown is
        // still recorded, so in toggle mode a key already held when zoom turns back on doesn't
        // count as a new press.
        if (!ClientModules.zoomEnabled || client.field_1724 == null) {
            if (currentlyZoomed) stopZoom(client);
            keyDown = pressed;
            return;
        }

        if (ClientModules.zoomToggleMode) {
            // Toggle mode
            if (pressed && !keyDown) {
                if (currentlyZoomed) stopZoom(client);
                else startZoom(client);
            }
        } else {
            // Hold mode
            if (pressed && !currentlyZoomed) {
                startZoom(client);
            } else if (!pressed && currentlyZoomed) {
                stopZoom(client);
            }
        }

        keyDown = pressed;
    }

    // Zooms in/out in discrete steps while zoomed
    public static void onScroll(double vertical) {
        if (!currentlyZoomed) return;

        // Stops at both ends: scrolling past index 6 or below 0 leaves zoomLevel unchanged.
        if (vertical > 0.0 && stepIndex < ZOOM_STEPS.length - 1) {
            stepIndex++;
            zoomLevel = ZOOM_STEPS[stepIndex];
        } else if (vertical < 0.0 && stepIndex > 0) {
            stepIndex--;
            zoomLevel = ZOOM_STEPS[stepIndex];
        }
    }

    public static boolean isZooming() {
        return currentlyZoomed;
    }

    // Whether zoom is active
    public static boolean isActive() {
        return currentlyZoomed;
    }

    private static void startZoom(class_310 client) {
        // Saved before any change so that stopZoom can restore it.
        originalSmoothCamera = client.field_1690.field_1914;
        currentlyZoomed = true;
        stepIndex = DEFAULT_STEP;
        zoomLevel = ZOOM_STEPS[DEFAULT_STEP];
        if (ClientModules.zoomSmooth) {
            client.field_1690.field_1914 = true;
        }
    }

    private static void stopZoom(class_310 client) {
        currentlyZoomed = false;
        stepIndex = DEFAULT_STEP;
        zoomLevel = ZOOM_STEPS[DEFAULT_STEP];
        if (originalSmoothCamera) {
            client.field_1690.field_1914 = true;
        } else {
            client.field_1690.field_1914 = false;
        }
    }
}
