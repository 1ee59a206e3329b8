package org.cyrelor.justice.client;

/**
 * Helper class for boss bar customization.
 * Provides settings-based boss bar positioning and visibility.
 */
public final class BossBarHelper {
    private BossBarHelper() {
        // utility
    }

    /**
     * Check if boss bar should be rendered.
     */
    public static boolean shouldRenderBossBar() {
        // With the module off, bars always render. The hide setting counts only when the module is
        // enabled.
        if (!Settings.getBool("boss-bar.enabled")) {
            return true; // use vanilla default
        }

        // hide boss bar if setting is enabled
        if (Settings.getBool("boss-bar.hide")) {
            return false;
        }

        return true;
    }

    /**
     * Get Y offset for boss bar position.
     */
    public static int getBossBarYOffset(int defaultY) {
        if (!Settings.getBool("boss-bar.enabled") || !Settings.getBool("boss-bar.custom-position")) {
            return defaultY;
        }

        // The stored offset replaces defaultY; it is not added to it.
        return Settings.getInt("boss-bar.y-offset");
    }

    /**
     * Get boss bar scale multiplier.
     */
    public static float getBossBarScale(float defaultScale) {
        // The on/off flag is boss-bar.scale, while the value comes from boss-bar.scale-amount.
        if (!Settings.getBool("boss-bar.enabled") || !Settings.getBool("boss-bar.scale")) {
            return defaultScale;
        }

        return Settings.getFloat("boss-bar.scale-amount");
    }
}
