package org.cyrelor.justice.client;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SettingsTest {

    @Test
    void registryRegistersEachModOnceWithItsDefaults() {
        ModRegistry.init();
        int count = ModRegistry.all().size();
        ModRegistry.init();
        assertEquals(77, count);
        assertEquals(count, ModRegistry.all().size());
        ModDef zoom = ModRegistry.get("zoom");
        assertEquals("zoom.enabled", zoom.enabledKey());
        assertEquals(zoom.defaultEnabled, Settings.getDefault("zoom.enabled"));
        for (ModDef.SettingDef s : zoom.getSettings()) {
            assertTrue(s.key.startsWith("zoom."), s.key);
            assertEquals(s.defaultValue, Settings.getDefault(s.key));
        }
        assertEquals(1.0f, Settings.getFloat("clock.hud-scale"));
        assertEquals(10, Settings.getInt("clock.hud-x"));
    }

    @Test
    void typedGettersFallBackToTheDefaultThenToZero() {
        Settings.registerDefault("test.number", 7);
        Settings.setString("test.number", "not a number");
        assertEquals(7, Settings.getInt("test.number"));
        assertEquals(7L, Settings.getLong("test.number"));
        assertFalse(Settings.getBool("test.number"));
        assertEquals("", Settings.getString("test.unknown"));
        assertEquals(0, Settings.getInt("test.unknown"));
        assertEquals(0.0, Settings.getDouble("test.unknown"));
        Settings.setDouble("test.number", 12.7);
        assertEquals(12, Settings.getInt("test.number"));
        Settings.toggleBool("test.flag");
        assertTrue(Settings.getBool("test.flag"));
        assertTrue(Settings.isDirty());
    }
}
