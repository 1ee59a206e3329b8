/*
 * Draws a box with a DAY heading and a Day N line at a position taken from settings, once the
 * counter is enabled and both client fields it reads are set.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class DayCounterRenderer {
    private static final int WIDTH = 90;
    private static final int HEIGHT = 34;
    private static boolean registeredDefaults = false;

    private DayCounterRenderer() {
    }

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null || client.field_1687 == null) return;
        if (!Settings.getBool("day-counter.enabled")) return;

        // Defaults are registered once; the x default uses the width at that first render, and
        // negative stored coordinates fall back to the same formulas every frame.
        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("day-counter.hud-x", client.method_22683().method_4486() - WIDTH - 10);
            Settings.registerDefault("day-counter.hud-y", 52);
        }

        // Integer division drops the partial day: 50000 gives 2, shown as Day 3.
        long dayCount = client.field_1687.method_8532() / 24000L;

        int x = Settings.getInt("day-counter.hud-x");
        int y = Settings.getInt("day-counter.hud-y");
        if (x < 0) x = client.method_22683().method_4486() - WIDTH - 10;
        if (y < 0) y = 52;

        HudRenderer.drawModBox(context, "day-counter", x, y, WIDTH, HEIGHT);

        int textCol = HudRenderer.textColor("day-counter");
        int labelCol = HudRenderer.labelColor("day-counter");

        context.method_51433(client.field_1772, "DAY", x + 8, y + 6, textCol, false);
        String dayText = "Day " + (dayCount + 1L);
        context.method_51433(client.field_1772, dayText, x + 8, y + 20, labelCol, false);
    }
}
