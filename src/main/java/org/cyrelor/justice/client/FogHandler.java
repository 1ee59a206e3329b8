package org.cyrelor.justice.client;

/**
 * Handles custom fog distance configuration.
 */
public final class FogHandler {
    private FogHandler() {
    }

    /**
     * Returns the customized fog start distance, or the default.
     *
     * @param defaultStart the vanilla fog start distance
     * @return the configured fog start distance
     */
    public static float getFogStart(float defaultStart) {
        // Configured distances apply only when both the module and custom-distance are on;
        // otherwise the caller's value passes through unchanged.
        if (!Settings.getBool("fog-customizer.enabled")) return defaultStart;

        if (Settings.getBool("fog-customizer.custom-distance")) {
            return Settings.getFloat("fog-customizer.start-distance");
        }
        return defaultStart;
    }

    /**
     * Returns the customized fog end distance, or the default.
     *
     * @param defaultEnd the vanilla fog end distance
     * @return the configured fog end distance
     */
    public static float getFogEnd(float defaultEnd) {
        if (!Settings.getBool("fog-customizer.enabled")) return defaultEnd;

        // Same gating as getFogStart, so start and end are either both customized or both default.
        if (Settings.getBool("fog-customizer.custom-distance")) {
            return Settings.getFloat("fog-customizer.end-distance");
        }
        return defaultEnd;
    }
}
