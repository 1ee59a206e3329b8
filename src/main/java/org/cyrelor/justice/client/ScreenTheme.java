/*
 * Shared drawing helpers for themed screens: a textured background with darkening layers, a
 * header, a footer, moving dots, side and corner accents, a content panel and hover marks. Each
 * helper takes a fade factor that scales the alpha of every layer except the texture, so 0 makes
 * those layers fully transparent and 1 draws them at their base strength. alpha() builds each
 * color by replacing the top byte of an ARGB value. The side accents span y 40 to height-60,
 * matching the 40 px header and the 60 px footer band.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;

public final class ScreenTheme {
    private ScreenTheme() {}

    /**
     * Texture id in the "justice" namespace, drawn stretched to the full screen size.
     */
    public static final class_2960 BACKGROUND_TEXTURE =
            class_2960.method_60655("justice", "textures/title_bg.png");

    /**
     * Opaque ARGB colors; wherever they pass through alpha(), their top byte is replaced.
     */
    public static final int PURPLE       = 0xFF9B59B6;
    public static final int PURPLE_DARK  = 0xFF7D3C98;
    public static final int PURPLE_LIGHT = 0xFFBB8FCE;
    public static final int SURFACE      = 0xFF120A1C;
    public static final int TEXT_WHITE   = 0xFFFFFFFF;
    public static final int TEXT_MUTED   = 0xFF8E8E9A;

    public static void drawBackground(class_332 ctx, int width, int height, float fade) {
        ctx.method_25290(class_1921::method_62277, BACKGROUND_TEXTURE, 0, 0, 0.0f, 0.0f, width, height, width, height);
        // Stacked darkening: a uniform layer at alpha 110, top and bottom thirds with two-color
        // fills (130 down to 0, and 0 up to 170), then 40-alpha strips over the left and right
        // quarters.
        ctx.method_25294(0, 0, width, height, alpha(0xFF000000, (int)(110 * fade)));
        // Example: height 480 gives 160 px bands at the top and bottom.
        int vigH = height / 3;
        ctx.method_25296(0, 0, width, vigH, alpha(0xFF000000, (int)(130 * fade)), 0);
        ctx.method_25296(0, height - vigH, width, height, 0, alpha(0xFF000000, (int)(170 * fade)));
        int vigW = width / 4;
        ctx.method_25294(0, 0, vigW, height, alpha(0xFF000000, (int)(40 * fade)));
        ctx.method_25294(width - vigW, 0, width, height, alpha(0xFF000000, (int)(40 * fade)));
    }

    public static void drawHeader(class_332 ctx, class_327 font, int width, String title, String subtitle, float fade) {
        ctx.method_25296(0, 0, width, 40, alpha(0xFF000000, (int)(180 * fade)), alpha(0xFF000000, (int)(80 * fade)));
        // The 1 px line under the header is drawn as two mirrored halves, alpha 0 at each edge and
        // 120 at the center.
        ctx.method_25296(0, 39, width / 2, 40, alpha(PURPLE, 0), alpha(PURPLE, (int)(120 * fade)));
        ctx.method_25296(width / 2, 39, width, 40, alpha(PURPLE, (int)(120 * fade)), alpha(PURPLE, 0));
        int titleW = font.method_1727(title);
        // Centered from the measured width, e.g. width 400 and a 100 px title give x 150.
        ctx.method_51433(font, title, (width - titleW) / 2, 8, alpha(PURPLE_LIGHT, (int)(255 * fade)), true);
        // A null subtitle draws only the title.
        if (subtitle != null) {
            int subW = font.method_1727(subtitle);
            ctx.method_51433(font, subtitle, (width - subW) / 2, 22, alpha(TEXT_MUTED, (int)(180 * fade)), false);
        }
    }

    public static void drawFooter(class_332 ctx, int width, int height, float fade) {
        // The footer covers the bottom 60 px; its top 1 px line is split like the header line,
        // with alpha 60 at the center.
        ctx.method_25296(0, height - 60, width, height, alpha(0xFF000000, (int)(80 * fade)), alpha(0xFF000000, (int)(200 * fade)));
        ctx.method_25296(0, height - 60, width / 2, height - 59, alpha(PURPLE, 0), alpha(PURPLE_DARK, (int)(60 * fade)));
        ctx.method_25296(width / 2, height - 60, width, height - 59, alpha(PURPLE_DARK, (int)(60 * fade)), alpha(PURPLE, 0));
    }

    public static void drawParticles(class_332 ctx, int width, int height, float time, float fade) {
        for (int i = 0; i < 20; i++) {
            // Twenty dots whose speeds cycle through 0.3, 0.45, 0.6, 0.75 and 0.9 by i % 5; the
            // multipliers 137 and 97 spread their starting positions.
            float speed = 0.3f + (i % 5) * 0.15f;
            // Wrapping modulo width+40 and then subtracting 20 lets dots enter and leave 20 px
            // beyond each edge; e.g. i=0, time 10, speed 0.3 gives x = 30 - 20 = 10.
            float x = ((i * 137 + time * speed * 10) % (width + 40)) - 20;
            float y = ((i * 97 + time * speed * 6) % (height + 40)) - 20;
            int size = 1 + (i % 3);
            // The alpha swings between 5 and 25, times fade, with each dot's phase offset by its
            // index.
            int a = (int)((15 + 10 * Math.sin(time * 0.5 + i)) * fade);
            int col = (i % 2 == 0) ? PURPLE_LIGHT : PURPLE;
            ctx.method_25294((int) x, (int) y, (int)x + size, (int)y + size, alpha(col, a));
        }
    }

    public static void drawSideAccents(class_332 ctx, int width, int height, float fade) {
        ctx.method_25296(0, 40, 2, height / 2, alpha(PURPLE, (int)(40 * fade)), alpha(PURPLE_DARK, (int)(10 * fade)));
        ctx.method_25296(0, height / 2, 2, height - 60, alpha(PURPLE_DARK, (int)(10 * fade)), alpha(PURPLE, (int)(40 * fade)));
        ctx.method_25296(width - 2, 40, width, height / 2, alpha(PURPLE, (int)(40 * fade)), alpha(PURPLE_DARK, (int)(10 * fade)));
        ctx.method_25296(width - 2, height / 2, width, height - 60, alpha(PURPLE_DARK, (int)(10 * fade)), alpha(PURPLE, (int)(40 * fade)));
    }

    public static void drawContentPanel(class_332 ctx, int x, int y, int w, int h, float fade) {
        ctx.method_25294(x, y, x + w, y + h, alpha(SURFACE, (int)(160 * fade)));
        HudRenderer.drawBorder(ctx, x, y, w, h, alpha(PURPLE, (int)(40 * fade)));
        ctx.method_25296(x + 1, y, x + w / 2, y + 1, alpha(PURPLE, 0), alpha(PURPLE, (int)(80 * fade)));
        ctx.method_25296(x + w / 2, y, x + w - 1, y + 1, alpha(PURPLE, (int)(80 * fade)), alpha(PURPLE, 0));
        // A 4 px shade under the top edge, from alpha 30 down to transparent.
        ctx.method_25296(x + 1, y + 1, x + w - 1, y + 5, alpha(0xFF000000, (int)(30 * fade)), 0);
    }

    public static void drawCornerDecorations(class_332 ctx, int width, int height, float fade) {
        // Each corner gets two 1 px bars, 20 px long and inset 4 px, forming an L.
        int cornerLen = 20;
        int c = alpha(PURPLE, (int)(60 * fade));
        ctx.method_25294(4, 4, 4 + cornerLen, 5, c);
        ctx.method_25294(4, 4, 5, 4 + cornerLen, c);
        ctx.method_25294(width - 4 - cornerLen, 4, width - 4, 5, c);
        ctx.method_25294(width - 5, 4, width - 4, 4 + cornerLen, c);
        ctx.method_25294(4, height - 5, 4 + cornerLen, height - 4, c);
        ctx.method_25294(4, height - 4 - cornerLen, 5, height - 4, c);
        ctx.method_25294(width - 4 - cornerLen, height - 5, width - 4, height - 4, c);
        ctx.method_25294(width - 5, height - 4 - cornerLen, width - 4, height - 4, c);
    }

    public static void styleButtonArea(class_332 ctx, int x, int y, int w, int h, boolean hovered, float fade) {
        // Nothing is drawn when not hovered; hovering adds a 1 px bottom line and a 2 px left bar.
        if (hovered) {
            ctx.method_25294(x, y + h - 1, x + w, y + h, alpha(PURPLE, (int)(100 * fade)));
            ctx.method_25294(x, y, x + 2, y + h, alpha(PURPLE, (int)(80 * fade)));
        }
    }

    /**
     * The alpha is clamped to 0 to 255 before shifting, so 300 becomes 255 and -5 becomes 0; e.g.
     * alpha(PURPLE, 120) gives 0x789B59B6.
     */
    public static int alpha(int color, int a) {
        return (Math.max(0, Math.min(255, a)) << 24) | (color & 0x00FFFFFF);
    }
}
