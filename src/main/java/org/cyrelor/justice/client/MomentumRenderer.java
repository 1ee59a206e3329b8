package org.cyrelor.justice.client;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Momentum HUD.
 *
 * Shows a "SPEED / X.XX BPS" badge: horizontal speed in blocks per second,
 * {@code sqrt(x*x + z*z) * 20.0}, from the player's velocity, sampled every
 * render frame.
 */
public final class MomentumRenderer {
    private static final int WIDTH  = 100;
    private static final int HEIGHT = 34;

    /**
     * Defaults use the screen size at the first render only, so later resizes do not move them.
     */
    private static boolean registeredDefaults = false;

    private MomentumRenderer() {}

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null || client.field_1724 == null) return;
        if (!Settings.getBool("momentum.enabled")) return;

        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("momentum.hud-x", client.method_22683().method_4486() / 2 - WIDTH / 2);
            Settings.registerDefault("momentum.hud-y", client.method_22683().method_4502() - 50);
        }

        class_243 velocity = client.field_1724.method_18798();
        double speedXZ = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
        // Velocity is per tick, and there are 20 ticks per second. For example, 0.28 per tick
        // shows as 5.60 BPS.
        double speedBPS = speedXZ * 20.0;

        int x = Settings.getInt("momentum.hud-x");
        int y = Settings.getInt("momentum.hud-y");
        // A negative position falls back to centred horizontally and 50 px above the bottom.
        if (x < 0) x = client.method_22683().method_4486() / 2 - WIDTH / 2;
        if (y < 0) y = client.method_22683().method_4502() - 50;

        HudRenderer.drawModBox(context, "momentum", x, y, WIDTH, HEIGHT);

        int textCol  = HudRenderer.textColor("momentum");
        int labelCol = HudRenderer.labelColor("momentum");

        context.method_51433(client.field_1772, "SPEED", x + 8, y + 6, textCol, false);
        String speedText = String.format("%.2f BPS", speedBPS);
        context.method_51433(client.field_1772, speedText, x + 8, y + 20, labelCol, false);
    }
}
