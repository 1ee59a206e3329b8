package org.cyrelor.justice.client;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public final class KeyNameHelper {

    /**
     * These labels are checked before GLFW, so they win even where GLFW has a name.
     */
    private static final Map<Integer, String> SPECIAL_KEYS = new HashMap<>();

    static {
        SPECIAL_KEYS.put(344, "RSHIFT");
        SPECIAL_KEYS.put(340, "LSHIFT");
        SPECIAL_KEYS.put(342, "LALT");
        SPECIAL_KEYS.put(346, "RALT");
        SPECIAL_KEYS.put(341, "LCTRL");
        SPECIAL_KEYS.put(345, "RCTRL");
        SPECIAL_KEYS.put(32, "SPACE");
        SPECIAL_KEYS.put(258, "TAB");
        SPECIAL_KEYS.put(256, "ESC");
        SPECIAL_KEYS.put(294, "F5");
        SPECIAL_KEYS.put(295, "F6");
    }

    private KeyNameHelper() {}

    public static String getKeyName(int keyCode) {
        // -1 maps to "NONE".
        if (keyCode == -1) {
            return "NONE";
        }

        String special = SPECIAL_KEYS.get(keyCode);
        if (special != null) {
            return special;
        }

        // A non-blank GLFW name is returned in upper case.
        String keyName = GLFW.glfwGetKeyName(keyCode, 0);
        if (keyName != null && !keyName.isBlank()) {
            return keyName.toUpperCase();
        }

        // These are fallbacks for when GLFW gives no name. Any other code becomes, for example,
        // "KEY 123".
        if (keyCode >= GLFW.GLFW_KEY_A && keyCode <= GLFW.GLFW_KEY_Z) {
            return String.valueOf((char) ('A' + (keyCode - GLFW.GLFW_KEY_A)));
        }

        if (keyCode >= GLFW.GLFW_KEY_0 && keyCode <= GLFW.GLFW_KEY_9) {
            return String.valueOf((char) ('0' + (keyCode - GLFW.GLFW_KEY_0)));
        }

        return "KEY " + keyCode;
    }
}
