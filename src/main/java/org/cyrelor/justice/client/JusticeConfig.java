/*
 * Persists client settings to justice.properties in the config folder under client.field_1697, and
 * moves values between the Settings store and the ClientModules fields. load reads the file,
 * parses each known key by the type of its default, and fills the four HUD positions that live
 * only in ClientModules. It then calls syncFromSettings. save first makes the two stores agree,
 * then writes every Settings value plus those positions back. syncFromSettings and syncToSettings
 * copy the same list of keys in opposite directions, so a key added to one must be added to the
 * other.
 */
package org.cyrelor.justice.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import net.minecraft.class_310;

public final class JusticeConfig {
    private static final String FILE_NAME = "justice.properties";

    /**
     * No instances are made; every member is static.
     */
    private JusticeConfig() {
    }

    /**
     * ModRegistry.init runs first, before Settings.allDefaults is read in the loop below.
     */
    public static void load(class_310 client) {
        ModRegistry.init();
        Path path = getConfigPath(client);
        Properties properties = new Properties();
        // A missing file leaves properties empty, so every setting keeps its current value and
        // each position gets its default below. A read error is ignored in the same way.
        if (Files.exists(path)) {
            try (InputStream input = Files.newInputStream(path)) {
                properties.load(input);
            } catch (IOException ignored) {
            }
        }

        // Only keys that have a default are read, so unknown keys in the file are ignored. The
        // default's type chooses the parser, and defaults of any other type are skipped.
        for (Map.Entry<String, Object> entry : Settings.allDefaults().entrySet()) {
            String key = entry.getKey();
            Object defaultVal = entry.getValue();
            String raw = properties.getProperty(key);
            if (raw == null) {
                continue;
            }

            try {
                if (defaultVal instanceof Boolean) {
                    // Boolean.parseBoolean never throws: anything but "true" in any letter case,
                    // such as "yes", becomes false.
                    Settings.setBool(key, Boolean.parseBoolean(raw));
                } else if (defaultVal instanceof Integer) {
                    // A bad number such as "abc" for an Integer key throws NumberFormatException.
                    // It is caught below, so that key keeps its current value and the loop goes
                    // on.
                    Settings.setInt(key, Integer.parseInt(raw));
                } else if (defaultVal instanceof Float) {
                    Settings.setFloat(key, Float.parseFloat(raw));
                } else if (defaultVal instanceof Double) {
                    Settings.setDouble(key, Double.parseDouble(raw));
                } else if (defaultVal instanceof Long) {
                    Settings.setLong(key, Long.parseLong(raw));
                } else if (defaultVal instanceof String) {
                    // Every String setting, not only colours, passes through normalizeHexColor
                    // with its own default as the fallback.
                    Settings.setString(key, ColorConfigHelper.normalizeHexColor(raw, (String) defaultVal));
                }
            } catch (NumberFormatException ignored) {
            }
        }

        // The four HUD positions are stored outside Settings under their own keys and go straight
        // into ClientModules. Missing or non-integer values use the defaults given here, e.g.
        // keystrokes at (10, 52).
        ClientModules.cpsPos.x = getInt(properties, "cps.x", 10);
        ClientModules.cpsPos.y = getInt(properties, "cps.y", 10);
        ClientModules.keystrokesPos.x = getInt(properties, "keystrokes.x", 10);
        ClientModules.keystrokesPos.y = getInt(properties, "keystrokes.y", 52);
        ClientModules.statsPos.x = getInt(properties, "stats.x", 10);
        ClientModules.statsPos.y = getInt(properties, "stats.y", 130);
        ClientModules.coordsPos.x = getInt(properties, "coords.x", 10);
        ClientModules.coordsPos.y = getInt(properties, "coords.y", 172);

        // Runs last so the ClientModules flags and key codes match the Settings just loaded.
        syncFromSettings();
    }

