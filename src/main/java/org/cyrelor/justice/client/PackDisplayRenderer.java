/*
 * Draws a box with a "PACK" label and a profile name at a position read from Settings. render
 * registers the position defaults once, then reads the name again through getActivePackName on the
 * first draw and every 200 calls after that. getActivePackName returns "Default" instead of
 * throwing on any failure or empty list.
 */
package org.cyrelor.justice.client;

import java.util.Collection;

import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_332;

/**
 * Draws a HUD box with the name of the top (last) profile from method_14444(), or "Default" when
 * none can be read.
 */
public final class PackDisplayRenderer {
    private PackDisplayRenderer() {}

    /**
     * Box size passed to HudRenderer.drawModBox; the two text rows at y+6 and y+20 fit inside the
     * 34 px height.
     */
    private static final int WIDTH = 150;
    private static final int HEIGHT = 34;

    /**
     * Set once the defaults are registered, so this is not repeated each frame; a value the user
     * already stored is kept, because registerDefault only seeds keys that have no value.
     */
    private static boolean registeredDefaults = false;
    /**
     * Null forces a lookup on the next render, whatever the counter holds.
     */
    private static String cachedPackName = null;
    private static int cacheFrameCounter = 0;

    public static void render(class_332 context, class_310 client) {
        // Returning here comes before any state change, so registering defaults and filling the
        // cache wait until field_1772 is set.
        if (client.field_1772 == null) return;
        if (!Settings.getBool("pack-display.enabled")) return;

        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("pack-display.hud-x", 10);
            Settings.registerDefault("pack-display.hud-y", 136);
        }

        // Look the pack name up again only every 200 frames
        if (cachedPackName == null || ++cacheFrameCounter >= 200) {
            cacheFrameCounter = 0;
            cachedPackName = getActivePackName(client);
        }

        int x = Settings.getInt("pack-display.hud-x");
        int y = Settings.getInt("pack-display.hud-y");
        // A negative stored coordinate falls back to the default, e.g. -1 draws at x 10.
        if (x < 0) x = 10;
        if (y < 0) y = 136;

        HudRenderer.drawModBox(context, "pack-display", x, y, WIDTH, HEIGHT);

        int textCol = HudRenderer.textColor("pack-display");
        int labelCol = HudRenderer.labelColor("pack-display");
        context.method_51433(client.field_1772, "PACK", x + 8, y + 6, textCol, false);
        context.method_51433(client.field_1772, cachedPackName, x + 8, y + 20, labelCol, false);
    }

    private static String getActivePackName(class_310 client) {
        try {
            class_3283 manager = client.method_1520();
            if (manager == null) return "Default";
            Collection<class_3288> enabledProfiles = manager.method_14444();
            if (enabledProfiles == null || enabledProfiles.isEmpty()) return "Default";
            // The packs are listed bottom first, so the last one is the pack on top.
            class_3288 profile = null;
            // A Collection gives no direct access to its last element, so the loop walks to it;
            // with a single profile it simply picks that one.
            for (class_3288 enabled : enabledProfiles) profile = enabled;
            return profile.method_14457().getString();
        } catch (Exception e) {
            return "Default";
        }
    }
}
