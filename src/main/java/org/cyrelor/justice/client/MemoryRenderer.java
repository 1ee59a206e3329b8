/*
 * Shows the JVM's heap use as text and a coloured bar in a HUD box while the setting is on.
 * Runtime figures are sampled only on every 20th render call, and the cached text and percentage
 * are drawn in between. The position comes from settings, whose defaults are registered on the
 * first enabled call.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Memory Usage HUD Renderer with Toggle Support
 * Shows actual RAM usage in MB
 * Updates the cached values only every 20 frames
 */
public final class MemoryRenderer {
    private static final int WIDTH = 100;
    private static final int HEIGHT = 34;

    private static boolean registeredDefaults = false;

    private static int frameCounter = 0;
    private static String cachedMemoryText = "0MB/0MB";
    private static float cachedUsagePercent = 0;

    private MemoryRenderer() {
    }

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null) {
            return;
        }

        if (!Settings.getBool("memory-usage.enabled")) {
            return;
        }

        // Defaults are registered once, lazily, and only after the feature is found to be enabled.
        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("memory-usage.hud-x", 10);
            Settings.registerDefault("memory-usage.hud-y", 94);
        }

        // Update logic (throttled)
        frameCounter++;
        // Sampling happens on every 20th call, so for the first 19 calls the text reads 0MB/0MB
        // and the bar is empty.
        if (frameCounter >= 20) {
            frameCounter = 0;
            Runtime runtime = Runtime.getRuntime();
            long totalMemory = runtime.totalMemory();
            long freeMemory = runtime.freeMemory();
            long usedMemory = totalMemory - freeMemory;

            // Integer division truncates: 1,610,612,736 used bytes give 1536 MB.
            long usedMB = usedMemory / (1024 * 1024);
            long totalMB = totalMemory / (1024 * 1024);

            // Float division keeps the fraction. The percentage is of the heap currently reserved
            // (totalMemory), not of the maximum heap.
            cachedUsagePercent = (float) usedMemory / totalMemory * 100;
            cachedMemoryText = usedMB + "MB/" + totalMB + "MB";
        }

        int x = Settings.getInt("memory-usage.hud-x");
        int y = Settings.getInt("memory-usage.hud-y");
        // Negative stored positions fall back to the same values registered as defaults above.
        if (x < 0) x = 10;
        if (y < 0) y = 94;

        HudRenderer.drawModBox(context, "memory-usage", x, y, WIDTH, HEIGHT);

        int textCol = HudRenderer.textColor("memory-usage");
        int labelCol = HudRenderer.labelColor("memory-usage");

        context.method_51433(client.field_1772, "MEMORY", x + 8, y + 6, textCol, false);
        context.method_51433(client.field_1772, cachedMemoryText, x + 8, y + 20, labelCol, false);

        int barX = x + 8;
        int barY = y + 28;
        int barWidth = WIDTH - 16;
        int barHeight = 4;

        context.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF000000);

        // At 60% the bar fills (int)(84 × 0.6) = 50 of its 84 px and is yellow.
        int filledWidth = (int) (barWidth * (cachedUsagePercent / 100f));
        int memoryColor = getMemoryColor(cachedUsagePercent);

        context.method_25294(barX, barY, barX + filledWidth, barY + barHeight, memoryColor);
    }

    private static int getMemoryColor(float usagePercent) {
        // Below 50 is green, 50 up to but not including 75 is yellow, and 75 or more is red.
        if (usagePercent < 50) {
            return 0xFF00FF00;
        }
        if (usagePercent < 75) {
            return 0xFFFFFF00;
        }
        return 0xFFFF0000;
    }
}
