package org.cyrelor.justice.client;

import net.minecraft.class_332;

/**
 * Renders a customizable crosshair.
 * Supports 5 styles: CROSS (vanilla), DOT, CIRCLE, SQUARE, ARROW.
 * Configurable via: size, thickness, gap, color, outline.
 */
public final class CrosshairRenderer {

    /**
     * Static helpers only; instances are never created.
     */
    private CrosshairRenderer() {
    }

    // Pre-computed circle points for smooth rendering
    private static final int CIRCLE_POINTS = 60;
    /**
     * Unit-circle cosines and sines filled once at class load, so drawing a ring does no trig per
     * frame.
     */
    private static final double[] CIRCLE_COS = new double[CIRCLE_POINTS];
    private static final double[] CIRCLE_SIN = new double[CIRCLE_POINTS];

    static {
        for (int i = 0; i < CIRCLE_POINTS; i++) {
            // Points are 6 degrees apart; for example, i = 15 gives 90 degrees.
            double angle = Math.toRadians(i * (360.0 / CIRCLE_POINTS));
            CIRCLE_COS[i] = Math.cos(angle);
            CIRCLE_SIN[i] = Math.sin(angle);
        }
    }

    /**
     * Renders the custom crosshair at the center of the screen.
     *
     * @param ctx  the draw context
     * @param screenWidth  the screen width
     * @param screenHeight the screen height
     */
    public static void renderCustomCrosshair(class_332 ctx, int screenWidth, int screenHeight) {
        if (!Settings.getBool("crosshair.enabled")) {
            return;
        }

        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        int style = Settings.getInt("crosshair.style");
        // Size and thickness are clamped to at least 1 and gap to at least 0, so non-positive
        // settings still draw something.
        int size = Math.max(1, Settings.getInt("crosshair.size"));
        int thickness = Math.max(1, Settings.getInt("crosshair.thickness"));
        int gap = Math.max(0, Settings.getInt("crosshair.gap"));
        // An unparsable or missing color becomes opaque white (see parseColor).
        int color = parseColor(Settings.getString("crosshair.color"));
        boolean outline = Settings.getBool("crosshair.outline");
        int outlineColor = parseColor(Settings.getString("crosshair.outline-color"));
        boolean dot = Settings.getBool("crosshair.dot");
        // Combined with thickness % 2 on the far edge, a bar spans exactly thickness pixels. For
        // example, thickness 3 gives halfThick 1 and a span from center - 1 to center + 2;
        // thickness 4 gives center - 2 to center + 2.
        int halfThick = thickness / 2;

        // Any style number outside 0 to 4 falls through to the cross.
        switch (style) {
            case 0: // CROSS (vanilla-style)
                drawCross(ctx, centerX, centerY, size, thickness, gap, halfThick, color, outline, outlineColor);
                break;
            case 1: // DOT
                drawDot(ctx, centerX, centerY, size, color, outline, outlineColor);
                break;
            case 2: // CIRCLE
                drawCircle(ctx, centerX, centerY, size, thickness, color, outline, outlineColor);
                break;
            case 3: // SQUARE
                drawSquare(ctx, centerX, centerY, size, thickness, color, outline, outlineColor);
                break;
            case 4: // ARROW
                drawArrow(ctx, centerX, centerY, size, thickness, color, outline, outlineColor);
                break;
            default:
                drawCross(ctx, centerX, centerY, size, thickness, gap, halfThick, color, outline, outlineColor);
                break;
        }

        // Draw center dot (optional)
        if (dot) {
            if (outline) {
                // The outline goes first and is one pixel larger on every side, so a one-pixel
                // ring stays visible around the 2x2 fill drawn after it.
                ctx.method_25294(centerX - 1 - 1, centerY - 1 - 1, centerX + 1 + 1, centerY + 1 + 1, outlineColor);
            }
            ctx.method_25294(centerX - 1, centerY - 1, centerX + 1, centerY + 1, color);
        }
    }

    /** Draws a cross (+) style crosshair with gap. */
    private static void drawCross(class_332 ctx, int cx, int cy, int size, int thick, int gap,
                                   int halfThick, int color, boolean outline, int outColor) {
        // Outline
        if (outline) {
            // Each outline bar extends one pixel past its main bar on all four sides, including
            // toward the gap.
            ctx.method_25294(cx - size - 1, cy - halfThick - 1, cx - gap + 1, cy + halfThick + thick % 2 + 1, outColor); // left
            ctx.method_25294(cx + gap - 1, cy - halfThick - 1, cx + size + 1, cy + halfThick + thick % 2 + 1, outColor); // right
            ctx.method_25294(cx - halfThick - 1, cy - size - 1, cx + halfThick + thick % 2 + 1, cy - gap + 1, outColor); // up
            ctx.method_25294(cx - halfThick - 1, cy + gap - 1, cx + halfThick + thick % 2 + 1, cy + size + 1, outColor); // down
        }
        // Main lines
        ctx.method_25294(cx - size, cy - halfThick, cx - gap, cy + halfThick + thick % 2, color); // left
        // Each arm runs from gap to size away from the center, so the gap is the empty square
        // radius around the center.
        ctx.method_25294(cx + gap, cy - halfThick, cx + size, cy + halfThick + thick % 2, color); // right
        ctx.method_25294(cx - halfThick, cy - size, cx + halfThick + thick % 2, cy - gap, color); // up
        ctx.method_25294(cx - halfThick, cy + gap, cx + halfThick + thick % 2, cy + size, color); // down
    }

