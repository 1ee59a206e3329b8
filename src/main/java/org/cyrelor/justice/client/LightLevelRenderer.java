/*
 * Shows the block and sky light at the player's position in a HUD box. The world is sampled only
 * every few calls, and the cached values are redrawn in between.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class LightLevelRenderer {

    private static int blockLight = 0;
    private static int skyLight = 0;
    private static int updateCooldown = 0;

    private LightLevelRenderer() {}

    public static void render(class_332 ctx, class_310 client) {
        if (client.field_1724 == null || client.field_1772 == null || client.field_1687 == null) {
            return;
        }

        int x = Settings.getInt("light-level.hud-x");
        int y = Settings.getInt("light-level.hud-y");

        // Post-decrement makes the check see 5, 4, 3, 2, 1 and then 0, so the values are re-read
        // on every sixth call; the initial 0 makes the first call sample at once.
        if (updateCooldown-- <= 0) {
            updateCooldown = 5;
            class_2338 pos = client.field_1724.method_24515();
            blockLight = client.field_1687.method_8314(class_1944.field_9282, pos);
            skyLight = client.field_1687.method_8314(class_1944.field_9284, pos);
        }

        int width = 98;
        int height = 28;
        HudRenderer.drawModBox(ctx, "light-level", x, y, width, height);

        // Block light of 1 or more is shown green; only 0 is shown red.
        int blColor = blockLight >= 1 ? 0xFF55FF55 : 0xFFFF3333;

        ctx.method_51433(client.field_1772, "Block: " + blockLight, x + 6, y + 4, blColor, true);
        ctx.method_51433(client.field_1772, "Sky: " + skyLight, x + 6, y + 16, 0xFFAAAAFF, true);
    }
}
