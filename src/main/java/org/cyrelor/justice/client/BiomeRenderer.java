/*
 * Shows the biome at the player's position in a themed box placed by the biome-display settings.
 * The name is cached in static state, looked up again only every eleventh render call, and turned
 * from a namespaced id into spaced, capitalised words.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;

/**
 * Renders the current biome name as a simple HUD element.
 */
public final class BiomeRenderer {
    private static String currentBiome = "";
    /**
     * Counts render calls until the next biome lookup; starting at zero makes the very first call
     * do a lookup.
     */
    private static int updateCooldown = 0;

    private BiomeRenderer() {
    }

    public static void render(class_332 ctx, class_310 client) {
        if (client.field_1724 == null || client.field_1772 == null || client.field_1687 == null) return;

        // Use settings for box position
        int x = Settings.getInt("biome-display.hud-x");
        int y = Settings.getInt("biome-display.hud-y");

        // Update biome name periodically
        if (updateCooldown-- <= 0) {
            // The check above decrements after comparing, so after a reset to 10 the counter is
            // tested at 10, 9 and so on down to 0, and the lookup runs again on the eleventh call.
            updateCooldown = 10;
            class_2338 pos = client.field_1724.method_24515();
            class_6880<class_1959> biomeEntry = client.field_1687.method_23753(pos);
            currentBiome = formatBiomeName(biomeEntry.method_55840());
        }

        int textWidth = client.field_1772.method_1727(currentBiome);
        // Boxes are at least 80 wide; a 100-pixel name gives 116.
        int width = Math.max(80, textWidth + 16);
        int height = 24;

        // Draw background and border using shared HUD renderer for consistent theming
        HudRenderer.drawModBox(ctx, "biome-display", x, y, width, height);

        // Draw text
        ctx.method_51433(client.field_1772, currentBiome, x + 6, y + 8, 0xFFCCCCCC, true);
    }

    private static String formatBiomeName(String id) {
        if (id == null || id.isEmpty()) return "Unknown";
        // Strip namespace
        int colonIdx = id.indexOf(':');
        String name = colonIdx >= 0 ? id.substring(colonIdx + 1) : id;
        // Capitalize words
        StringBuilder sb = new StringBuilder();
        // Empty pieces from leading, trailing or doubled underscores are skipped, so
        // ns:snowy__plains gives Snowy Plains.
        for (String word : name.split("_")) {
            if (!word.isEmpty()) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(Character.toUpperCase(word.charAt(0)));
                if (word.length() > 1) sb.append(word.substring(1));
            }
        }
        return sb.toString();
    }
}
