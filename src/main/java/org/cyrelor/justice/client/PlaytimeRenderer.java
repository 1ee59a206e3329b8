/*
 * Shows how long has passed since the first enabled render, or since the last resetSessionTime
 * call, as "Hh Mm Ss". The start time stays -1 until render sets it lazily, so time before the
 * first draw is not counted.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class PlaytimeRenderer {
    private PlaytimeRenderer() {}

    private static final int WIDTH = 120;
    private static final int HEIGHT = 34;

    /**
     * -1 means not started; getSessionStartTime returns -1 until the first render or reset.
     */
    private static long sessionStartTime = -1L;
    private static boolean registeredDefaults = false;

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null) return;
        if (!Settings.getBool("playtime.enabled")) return;

        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("playtime.hud-x", client.method_22683().method_4486() - WIDTH - 10);
            // The y default puts the box HEIGHT + 60 px above the method_4502 value read at first
            // render.
            Settings.registerDefault("playtime.hud-y", client.method_22683().method_4502() - HEIGHT - 60);
        }

        if (sessionStartTime == -1L) {
            sessionStartTime = System.currentTimeMillis();
        }

        long elapsedMillis = System.currentTimeMillis() - sessionStartTime;
        // Example: 3,725,400 ms gives 3725 s, which is 1 h, 2 m, 5 s; hours are not capped, so 30
        // hours prints "30h".
        long totalSeconds = elapsedMillis / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;

        int x = Settings.getInt("playtime.hud-x");
        int y = Settings.getInt("playtime.hud-y");
        if (x < 0) x = client.method_22683().method_4486() - WIDTH - 10;
        if (y < 0) y = client.method_22683().method_4502() - HEIGHT - 60;

        HudRenderer.drawModBox(context, "playtime", x, y, WIDTH, HEIGHT);

        int textCol = HudRenderer.textColor("playtime");
        int labelCol = HudRenderer.labelColor("playtime");
        context.method_51433(client.field_1772, "PLAYTIME", x + 8, y + 6, textCol, false);
        String playtimeText = String.format("%dh %dm %ds", hours, minutes, seconds);
        context.method_51433(client.field_1772, playtimeText, x + 8, y + 20, labelCol, false);
    }

    /**
     * Restarts the count from now; if called before any render, it also stops render from setting
     * its own start.
     */
    public static void resetSessionTime() {
        sessionStartTime = System.currentTimeMillis();
    }

    public static long getSessionStartTime() {
        return sessionStartTime;
    }
}
