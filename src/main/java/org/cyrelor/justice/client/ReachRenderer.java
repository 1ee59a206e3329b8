/*
 * onAttack stores a distance and a timestamp. render shows the distance in a "REACH" box for 3000
 * ms, with the alpha falling linearly from 255 to 0. Before any attack, lastReachTime is 0, so the
 * elapsed time is huge and nothing is drawn.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class ReachRenderer {
    private ReachRenderer() {}

    private static final int WIDTH = 100;
    private static final int HEIGHT = 34;
    private static final long REACH_DISPLAY_TIME = 3000L;

    private static double lastReachDistance = 0.0;
    private static long lastReachTime = 0L;

    private static boolean registeredDefaults = false;

    public static void onAttack(double distance) {
        lastReachDistance = distance;
        lastReachTime = System.currentTimeMillis();
    }

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null) return;
        if (!Settings.getBool("reach-display.enabled")) return;

        if (!registeredDefaults) {
            registeredDefaults = true;
            // The default centers the box horizontally on method_4486()/2 and puts it 30 px above
            // method_4502()/2.
            Settings.registerDefault("reach-display.hud-x", client.method_22683().method_4486() / 2 - WIDTH / 2);
            Settings.registerDefault("reach-display.hud-y", client.method_22683().method_4502() / 2 - 30);
        }

        long currentTime = System.currentTimeMillis();
        long timeSinceHit = currentTime - lastReachTime;

        // At exactly 3000 ms the box is still drawn, with alpha 0.
        if (timeSinceHit > REACH_DISPLAY_TIME) return;

        int x = Settings.getInt("reach-display.hud-x");
        int y = Settings.getInt("reach-display.hud-y");
        if (x < 0) x = client.method_22683().method_4486() / 2 - WIDTH / 2;
        if (y < 0) y = client.method_22683().method_4502() / 2 - 30;

        // Example: 1500 ms gives 0.5, so alpha is 127. The fill, border and both texts share this
        // alpha, so they fade together.
        float fadePercent = 1.0f - (timeSinceHit / (float) REACH_DISPLAY_TIME);
        int alpha = (int) (255 * fadePercent);
        if (alpha < 0) alpha = 0;

        // Alpha fills the top byte, so alpha 127 gives a background of 0x7F000000 and white of
        // 0x7FFFFFFF.
        int bgColor = (alpha << 24) | 0x000000;
        int borderColor = (alpha << 24) | 0xFFFFFF;
        context.method_25294(x, y, x + WIDTH, y + HEIGHT, bgColor);
        HudRenderer.drawBorder(context, x, y, WIDTH, HEIGHT, borderColor);

        int titleColor = (alpha << 24) | 0xFFFFFF;
        context.method_51433(client.field_1772, "REACH", x + 8, y + 6, titleColor, false);

        // Two decimals, e.g. 3.14159 becomes "3.14 m"; String.format uses the default locale, so
        // the separator can be a comma.
        String reachText = String.format("%.2f m", lastReachDistance);
        int textColor = (alpha << 24) | 0xFFFFFF;
        // Right-aligned 8 px inside the box.
        context.method_51433(client.field_1772, reachText, x + WIDTH - 8 - client.field_1772.method_1727(reachText), y + 20, textColor, true);
    }

    public static double getLastReachDistance() {
        return lastReachDistance;
    }
}
