/*
 * Each tick forces up to three options on field_1690 from Settings and writes each option's
 * earlier value back when its setting turns off. Each option pairs an overridden flag with a saved
 * field, so the earlier value is captured once when the override starts and the forced value never
 * replaces it. When performance.enabled is off, restoreAll undoes every active override. getFps
 * and setFps only hold a frame rate that is supplied from outside this class.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_315;

public final class PerformanceHandler {
    private PerformanceHandler() {}

    /**
     * These starting values are only written back after a real capture, because every restore is
     * gated by the matching flag.
     */
    private static boolean savedAo = true;
    private static int savedBiomeBlend = 5;
    private static boolean savedEntityShadows = true;
    private static boolean savedShowParticles = true;

    /**
     * True while the option holds a forced value; the false-to-true change triggers the capture,
     * and a restore clears it.
     */
    private static boolean aoOverridden = false;
    private static boolean biomeOverridden = false;
    private static boolean shadowsOverridden = false;
    private static boolean particlesOverridden = false;

    private static int lastFpsCheckTime = 0;
    private static int lastFpsCount = 60;

    public static void tick(class_310 client) {
        if (!Settings.getBool("performance.enabled")) {
            restoreAll(client);
            return;
        }

        class_315 options = client.field_1690;
        if (options == null) return;

        // Force flat lighting
        try {
            boolean wantFlatLighting = Settings.getBool("performance.force-flat-lighting");
            if (wantFlatLighting) {
                // Capturing only on the first forced tick matters: capturing every tick would save
                // false, and a later restore would keep flat lighting on.
                if (!aoOverridden) {
                    savedAo = options.method_41792().method_41753();
                    aoOverridden = true;
                }
                // Written on every tick while the setting is on, so a change made elsewhere is
                // forced back on the next tick.
                options.method_41792().method_41748(false);
            } else if (aoOverridden) {
                options.method_41792().method_41748(savedAo);
                aoOverridden = false;
            }
        } catch (Exception e) {}

        // Reduce biome blend
        try {
            boolean wantReducedBlend = Settings.getBool("performance.reduce-biome-blend");
            if (wantReducedBlend) {
                if (!biomeOverridden) {
                    savedBiomeBlend = options.method_41805().method_41753();
                    biomeOverridden = true;
                }
                // The radius is read on every tick, so changing it takes effect without turning
                // the setting off and on.
                int targetRadius = Settings.getInt("performance.biome-blend-radius");
                options.method_41805().method_41748(targetRadius);
            } else if (biomeOverridden) {
                options.method_41805().method_41748(savedBiomeBlend);
                biomeOverridden = false;
            }
        } catch (Exception e) {}

        // Disable entity shadows
        try {
            boolean wantNoShadows = Settings.getBool("performance.disable-shadows");
            if (wantNoShadows) {
                if (!shadowsOverridden) {
                    savedEntityShadows = options.method_42435().method_41753();
                    shadowsOverridden = true;
                }
                options.method_42435().method_41748(false);
            } else if (shadowsOverridden) {
                options.method_42435().method_41748(savedEntityShadows);
                shadowsOverridden = false;
            }
        } catch (Exception e) {}

    }

    private static void restoreAll(class_310 client) {
        class_315 options = client.field_1690;
        if (options == null) return;
        // Each option has its own try, so a failure on one does not leave the others forced; a
        // flag is cleared only after its write succeeds.
        try { if (aoOverridden) { options.method_41792().method_41748(savedAo); aoOverridden = false; } } catch (Exception e) {}
        try { if (biomeOverridden) { options.method_41805().method_41748(savedBiomeBlend); biomeOverridden = false; } } catch (Exception e) {}
        try { if (shadowsOverridden) { options.method_42435().method_41748(savedEntityShadows); shadowsOverridden = false; } } catch (Exception e) {}
    }

    public static int getFps() {
        return lastFpsCount;
    }

    public static void setFps(int fps) {
        // Clamped to at least 1, e.g. 0 or -5 is stored as 1; before any call getFps returns 60.
        lastFpsCount = Math.max(1, fps);
    }
}
