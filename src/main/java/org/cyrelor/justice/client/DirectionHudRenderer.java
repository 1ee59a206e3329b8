/*
 * Draws a compass-style box: a bar with S, W, N and E ticks, a magenta indicator placed by the
 * normalised yaw, and the yaw as text to one decimal. The text is cached in two fields and rebuilt
 * only when the yaw moves into a different tenth-of-a-degree step.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class DirectionHudRenderer {
    private static final int WIDTH = 160;
    private static final int HEIGHT = 34;
    private static boolean registeredDefaults = false;
    private static String cachedYawText = "0.0\u00B0";
    /**
     * MIN_VALUE is far outside what yaw * 10 reaches after normalisation, so the first render
     * always formats the text.
     */
    private static int cachedYawTenths = Integer.MIN_VALUE;

    private DirectionHudRenderer() {
    }

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null || client.field_1724 == null) return;
        if (!Settings.getBool("direction-hud.enabled")) return;

        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("direction-hud.hud-x", 10);
            Settings.registerDefault("direction-hud.hud-y", 220);
        }

        float yaw = client.field_1724.method_36454();
        // Java's % keeps the sign, so -90 stays -90 and the next line lifts it to 270, while 450
        // becomes 90.
        yaw = yaw % 360.0f;
        if (yaw < 0) yaw += 360.0f;

        int x = Settings.getInt("direction-hud.hud-x");
        int y = Settings.getInt("direction-hud.hud-y");
        // Negative stored positions fall back to the same values registered as defaults above.
        if (x < 0) x = 10;
        if (y < 0) y = 220;

        HudRenderer.drawModBox(context, "direction-hud", x, y, WIDTH, HEIGHT);

        int textCol = HudRenderer.textColor("direction-hud");
        int labelCol = HudRenderer.labelColor("direction-hud");

        context.method_51433(client.field_1772, "DIRECTION", x + 8, y + 6, textCol, false);

        int barX = x + 8;
        int barY = y + 18;
        // The bar is 144 pixels wide, so 1 degree is about 0.4 pixels. Yaw 90 puts the indicator
        // 36 pixels in; S, W, N and E sit at 0, 36, 72 and 108.
        int barWidth = WIDTH - 16;
        int barHeight = 8;

        context.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0x33FFFFFF);

        // The game's yaw 0 faces south (+Z) and 90 faces west.
        drawDirectionMarker(context, client, barX, barY, barWidth, "S", 0.0f);
        drawDirectionMarker(context, client, barX, barY, barWidth, "W", 90.0f);
        drawDirectionMarker(context, client, barX, barY, barWidth, "N", 180.0f);
        drawDirectionMarker(context, client, barX, barY, barWidth, "E", 270.0f);

        float normalizedYaw = yaw / 360.0f;
        int indicatorX = barX + (int) (normalizedYaw * barWidth);
        context.method_25294(indicatorX - 1, barY - 2, indicatorX + 1, barY + barHeight + 2, 0xFFFF00FF);

        // Truncation groups yaws by tenth: 123.41 and 123.49 both give 1234, so String.format runs
        // once per tenth-degree step instead of every frame.
        int yawTenths = (int) (yaw * 10);
        if (yawTenths != cachedYawTenths) {
            cachedYawTenths = yawTenths;
            cachedYawText = String.format("%.1f\u00B0", yaw);
        }
        context.method_51433(client.field_1772, cachedYawText, x + WIDTH - 40, y + 20, labelCol, false);
    }

    private static void drawDirectionMarker(class_332 context, class_310 client, int barX, int barY, int barWidth, String direction, float angle) {
        float normalizedAngle = angle / 360.0f;
        // Same mapping as the indicator: 270 gives 270 / 360 * 144 = 108.
        int markerX = barX + (int) (normalizedAngle * barWidth);

        context.method_25301(markerX, barY - 1, barY + 7, 0xFFFFFFFF);

        // The letter is shifted 2 pixels left of its tick and drawn below the bar in a fixed grey,
        // not the box's label colour.
        context.method_51433(client.field_1772, direction, markerX - 2, barY + 10, 0xFFCCCCCC, false);
    }
}
