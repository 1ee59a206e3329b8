package org.cyrelor.justice.client;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Advanced armor status HUD with item icons and durability display.
 * Shows armor pieces, main hand held item, and off hand with durability bars.
 */
public final class ArmorStatusRenderer {
    /**
     * The box is a fixed 200x150. Rows end near y = 140 (18 + 6 * 20 + 6), so adding a row needs a
     * taller HEIGHT.
     */
    private static final int WIDTH = 200;
    private static final int HEIGHT = 150;
    private static final int ITEM_SIZE = 16;
    private static final int ROW_HEIGHT = 20;
    private static final int CONTENT_PADDING = 6;
    private static final int HEADER_HEIGHT = 16;
    private static final int SEPARATOR_HEIGHT = 1;
    private static final int DURABILITY_BAR_WIDTH = 60;
    private static final int DURABILITY_BAR_HEIGHT = 4;
    /**
     * Set on the first enabled render, so defaults are registered once, using the screen height at
     * that moment.
     */
    private static boolean registeredDefaults = false;

    private ArmorStatusRenderer() {}

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null || client.field_1724 == null) {
            return;
        }
        if (!Settings.getBool("armor-status.enabled")) {
            return;
        }

        // Register defaults if not already done (do this only once)
        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("armor-status.hud-x", 2);
            // The default keeps the box 30 pixels above the bottom edge. For example, a height of
            // 480 gives 480 - 150 - 30 = 300.
            Settings.registerDefault("armor-status.hud-y", client.method_22683().method_4502() - HEIGHT - 30);
        }

        int x = Settings.getInt("armor-status.hud-x");
        int y = Settings.getInt("armor-status.hud-y");

        // Negative stored positions fall back to the same defaults, recomputed from the current
        // height.
        if (x < 0) x = 2;
        if (y < 0) y = client.method_22683().method_4502() - HEIGHT - 30;

        // Move to the HUD position
        context.method_51448().method_22903();
        // Everything below draws relative to (0, 0). This push is matched by the pop at the end,
        // and no return sits between them.
        context.method_51448().method_46416(x, y, 0.0f);

        // Background
        HudRenderer.drawModBox(context, "armor-status", 0, 0, WIDTH, HEIGHT);

        // Title
        int textCol = HudRenderer.textColor("armor-status");
        context.method_51433(client.field_1772, "ARMOR", 8, 5, textCol, false);

        // Rows start 2 pixels under the 16-pixel header.
        int contentY = HEADER_HEIGHT + 2;

        // Render armor slots
        class_1304[] armorSlots = {
            class_1304.field_6169, // Helmet
            class_1304.field_6174, // Chestplate
            class_1304.field_6172, // Leggings
            class_1304.field_6166  // Boots
        };

        // The names pair with armorSlots by index, so both arrays must keep the same order and
        // length.
        String[] slotNames = {
            "Head",
            "Chest",
            "Legs",
            "Feet"
        };

        for (int i = 0; i < armorSlots.length; i++) {
            class_1799 armorStack = client.field_1724.method_6118(armorSlots[i]);
            renderItemRow(context, client, armorStack, slotNames[i], CONTENT_PADDING, contentY, Settings.getBool("armor-status.armor-damage"));
            contentY += ROW_HEIGHT;
        }

        // Separator line
        context.method_25294(CONTENT_PADDING, contentY, WIDTH - CONTENT_PADDING, contentY + SEPARATOR_HEIGHT, 0x40FFFFFF);
        // Leaves a 5-pixel gap below the separator before the hand rows.
        contentY += SEPARATOR_HEIGHT + 5;

        // Main hand
        class_1799 mainhand = client.field_1724.method_6047();
        renderItemRow(context, client, mainhand, "Main Hand", CONTENT_PADDING, contentY, Settings.getBool("armor-status.item-damage"));
        contentY += ROW_HEIGHT;

        // Off hand
        class_1799 offhand = client.field_1724.method_6079();
        renderItemRow(context, client, offhand, "Off Hand", CONTENT_PADDING, contentY, Settings.getBool("armor-status.item-damage"));

        context.method_51448().method_22909();
    }

    /**
     * Draws one 20-pixel row: the icon or a grey placeholder, then the slot name, then optionally
     * durability text and a bar. The text is right-aligned against WIDTH, so x is taken as
     * relative to the box origin.
     */
    private static void renderItemRow(class_332 context, class_310 client, class_1799 stack, String slotName, int x, int y, boolean showDurability) {
        // Render item icon if item exists
        if (!stack.method_7960()) {
            context.method_51427(stack, x, y);
        } else {
            // Draw empty slot placeholder
            context.method_25294(x, y, x + ITEM_SIZE, y + ITEM_SIZE, 0x44000000);
            context.method_51433(client.field_1772, "-", x + 5, y + 4, 0xFF808080, false);
        }

        // Draw slot name
        int textX = x + ITEM_SIZE + 4;
        int textColor = stack.method_7960() ? 0xFF808080 : 0xFFFFFFFF;

        context.method_51433(client.field_1772, slotName, textX, y + 4, textColor, false);

        // Render durability bar if applicable
        if (!stack.method_7960() && showDurability && stack.method_7963()) { // method_7963 = is damageable
            int damage = stack.method_7919();
            int maxDamage = stack.method_7936();
            // Skips items with no maximum, which also avoids dividing by zero.
            if (maxDamage > 0) {
                int durability = maxDamage - damage;
                // For example, 250 left of 500 gives 0.5, which shows yellow because green needs
                // more than 0.5.
                float durabilityPercent = (float) durability / maxDamage;

                // Draw durability text
                String durText = durability + "/" + maxDamage;
                int durTextWidth = client.field_1772.method_1727(durText);
                // The text ends CONTENT_PADDING from the box's right edge. The bar sits 4 pixels
                // left of the text, so the bar moves with the text width.
                int durTextX = WIDTH - CONTENT_PADDING - durTextWidth;
                
                // Color durability text based on percentage
                int durColor = getDurabilityColor(durabilityPercent);
                context.method_51433(client.field_1772, durText, durTextX, y + 4, durColor, false);

                // Draw gradient durability bar
                int barX = durTextX - DURABILITY_BAR_WIDTH - 4;
                // The bar spans y + 8 to y + 12 within the row.
                int barY = y + 8;

                drawGradientDurabilityBar(context, barX, barY, DURABILITY_BAR_WIDTH, DURABILITY_BAR_HEIGHT, durabilityPercent);
            }
        }
    }

    /**
     * Draws a gradient durability bar.
     * Fill color: green above 50%, yellow above 25%, red otherwise.
     * Fill direction: Left to right (depletes from right)
     */
    private static void drawGradientDurabilityBar(class_332 context, int x, int y, int width, int height, float durabilityPercent) {
        // Draw background (dark)
        context.method_25294(x, y, x + width, y + height, 0xFF1A1A1A);

        // Calculate filled portion (left to right)
        int filledWidth = (int)(width * durabilityPercent);
        // Truncation hides a fill narrower than one pixel. For example, 0.01 * 60 = 0.6 becomes 0.
        if (filledWidth > 0) {
            // Draw gradient fill
            if (durabilityPercent > 0.5f) {
                // Above 50%
                drawGradientFill(context, x, y, x + filledWidth, y + height, 
                    0xFF00FF00, // Green
                    0xFF00CC00  // Darker green
                );
            } else if (durabilityPercent > 0.25f) {
                // 50% - 25%
                drawGradientFill(context, x, y, x + filledWidth, y + height,
                    0xFFFFFF00, // Yellow
                    0xFFFFCC00  // Orange
                );
            } else {
                // 25% - 0%
                drawGradientFill(context, x, y, x + filledWidth, y + height,
                    0xFFFF0000, // Red
                    0xFFCC0000  // Dark red
                );
            }
        }
    }

    /**
     * Draw a gradient fill.
     */
    private static void drawGradientFill(class_332 context, int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        context.method_25296(x1, y1, x2, y2, colorStart, colorEnd);
    }

    /**
     * Get text color for durability value based on percentage.
     */
    private static int getDurabilityColor(float durabilityPercent) {
        // These thresholds match the bar's fill bands, so the text and bar colours always agree.
        if (durabilityPercent > 0.5f) {
            return 0xFF00FF00; // Green
        } else if (durabilityPercent > 0.25f) {
            return 0xFFFFFF00; // Yellow
        } else {
            return 0xFFFF0000; // Red
        }
    }
}
