/*
 * Turns hex colour text into a checked #AARRGGBB form, packs it into an int, and splits an int
 * back into channel fractions from 0 to 1.
 */
package org.cyrelor.justice.client;

public final class ColorConfigHelper {
    private ColorConfigHelper() {
    }

    public static String normalizeHexColor(String value, String defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String normalized = value.trim().toUpperCase();
        if (!normalized.startsWith("#")) {
            normalized = "#" + normalized;
        }
        // Exactly eight hex digits are accepted; the default is returned unchecked, so parseArgb
        // needs a valid default or Long.parseLong throws.
        if (!normalized.matches("^#[0-9A-F]{8}$")) {
            return defaultValue;
        }
        return normalized;
    }

    public static int parseArgb(String value, String defaultValue) {
        String normalized = normalizeHexColor(value, defaultValue);
        return (int) Long.parseLong(normalized.substring(1), 16);
    }

    public static float alpha(int argb) {
        // For 0x80FF0000 this gives 128 / 255, about 0.502.
        return ((argb >>> 24) & 0xFF) / 255.0f;
    }

    public static float red(int argb) {
        return ((argb >>> 16) & 0xFF) / 255.0f;
    }

    public static float green(int argb) {
        return ((argb >>> 8) & 0xFF) / 255.0f;
    }

    public static float blue(int argb) {
        return (argb & 0xFF) / 255.0f;
    }
}
