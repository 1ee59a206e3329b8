/*
 * Tracks a hit streak in static state and draws it as a small HUD box. onHit grows the count, and
 * it restarts from one when more than three seconds have passed since the previous hit. render
 * applies the same timeout, so a stale count shows as 0 before any new hit arrives, then draws the
 * box at a position read from Settings.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class ComboCounterRenderer {

    private static final int WIDTH = 90;
    private static final int HEIGHT = 34;
    
    private static int comboCount = 0;
    private static long lastHitTime = 0L;
    private static final long COMBO_RESET_TIME = 3000L; // 3 seconds
    private static boolean registeredDefaults = false;

    private ComboCounterRenderer() {}

    public static void onHit() {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater than, so a hit exactly 3000 ms after the last one still
        // extends the streak. With lastHitTime at 0 the first hit always resets, so a streak
        // starts at 1.
        if (currentTime - lastHitTime > COMBO_RESET_TIME) {
            comboCount = 0;
        }
        comboCount++;
        lastHitTime = currentTime;
    }

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null) return;
        if (!Settings.getBool("combo-counter.enabled")) return;

        // Defaults are registered once, on the first enabled render, from the size values read at
        // that moment. For a width value of 480 the default x is 240 - 45 = 195.
        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("combo-counter.hud-x", client.method_22683().method_4486() / 2 - WIDTH / 2);
            Settings.registerDefault("combo-counter.hud-y", client.method_22683().method_4502() / 2 + 30);
        }

        long currentTime = System.currentTimeMillis();
        // An expired streak is cleared on display, so the counter drops to 0 without another hit.
        // lastHitTime is left as it is.
        if (currentTime - lastHitTime > COMBO_RESET_TIME) {
            comboCount = 0;
        }

        int x = Settings.getInt("combo-counter.hud-x");
        int y = Settings.getInt("combo-counter.hud-y");
        // A negative stored coordinate falls back to the same centred position that the defaults
        // use.
        if (x < 0) x = client.method_22683().method_4486() / 2 - WIDTH / 2;
        if (y < 0) y = client.method_22683().method_4502() / 2 + 30;

        HudRenderer.drawModBox(context, "combo-counter", x, y, WIDTH, HEIGHT);
        int textCol = HudRenderer.textColor("combo-counter");

        context.method_51433(client.field_1772, "COMBO", x + 8, y + 6, textCol, false);
        
        String comboText = comboCount + "x";
        context.method_51433(client.field_1772, comboText, x + WIDTH - 18, y + 20, textCol, true);
    }

    public static int getComboCount() { return comboCount; }
    
    /**
     * Zeroing lastHitTime makes the next onHit see an elapsed time over the limit, so the streak
     * starts fresh at 1.
     */
    public static void resetCombo() {
        comboCount = 0;
        lastHitTime = 0L;
    }
}
