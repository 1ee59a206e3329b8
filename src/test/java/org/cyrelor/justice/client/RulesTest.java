package org.cyrelor.justice.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RulesTest {

    @Test
    void configIsParsedByEachDefaultsTypeAndBadEntriesAreSkipped() throws IOException {
        class_310 client = TestHost.client();
        Path file = TestHost.runDir().resolve("config/justice.properties");
        Files.deleteIfExists(file);
        Settings.setInt("hitboxes.max-distance", 99);
        JusticeConfig.load(client); // no file: values stay
        assertEquals(99, Settings.getInt("hitboxes.max-distance"));

        Files.createDirectories(file.getParent());
        Files.writeString(file, String.join("\n",
                "hitboxes.max-distance=12x", "hitboxes.line-width=2.5",
                "f3-display.enter-animation-duration=abc", "f3-display.exit-animation-duration=0.5",
                "keystrokes.key-fade-delay=300", "cps.scale=1e", "hitboxes.look-vector=TRUE", "zoom.smooth=yes",
                "hitboxes.line-color=80abcdef  ", "hit-colors.hit-armor-color=#ABCDEF",
                "ui.accent-color=#GG000000", "not.a.setting=1", "cps.x=abc", "cps.y=-5"));
        JusticeConfig.load(client);
        assertEquals(99, Settings.getInt("hitboxes.max-distance"));
        assertEquals(2.5f, Settings.getFloat("hitboxes.line-width"));
        assertEquals(0.25, Settings.getDouble("f3-display.enter-animation-duration"));
        assertEquals(0.5, Settings.getDouble("f3-display.exit-animation-duration"));
        assertEquals(300L, Settings.getLong("keystrokes.key-fade-delay"));
        assertEquals(1.0f, Settings.getFloat("cps.scale"));
        assertTrue(Settings.getBool("hitboxes.look-vector"));
        assertFalse(Settings.getBool("zoom.smooth"));
        assertEquals("#80ABCDEF", Settings.getString("hitboxes.line-color"));
        assertEquals("#66990000", Settings.getString("hit-colors.hit-armor-color"));
        assertEquals("#FF888888", Settings.getString("ui.accent-color"));
        assertFalse(Settings.allValues().containsKey("not.a.setting"));
        assertEquals(10, ClientModules.cpsPos.x);
        assertEquals(-5, ClientModules.cpsPos.y);
        // Loading mirrors the settings into the fields the renderers read.
        assertEquals(2.5f, ClientModules.hitboxLineWidth);
        assertEquals("#80ABCDEF", ClientModules.hitboxLineColor);
        assertFalse(ClientModules.zoomSmooth);
    }

    @Test
    void aDefaultRegisteredAgainKeepsTheStoredValue() {
        Settings.registerDefault("rules.scale", 1.0f);
        Settings.setFloat("rules.scale", 1.7f);
        Settings.registerDefault("rules.scale", 1.0f);
        assertEquals(1.7f, Settings.getFloat("rules.scale"));
        Settings.setString("rules.scale", "big");
        assertEquals(1.0f, Settings.getFloat("rules.scale"));
        Settings.setInt("rules.only-set", 3);
        assertFalse(Settings.hasKey("rules.only-set"));
        assertTrue(Settings.hasKey("rules.scale"));
    }

    @Test
    void coloursMustBeEightHexDigits() {
        assertEquals("#80ABCDEF", ColorConfigHelper.normalizeHexColor(" 80abcdef ", "#FFFFFFFF"));
        assertEquals("#FF000000", ColorConfigHelper.normalizeHexColor("#ff000000", "#FFFFFFFF"));
        for (String bad : new String[]{null, "#ABCDEF", "#FF0000000", "#GG000000", "", "#"}) {
            assertEquals("#11223344", ColorConfigHelper.normalizeHexColor(bad, "#11223344"), bad);
        }
        int argb = ColorConfigHelper.parseArgb("#80FF4000", "#FFFFFFFF");
        assertEquals(0x80FF4000, argb);
        assertEquals(0xFF00FF00, ColorConfigHelper.parseArgb("green", "#FF00FF00"));
        assertEquals(128 / 255f, ColorConfigHelper.alpha(argb), 1e-6);
        assertEquals(1f, ColorConfigHelper.red(argb), 1e-6);
        assertEquals(64 / 255f, ColorConfigHelper.green(argb), 1e-6);
        assertEquals(0f, ColorConfigHelper.blue(argb), 1e-6);
    }

    @Test
    void registrySearchesNamesAndDescriptionsAndGroupsByCategory() {
        ModRegistry.init();
        assertEquals(77, ModRegistry.search(null).size());
        assertEquals(77, ModRegistry.search("").size());
        assertEquals(List.of("zoom"), ids(ModRegistry.search("HOLD to Zoom")));
        List<String> fps = ids(ModRegistry.search("fps"));
        assertEquals("fps", fps.get(0));
        assertTrue(fps.size() > 1, "descriptions are searched too: " + fps);
        assertTrue(ModRegistry.search("no such mod").isEmpty());

        assertEquals(List.of("freelook", "freecam", "zoom"), ids(ModRegistry.byCategory("CAMERA")).subList(0, 3));
        assertTrue(ModRegistry.byCategory("camera").isEmpty());
        assertTrue(ModRegistry.byCategory("THEME").isEmpty());
        Set<String> shown = Set.of(ModRegistry.categories());
        for (ModDef m : ModRegistry.all()) assertTrue(shown.contains(m.category), m.id + " in " + m.category);
        int inCategories = 0;
        for (String cat : ModRegistry.categories()) if (!cat.equals("ALL")) inCategories += ModRegistry.byCategory(cat).size();
        assertEquals(77, inCategories);

        assertEquals("ALL", ModRegistry.categories()[0]);
        assertEquals("All Mods", ModRegistry.categoryLabel("ALL"));
        assertEquals("X", ModRegistry.categoryLabel("X"));
        assertEquals("", ModRegistry.categoryDescription("X"));
        assertEquals("•", ModRegistry.categoryIcon("X"));
    }

    private static List<String> ids(List<ModDef> mods) {
        return mods.stream().map(m -> m.id).toList();
    }

    @Test
    void keysAreNamedBySpecialLabelsLettersDigitsOrCode() {
        assertEquals("NONE", KeyNameHelper.getKeyName(-1));
        assertEquals("RSHIFT", KeyNameHelper.getKeyName(344));
        assertEquals("ESC", KeyNameHelper.getKeyName(256));
        assertEquals("F6", KeyNameHelper.getKeyName(295));
        assertEquals("Z", KeyNameHelper.getKeyName(90));
        assertEquals("7", KeyNameHelper.getKeyName(55));
        assertEquals("KEY 290", KeyNameHelper.getKeyName(290));
    }
}