    /** Draws a simple dot crosshair. */
    private static void drawDot(class_332 ctx, int cx, int cy, int size, int color,
                                 boolean outline, int outColor) {
        // Half the size, at least 1. For example, size 1 gives a 2x2 dot and size 7 gives r = 3, a
        // 6x6 dot.
        int r = Math.max(1, size / 2);
        if (outline) {
            ctx.method_25294(cx - r - 1, cy - r - 1, cx + r + 1, cy + r + 1, outColor);
        }
        ctx.method_25294(cx - r, cy - r, cx + r, cy + r, color);
    }

    /** Draws a circle crosshair (ring). */
    private static void drawCircle(class_332 ctx, int cx, int cy, int radius, int thick,
                                    int color, boolean outline, int outColor) {
        // Each ring point is a square 2 * halfThick wide, so thickness 1 still draws 2-pixel
        // squares.
        int halfThick = Math.max(1, thick / 2);

        // The setting "size" is the ring radius here. Neighbouring points are about radius * 0.105
        // pixels apart; for example, radius 20 spaces them about 2 pixels.
        for (int i = 0; i < CIRCLE_POINTS; i++) {
            int px = cx + (int) Math.round(radius * CIRCLE_COS[i]);
            int py = cy + (int) Math.round(radius * CIRCLE_SIN[i]);

            if (outline) {
                ctx.method_25294(px - halfThick - 1, py - halfThick - 1,
                               px + halfThick + 1, py + halfThick + 1, outColor);
            }
            ctx.method_25294(px - halfThick, py - halfThick,
                           px + halfThick, py + halfThick, color);
        }
    }

    /** Draws a hollow square crosshair. */
    private static void drawSquare(class_332 ctx, int cx, int cy, int size, int thick,
                                    int color, boolean outline, int outColor) {
        // Outline
        if (outline) {
            // The border box starts one pixel outside the frame and is 2 pixels wider. For
            // example, size 5 gives a 12x12 box around the 10x10 frame.
            HudRenderer.drawBorder(ctx, cx - size - 1, cy - size - 1,
                                 size * 2 + 2, size * 2 + 2, outColor);
        }
        // Top
        ctx.method_25294(cx - size, cy - size, cx + size, cy - size + thick, color);
        // Bottom
        ctx.method_25294(cx - size, cy + size - thick, cx + size, cy + size, color);
        // Left
        ctx.method_25294(cx - size, cy - size, cx - size + thick, cy + size, color);
        // Right
        ctx.method_25294(cx + size - thick, cy - size, cx + size, cy + size, color);
    }

    /** Draws an arrow-style crosshair from four diagonal arms running towards the center. */
    private static void drawArrow(class_332 ctx, int cx, int cy, int size, int thick,
                                   int color, boolean outline, int outColor) {
        // Each arm step is a square halfThick wide, at least 1 pixel.
        int halfThick = Math.max(1, thick / 2);

        // Step i = 0 sits at the corners (center ± size). Each step moves one pixel diagonally
        // inward, and the last step is one pixel from the center.
        for (int i = 0; i < size; i++) {
            // Upper-left arm
            int xLeft = cx - size + i;
            int yTop = cy - size + i;
            if (outline) {
                ctx.method_25294(xLeft - 1, yTop - 1, xLeft + halfThick + 1, yTop + halfThick + 1, outColor);
            }
            ctx.method_25294(xLeft, yTop, xLeft + halfThick, yTop + halfThick, color);

            // Upper-right arm
            int xRight = cx + size - i;
            if (outline) {
                ctx.method_25294(xRight - halfThick - 1, yTop - 1, xRight + 1, yTop + halfThick + 1, outColor);
            }
            ctx.method_25294(xRight - halfThick, yTop, xRight, yTop + halfThick, color);

            // Lower-left arm
            int yBottom = cy + size - i;
            if (outline) {
                ctx.method_25294(xLeft - 1, yBottom - halfThick - 1, xLeft + halfThick + 1, yBottom + 1, outColor);
            }
            ctx.method_25294(xLeft, yBottom - halfThick, xLeft + halfThick, yBottom, color);

            // Lower-right arm
            if (outline) {
                ctx.method_25294(xRight - halfThick - 1, yBottom - halfThick - 1, xRight + 1, yBottom + 1, outColor);
            }
            ctx.method_25294(xRight - halfThick, yBottom - halfThick, xRight, yBottom, color);
        }
    }

    /** Parses a hex ARGB color string, optionally prefixed with '#'; falls back to white. */
    private static int parseColor(String colorStr) {
        // Any NumberFormatException falls back to opaque white as well.
        try {
            if (colorStr == null || colorStr.isEmpty()) {
                return 0xFFFFFFFF;
            }
            if (colorStr.startsWith("#")) {
                // Parsing as a long accepts a full 8-digit ARGB value. The cast keeps the low 32
                // bits, so "FFFF0000" becomes 0xFFFF0000.
                return (int) Long.parseLong(colorStr.substring(1), 16);
            }
            // Try as hex directly
            return (int) Long.parseLong(colorStr, 16);
        } catch (Exception e) {
            return 0xFFFFFFFF;
        }
    }
}
