/*
 * Draws a "PING" box with the latency that method_2959 gives for the entry method_2871 returns for
 * field_1724's method_5667 value. The number is right-aligned and colored by threshold. The x
 * default is derived from the window's method_4486 value.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

public final class PingRenderer {
    private PingRenderer() {}

    private static final int WIDTH = 80;
    private static final int HEIGHT = 34;

    private static boolean registeredDefaults = false;

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null) return;
        if (!Settings.getBool("ping.enabled")) return;

        if (!registeredDefaults) {
            registeredDefaults = true;
            // Computed once at first render, so a later resize does not move the registered
            // default; e.g. 854 gives 854 - 80 - 10 = 764.
            Settings.registerDefault("ping.hud-x", client.method_22683().method_4486() - WIDTH - 10);
            Settings.registerDefault("ping.hud-y", 130);
        }

        int ping = getPing(client);

        int x = Settings.getInt("ping.hud-x");
        int y = Settings.getInt("ping.hud-y");
        if (x < 0) x = client.method_22683().method_4486() - WIDTH - 10;
        if (y < 0) y = 130;

        HudRenderer.drawModBox(context, "ping", x, y, WIDTH, HEIGHT);

        int textCol = HudRenderer.textColor("ping");
        context.method_51433(client.field_1772, "PING", x + 8, y + 6, textCol, false);

        int pingColor = getPingColor(ping);
        String pingText = ping + "ms";
        // Right-aligned 8 px inside the box.
        context.method_51433(client.field_1772, pingText, x + WIDTH - 8 - client.field_1772.method_1727(pingText), y + 20, pingColor, true);
    }

    private static int getPing(class_310 client) {
        // A missing field_1724, a null method_1562 result or no entry all show 0 ms, which is
        // colored green.
        if (client.field_1724 == null || client.method_1562() == null) return 0;
        class_640 entry =
                client.method_1562().method_2871(client.field_1724.method_5667());
        return entry == null ? 0 : entry.method_2959();
    }

    /**
     * Bands: below 50 green, 50 to 99 yellow, 100 to 199 orange, 200 and up red; e.g. 120 is
     * orange. All are opaque ARGB.
     */
    private static int getPingColor(int ping) {
        if (ping < 50) return 0xFF00FF00;
        if (ping < 100) return 0xFFFFFF00;
        if (ping < 200) return 0xFFFF9900;
        return 0xFFFF0000;
    }
}
