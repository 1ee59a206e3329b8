/*
 * Turns a GLFW key code into a short upper-case label for display. The lookup order is a fixed
 * table of modifier and special keys, then GLFW's layout-dependent printable name, then plain
 * letter and digit ranges, then a numbered fallback.
 */
package org.cyrelor.justice.client;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public final class KeyNameHelper {

    private static final Map<Integer, String> SPECIAL_KEYS = new HashMap<>();

    static {
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_RIGHT_SHIFT, "RSHIFT");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_LEFT_SHIFT, "LSHIFT");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_LEFT_ALT, "LALT");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_RIGHT_ALT, "RALT");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_LEFT_CONTROL, "LCTRL");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_RIGHT_CONTROL, "RCTRL");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_SPACE, "SPACE");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_TAB, "TAB");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_ESCAPE, "ESC");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_F5, "F5");
        SPECIAL_KEYS.put(GLFW.GLFW_KEY_F6, "F6");
    }

    private KeyNameHelper() {}

    public static String getKeyName(int keyCode) {
        // -1 gets its own label before any lookup.
        if (keyCode == -1) {
            return "NONE";
        }

        String special = SPECIAL_KEYS.get(keyCode);
        if (special != null) {
            return special;
        }

        // The name depends on the keyboard layout, so on a non-QWERTY layout a letter key can
        // return a different character; a null or blank result falls through.
        String keyName = GLFW.glfwGetKeyName(keyCode, 0);
        if (keyName != null && !keyName.isBlank()) {
            return keyName.toUpperCase();
        }

        // GLFW letter and digit codes are contiguous, so an offset gives the character: GLFW_KEY_C
        // (67) minus GLFW_KEY_A (65) is 2, which gives 'C'.
        if (keyCode >= GLFW.GLFW_KEY_A && keyCode <= GLFW.GLFW_KEY_Z) {
            return String.valueOf((char) ('A' + (keyCode - GLFW.GLFW_KEY_A)));
        }

        if (keyCode >= GLFW.GLFW_KEY_0 && keyCode <= GLFW.GLFW_KEY_9) {
            return String.valueOf((char) ('0' + (keyCode - GLFW.GLFW_KEY_0)));
        }

        return "KEY " + keyCode;
    }
}
