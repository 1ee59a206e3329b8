package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_315;

/**
 * Forces full gamma while Lighting and Full Bright are on. When either is turned off, the gamma
 * that was there before the override is put back.
 */
public final class LightingHandler {

    private LightingHandler() {}

    private static double savedGamma = 1.0;
    private static boolean gammaOverridden = false;

    public static void tick(class_310 client) {
        class_315 options = client.field_1690;

        if (Settings.getBool("lighting.enabled") && Settings.getBool("lighting.full-bright")) {
            // The original is saved only on the first overriding tick, as in PerformanceHandler.
            if (!gammaOverridden) {
                savedGamma = options.method_42473().method_41753();
                gammaOverridden = true;
            }
            options.method_42473().method_41748(1.0);
        } else if (gammaOverridden) {
            options.method_42473().method_41748(savedGamma);
            gammaOverridden = false;
        }
    }
}
