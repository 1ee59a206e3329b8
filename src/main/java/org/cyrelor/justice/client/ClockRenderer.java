package org.cyrelor.justice.client;

import java.time.LocalTime;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Renders a real-time clock overlay on the HUD.
 * Displays current system time with optional formatting (24-hour, AM/PM, etc.).
 */
public final class ClockRenderer {
    private static final int WIDTH = 80;
    private static final int HEIGHT = 34;
    /**
     * The default x comes from the screen width at the first render, 10 pixels from the right
     * edge. For example, a width of 854 gives 854 - 80 - 10 = 764.
     */
    private static boolean registeredDefaults = false;
    
    private static String cachedTimeString = "";
    /**
     * -1 never equals a real second, so the first render always formats.
     */
    private static int cachedSecond = -1;

    private ClockRenderer() {
    }

    /**
     * Main render method called each frame.
     */
    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null) {
            return;
        }

        // early exit if module is disabled
        if (!Settings.getBool("clock.enabled")) {
            return;
        }

        // Register defaults only once
        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("clock.hud-x", client.method_22683().method_4486() - WIDTH - 10);
            Settings.registerDefault("clock.hud-y", 10);
        }

        // Get current time (cached, only updates when second changes)
        LocalTime now = LocalTime.now();
        // The string is rebuilt only on a new second, so clock setting changes appear within a
        // second rather than at once.
        if (now.getSecond() != cachedSecond) {
            cachedSecond = now.getSecond();
            cachedTimeString = formatTime(now);
        }
        
        int x = Settings.getInt("clock.hud-x");
        int y = Settings.getInt("clock.hud-y");

        // Negative stored positions fall back to the defaults, recomputed from the current width.
        if (x < 0) x = client.method_22683().method_4486() - WIDTH - 10;
        if (y < 0) y = 10;

        // Draw background
        HudRenderer.drawModBox(context, "clock", x, y, WIDTH, HEIGHT);

        // Draw text
        int textCol = HudRenderer.textColor("clock");
        int labelCol = HudRenderer.labelColor("clock");
        context.method_51433(client.field_1772, "TIME", x + 8, y + 6, textCol, false);
        context.method_51433(client.field_1772, cachedTimeString, x + 8, y + 20, labelCol, false);
    }

    /**
     * Format time string based on settings.
     * Supports 12/24 hour format and AM/PM display.
     */
    private static String formatTime(LocalTime time) {
        boolean militaryTime = Settings.getBool("clock.military-time");
        boolean showAmPm = Settings.getBool("clock.show-am-pm");
        boolean useBrackets = Settings.getBool("clock.brackets");

        String timeStr;
        if (militaryTime) {
            timeStr = String.format("%02d:%02d:%02d", time.getHour(), time.getMinute(), time.getSecond());
        } else {
            int hour = time.getHour();
            int minute = time.getMinute();
            int second = time.getSecond();
            String amPm = hour >= 12 ? "PM" : "AM";
            // Hour 0 becomes 12 AM, 12 stays 12 PM, and 13 becomes 1 PM.
            hour = hour % 12;
            if (hour == 0) hour = 12;
            
            timeStr = String.format("%02d:%02d:%02d", hour, minute, second);
            if (showAmPm) {
                timeStr += " " + amPm;
            }
        }

        // The brackets wrap the whole string, AM/PM included.
        if (useBrackets) {
            timeStr = "[" + timeStr + "]";
        }

        return timeStr;
    }
}
