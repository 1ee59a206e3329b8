/*
 * Exercises the settings layer: JusticeConfig.load parsing the properties file against the type of
 * each registered default, the Settings rules for re-registered defaults and unparsable stored
 * values, and the key labels from KeyNameHelper.
 */
package org.cyrelor.justice.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RulesTest {

    @Test
    void configIsParsedByEachDefaultsTypeAndBadEntriesAreSkipped() throws IOException {
        class_310 client = TestHost.client();
        Path file = TestHost.runDir().resolve("config/justice.properties");
        // With the file gone, load must leave the 99 set below untouched.
        Files.deleteIfExists(file);
        Settings.setInt("hitboxes.max-distance", 99);
        JusticeConfig.load(client); // no file: values stay
        assertEquals(99, Settings.getInt("hitboxes.max-distance"));

        Files.createDirectories(file.getParent());
        // Each entry is a parse case: bad numbers, an exponent without digits, booleans other than
        // true, a colour with trailing spaces, a six-digit and a non-hex colour, an unregistered
        // key, and a bad and a negative coordinate.
        Files.writeString(file, String.join("\n",
                "hitboxes.max-distance=12x", "hitboxes.line-width=2.5",
                "f3-display.enter-animation-duration=abc", "f3-display.exit-animation-duration=0.5",
                "keystrokes.key-fade-delay=300", "cps.scale=1e", "hitboxes.look-vector=TRUE", "zoom.smooth=yes",
                "hitboxes.line-color=80abcdef  ", "hit-colors.hit-armor-color=#ABCDEF",
                "ui.accent-color=#GG000000", "not.a.setting=1", "cps.x=abc", "cps.y=-5"));
        JusticeConfig.load(client);
        // A value that fails to parse keeps the current value rather than resetting it, so
        // max-distance stays at the 99 set earlier.
        assertEquals(99, Settings.getInt("hitboxes.max-distance"));
        assertEquals(2.5f, Settings.getFloat("hitboxes.line-width"));
        assertEquals(0.25, Settings.getDouble("f3-display.enter-animation-duration"));
        assertEquals(0.5, Settings.getDouble("f3-display.exit-animation-duration"));
        assertEquals(300L, Settings.getLong("keystrokes.key-fade-delay"));
        assertEquals(1.0f, Settings.getFloat("cps.scale"));
        // TRUE is read as true, but yes is read as false.
        assertTrue(Settings.getBool("hitboxes.look-vector"));
        assertFalse(Settings.getBool("zoom.smooth"));
        // The colour is trimmed, given a leading # and upper-cased. The six-digit and the GG
        // colours are rejected and leave the earlier values.
        assertEquals("#80ABCDEF", Settings.getString("hitboxes.line-color"));
        assertEquals("#66990000", Settings.getString("hit-colors.hit-armor-color"));
        assertEquals("#FF888888", Settings.getString("ui.accent-color"));
        // A key without a registered default is dropped.
        assertFalse(Settings.allValues().containsKey("not.a.setting"));
        // cps.x=abc keeps the earlier 10, while the negative cps.y is taken as is.
        assertEquals(10, ClientModules.cpsPos.x);
        assertEquals(-5, ClientModules.cpsPos.y);
        // Loading mirrors the settings into the fields the renderers read.
        assertEquals(2.5f, ClientModules.hitboxLineWidth);
        assertEquals("#80ABCDEF", ClientModules.hitboxLineColor);
        assertFalse(ClientModules.zoomSmooth);
    }

    @Test
    void aDefaultRegisteredAgainKeepsTheStoredValue() {
        // Registering the default again keeps the stored 1.7, and a stored string that does not
        // parse as a float reads as the 1.0 default.
        Settings.registerDefault("rules.scale", 1.0f);
        Settings.setFloat("rules.scale", 1.7f);
        Settings.registerDefault("rules.scale", 1.0f);
        assertEquals(1.7f, Settings.getFloat("rules.scale"));
        Settings.setString("rules.scale", "big");
        assertEquals(1.0f, Settings.getFloat("rules.scale"));
        // hasKey follows registered defaults, so a value set under an unregistered key does not
        // count as a key.
        Settings.setInt("rules.only-set", 3);
        assertFalse(Settings.hasKey("rules.only-set"));
        assertTrue(Settings.hasKey("rules.scale"));
    }

    @Test
    void keysAreNamedBySpecialLabelsLettersDigitsOrCode() {
        // -1 means no key. Codes with a label, and letters and digits, get their name. A code with
        // none of these, such as 290, falls back to KEY and the number.
        assertEquals("NONE", KeyNameHelper.getKeyName(-1));
        assertEquals("RSHIFT", KeyNameHelper.getKeyName(344));
        assertEquals("ESC", KeyNameHelper.getKeyName(256));
        assertEquals("F6", KeyNameHelper.getKeyName(295));
        assertEquals("Z", KeyNameHelper.getKeyName(90));
        assertEquals("7", KeyNameHelper.getKeyName(55));
        assertEquals("KEY 290", KeyNameHelper.getKeyName(290));
    }
}
