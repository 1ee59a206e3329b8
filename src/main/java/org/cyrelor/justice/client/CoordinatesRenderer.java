/*
 * Draws a HUD box with the player's whole-number block position and a one-letter facing, at the
 * position held in ClientModules.coordsPos. Nothing is drawn until both client.field_1772 and
 * client.field_1724 are non-null.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public final class CoordinatesRenderer {

    public static final int WIDTH = 152;
    public static final int HEIGHT = 34;

    private CoordinatesRenderer() {}

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null) return;
        class_746 player = client.field_1724;
        if (player == null) return;

        int x = ClientModules.coordsPos.x;
        int y = ClientModules.coordsPos.y;
        int blockX = player.method_31477();
        int blockY = player.method_31478();
        int blockZ = player.method_31479();
        String direction = getDirection(player.method_5735());
        String coords = blockX + " " + blockY + " " + blockZ;

        HudRenderer.drawModBox(context, "coords", x, y, WIDTH, HEIGHT);
        int textCol = HudRenderer.textColor("coords");
        int labelCol = HudRenderer.labelColor("coords");
        context.method_51433(client.field_1772, "COORDS", x + 8, y + 6, textCol, false);
        // The facing letter sits 28 pixels in from the right edge, at x + 124 for the 152-wide
        // box.
        context.method_51433(client.field_1772, direction, x + WIDTH - 28, y + 6, textCol, true);
        context.method_51433(client.field_1772, coords, x + 8, y + 20, labelCol, false);
    }

    /**
     * Maps the four listed enum constants to N, S, E and W. Any other constant gives "-".
     */
    private static String getDirection(class_2350 direction) {
        return switch (direction) {
            case field_11043 -> "N";
            case field_11035 -> "S";
            case field_11034 -> "E";
            case field_11039 -> "W";
            default -> "-";
        };
    }
}
