/*
 * In-memory key-value store. registerDefault records a default and seeds the value only when the
 * key has none. Each typed getter tries the stored value, then the default, then a zero value when
 * neither has the requested type. Every setter marks the store dirty until clearDirty is called.
 * Both maps keep insertion order, and allDefaults and allValues return the maps themselves, not
 * copies.
 */
package org.cyrelor.justice.client;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Settings {
    private Settings() {}

    /**
     * Keys can appear here without a default, through setRaw or the typed setters.
     */
    private static final Map<String, Object> values = new LinkedHashMap<>();
    private static final Map<String, Object> defaults = new LinkedHashMap<>();
    private static volatile boolean dirty = false;

    public static boolean isDirty() { return dirty; }
    public static void clearDirty() { dirty = false; }

    /**
     * Registering again replaces the default but keeps a stored value; e.g. after setInt("a", 50),
     * registerDefault("a", 10) still reads 50. It does not set dirty.
     */
    public static void registerDefault(String key, Object defaultValue) {
        defaults.put(key, defaultValue);
        if (!values.containsKey(key)) values.put(key, defaultValue);
    }

    public static boolean getBool(String key) {
        Object v = values.get(key);
        // A value of the wrong type falls through to the default; e.g. a String stored under a key
        // whose default is true reads true, and with no default it reads false.
        if (v instanceof Boolean b) return b;
        Object d = defaults.get(key);
        return d instanceof Boolean b ? b : false;
    }

    public static int getInt(String key) {
        Object v = values.get(key);
        // Any Number is accepted and truncated by intValue, e.g. a stored 2.9 reads as 2.
        if (v instanceof Number n) return n.intValue();
        Object d = defaults.get(key);
        return d instanceof Number n ? n.intValue() : 0;
    }

    public static float getFloat(String key) {
        Object v = values.get(key);
        if (v instanceof Number n) return n.floatValue();
        Object d = defaults.get(key);
        return d instanceof Number n ? n.floatValue() : 0f;
    }

    public static double getDouble(String key) {
        Object v = values.get(key);
        if (v instanceof Number n) return n.doubleValue();
        Object d = defaults.get(key);
        return d instanceof Number n ? n.doubleValue() : 0.0;
    }

    public static String getString(String key) {
        Object v = values.get(key);
        if (v instanceof String s) return s;
        Object d = defaults.get(key);
        // A missing or non-String value gives "".
        return d instanceof String s ? s : "";
    }

    public static long getLong(String key) {
        Object v = values.get(key);
        if (v instanceof Number n) return n.longValue();
        Object d = defaults.get(key);
        return d instanceof Number n ? n.longValue() : 0L;
    }

    public static void setBool(String key, boolean value) { values.put(key, value); dirty = true; }
    public static void setInt(String key, int value) { values.put(key, value); dirty = true; }
    public static void setFloat(String key, float value) { values.put(key, value); dirty = true; }
    public static void setDouble(String key, double value) { values.put(key, value); dirty = true; }
    public static void setString(String key, String value) { values.put(key, value); dirty = true; }
    public static void setLong(String key, long value) { values.put(key, value); dirty = true; }

    /**
     * The current state is read through the fallback, so an unset key whose default is true is
     * stored as false.
     */
    public static void toggleBool(String key) { setBool(key, !getBool(key)); }

    public static Map<String, Object> allDefaults() { return defaults; }
    public static Map<String, Object> allValues() { return values; }
    public static Object getDefault(String key) { return defaults.get(key); }

    /**
     * No type check is done here; a value of the wrong type is passed over by the getters, which
     * then fall back to the default.
     */
    public static void setRaw(String key, Object value) {
        values.put(key, value);
        dirty = true;
    }

    /**
     * Only registered defaults count, so a key written by a setter but never registered returns
     * false.
     */
    public static boolean hasKey(String key) {
        return defaults.containsKey(key);
    }
}
