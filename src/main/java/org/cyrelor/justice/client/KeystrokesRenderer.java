/*
 * Draws a fixed-size HUD panel at the stored keystrokes position holding six tiles. Each tile is
 * drawn lighter while the pressed flag passed for it is true.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class KeystrokesRenderer {

    /**
     * The mouse row sets the width: 39 + 4 + 39 = 82. The height is two 22 px rows, two 4 px gaps
     * and the 18 px mouse row, 70 px in all.
     */
    public static final int WIDTH = 82;
    public static final int HEIGHT = 70;
    private static final int KEY_SIZE = 22;
    private static final int GAP = 4;

    private KeystrokesRenderer() {
    }

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null) {
            return;
        }

        int x = ClientModules.keystrokesPos.x;
        int y = ClientModules.keystrokesPos.y;

        context.method_25294(x, y, x + WIDTH, y + HEIGHT, 0x90000000);
        HudRenderer.drawBorder(context, x, y, WIDTH, HEIGHT, 0x40FFFFFF);

        // Offsets are multiples of KEY_SIZE + GAP = 26. W sits alone in column 1, A, S and D fill
        // columns 0 to 2 of row 1, and the two mouse tiles share row 2.
        drawKey(context, client, x + KEY_SIZE + GAP, y, KEY_SIZE, KEY_SIZE, "W", client.field_1690.field_1894.method_1434());
        drawKey(context, client, x, y + KEY_SIZE + GAP, KEY_SIZE, KEY_SIZE, "A", client.field_1690.field_1913.method_1434());
        drawKey(context, client, x + KEY_SIZE + GAP, y + KEY_SIZE + GAP, KEY_SIZE, KEY_SIZE, "S", client.field_1690.field_1881.method_1434());
        drawKey(context, client, x + (KEY_SIZE + GAP) * 2, y + KEY_SIZE + GAP, KEY_SIZE, KEY_SIZE, "D", client.field_1690.field_1849.method_1434());
        drawKey(context, client, x, y + (KEY_SIZE + GAP) * 2, 39, 18, "LMB", client.field_1690.field_1886.method_1434());
        drawKey(context, client, x + 43, y + (KEY_SIZE + GAP) * 2, 39, 18, "RMB", client.field_1690.field_1904.method_1434());
    }

    private static void drawKey(class_332 context, class_310 client, int x, int y, int width, int height, String label, boolean pressed) {
        int top = pressed ? 0xCC3A3A3A : 0xCC1A1A1A;
        int bottom = pressed ? 0xCC2A2A2A : 0xCC111111;
        int border = pressed ? 0x90FFFFFF : 0x60FFFFFF;
        int text = pressed ? 0xFFFFFFFF : 0xFFCCCCCC;

        context.method_25296(x, y, x + width, y + height, top, bottom);
        HudRenderer.drawBorder(context, x, y, width, height, border);
        // The x passed is the tile's centre, x + width / 2. (height - 8) / 2 places the label 7 px
        // down on a 22 px tile.
        context.method_25300(client.field_1772, label, x + width / 2, y + (height - 8) / 2, text);
    }
}