    public static void save(class_310 client) {
        // syncFromSettings runs first, so Settings wins. ClientModules fields are overwritten from
        // Settings, then syncToSettings writes those same values back, leaving the two stores
        // equal before writing.
        syncFromSettings();
        syncToSettings();

        Path path = getConfigPath(client);
        Properties properties = new Properties();
        // Null values are skipped. The rest are written with toString in a form the parsers in
        // load read back, e.g. a Float 1.5 as "1.5".
        for (Map.Entry<String, Object> entry : Settings.allValues().entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            if (val != null) {
                properties.setProperty(key, val.toString());
            }
        }

        // Positions are set after the Settings values, so they take precedence if a Settings key
        // had the same name.
        properties.setProperty("cps.x", Integer.toString(ClientModules.cpsPos.x));
        properties.setProperty("cps.y", Integer.toString(ClientModules.cpsPos.y));
        properties.setProperty("keystrokes.x", Integer.toString(ClientModules.keystrokesPos.x));
        properties.setProperty("keystrokes.y", Integer.toString(ClientModules.keystrokesPos.y));
        properties.setProperty("stats.x", Integer.toString(ClientModules.statsPos.x));
        properties.setProperty("stats.y", Integer.toString(ClientModules.statsPos.y));
        properties.setProperty("coords.x", Integer.toString(ClientModules.coordsPos.x));
        properties.setProperty("coords.y", Integer.toString(ClientModules.coordsPos.y));

        try {
            // createDirectories creates the config folder if it is missing. Any IOException here
            // or while storing is ignored, so a failed save reports nothing.
            Files.createDirectories(path.getParent());
            try (OutputStream output = Files.newOutputStream(path)) {
                properties.store(output, "Justice client config");
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies Settings into ClientModules. JusticeClient calls it every 20 client ticks when
     * Settings is dirty, so a change made through Settings reaches these fields within about 20
     * ticks. statsEnabled reads the key "fps.enabled", the same key syncToSettings writes.
     */
    public static void syncFromSettings() {
        ClientModules.cpsEnabled = Settings.getBool("cps.enabled");
        ClientModules.keystrokesEnabled = Settings.getBool("keystrokes.enabled");
        ClientModules.statsEnabled = Settings.getBool("fps.enabled");
        ClientModules.coordsEnabled = Settings.getBool("coords.enabled");

        ClientModules.hitboxesEnabled = Settings.getBool("hitboxes.enabled");
        ClientModules.hitboxLineWidth = Settings.getFloat("hitboxes.line-width");
        ClientModules.hitboxLineColor = Settings.getString("hitboxes.line-color");
        ClientModules.hitboxLookVector = Settings.getBool("hitboxes.look-vector");
        ClientModules.hitboxShowPlayers = Settings.getBool("hitboxes.show-players");
        ClientModules.hitboxShowMobs = Settings.getBool("hitboxes.show-mobs");
        ClientModules.hitboxShowItems = Settings.getBool("hitboxes.show-items");
        ClientModules.hitboxShowProjectiles = Settings.getBool("hitboxes.show-projectiles");
        ClientModules.hitboxShowOther = Settings.getBool("hitboxes.show-other");
        ClientModules.hitboxesMaxDistanceToggle = Settings.getBool("hitboxes.max-distance-toggle");
        ClientModules.hitboxesMaxDistance = Settings.getInt("hitboxes.max-distance");

        ClientModules.hitColorsEnabled = Settings.getBool("hit-colors.enabled");
        ClientModules.hitArmorColor = Settings.getString("hit-colors.hit-armor-color");
        ClientModules.shouldColorArmor = Settings.getBool("hit-colors.should-color-armor");

        ClientModules.freelookEnabled = Settings.getBool("freelook.enabled");
        ClientModules.freelookToggleMode = Settings.getBool("freelook.toggle");
        ClientModules.freelookKeyCode = Settings.getInt("freelook.key");

        ClientModules.freecamEnabled = Settings.getBool("freecam.enabled");
        ClientModules.freecamToggleMode = Settings.getBool("freecam.toggle");
        ClientModules.freecamKeyCode = Settings.getInt("freecam.key");

        ClientModules.zoomEnabled = Settings.getBool("zoom.enabled");
        ClientModules.zoomToggleMode = Settings.getBool("zoom.toggle");
        ClientModules.zoomSmooth = Settings.getBool("zoom.smooth");
        ClientModules.zoomKeyCode = Settings.getInt("zoom.key");
        // menuKeyCode is copied here, but JusticeClient's tick reads "menu.key" from Settings
        // directly.
        ClientModules.menuKeyCode = Settings.getInt("menu.key");

        // UI colors
        ClientModules.uiAccentColor = Settings.getString("ui.accent-color");
        ClientModules.uiAccentAltColor = Settings.getString("ui.accent-alt-color");
        ClientModules.uiSurfaceColor = Settings.getString("ui.surface-color");
        ClientModules.uiTextColor = Settings.getString("ui.text-color");
    }

    /**
     * The reverse of syncFromSettings, key for key; save calls it right after syncFromSettings.
     */
    public static void syncToSettings() {
        Settings.setBool("cps.enabled", ClientModules.cpsEnabled);
        Settings.setBool("keystrokes.enabled", ClientModules.keystrokesEnabled);
        Settings.setBool("fps.enabled", ClientModules.statsEnabled);
        Settings.setBool("coords.enabled", ClientModules.coordsEnabled);

        Settings.setBool("hitboxes.enabled", ClientModules.hitboxesEnabled);
        Settings.setFloat("hitboxes.line-width", ClientModules.hitboxLineWidth);
        Settings.setString("hitboxes.line-color", ClientModules.hitboxLineColor);
        Settings.setBool("hitboxes.look-vector", ClientModules.hitboxLookVector);
        Settings.setBool("hitboxes.show-players", ClientModules.hitboxShowPlayers);
        Settings.setBool("hitboxes.show-mobs", ClientModules.hitboxShowMobs);
        Settings.setBool("hitboxes.show-items", ClientModules.hitboxShowItems);
        Settings.setBool("hitboxes.show-projectiles", ClientModules.hitboxShowProjectiles);
        Settings.setBool("hitboxes.show-other", ClientModules.hitboxShowOther);
        Settings.setBool("hitboxes.max-distance-toggle", ClientModules.hitboxesMaxDistanceToggle);
        Settings.setInt("hitboxes.max-distance", ClientModules.hitboxesMaxDistance);

        Settings.setBool("hit-colors.enabled", ClientModules.hitColorsEnabled);
        Settings.setString("hit-colors.hit-armor-color", ClientModules.hitArmorColor);
        Settings.setBool("hit-colors.should-color-armor", ClientModules.shouldColorArmor);

        Settings.setBool("freelook.enabled", ClientModules.freelookEnabled);
        Settings.setBool("freelook.toggle", ClientModules.freelookToggleMode);
        Settings.setInt("freelook.key", ClientModules.freelookKeyCode);

        Settings.setBool("freecam.enabled", ClientModules.freecamEnabled);
        Settings.setBool("freecam.toggle", ClientModules.freecamToggleMode);
        Settings.setInt("freecam.key", ClientModules.freecamKeyCode);

        Settings.setBool("zoom.enabled", ClientModules.zoomEnabled);
        Settings.setBool("zoom.toggle", ClientModules.zoomToggleMode);
        Settings.setBool("zoom.smooth", ClientModules.zoomSmooth);
        Settings.setInt("zoom.key", ClientModules.zoomKeyCode);
        Settings.setInt("menu.key", ClientModules.menuKeyCode);

        // UI colors
        Settings.setString("ui.accent-color", ClientModules.uiAccentColor);
        Settings.setString("ui.accent-alt-color", ClientModules.uiAccentAltColor);
        Settings.setString("ui.surface-color", ClientModules.uiSurfaceColor);
        Settings.setString("ui.text-color", ClientModules.uiTextColor);
    }

    private static Path getConfigPath(class_310 client) {
        // Converts client.field_1697 with toPath and resolves config/justice.properties beneath
        // it.
        return client.field_1697.toPath().resolve("config").resolve(FILE_NAME);
    }

    /**
     * Returns defaultValue for a missing key or one that doesn't parse as an int, such as "12.5"
     * or an empty string.
     */
    private static int getInt(Properties properties, String key, int defaultValue) {
        String value = properties.getProperty(key);
        if (value == null) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }
}
