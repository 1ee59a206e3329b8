/*
 * Draws a purple-themed title screen by hand on each render call and turns left clicks on four
 * stacked buttons into actions. Each frame draws a background image, then darkening overlays,
 * ambient glows, the title text, the buttons and the corner text. Nearly every alpha is scaled by
 * one fade value that eases in after the screen's init hook runs. The render method and the click
 * handler each compute the button layout from the same constants, so the two must change together.
 * Colours are packed ARGB ints whose top byte is replaced through alpha().
 */
package org.cyrelor.justice.client;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_526;

/**
 * Justice Client — Purple themed main title screen
 */
public class JusticeTitleScreen extends class_437 {

    private static final class_2960 BACKGROUND_TEXTURE =
            class_2960.method_60655("justice", "textures/title_bg.png");

    // Justice color palette
    private static final int PURPLE      = 0xFF9B59B6;
    private static final int PURPLE_DARK = 0xFF7D3C98;
    private static final int PURPLE_LIGHT = 0xFFBB8FCE;
    private static final int PURPLE_GLOW = 0xFFC39BD3;
    private static final int SURFACE     = 0xFF120A1C;
    private static final int TEXT_WHITE   = 0xFFFFFFFF;
    private static final int TEXT_MUTED   = 0xFF8E8E9A;

    /**
     * Button geometry shared by the drawing code and the click hit test.
     */
    private static final int BTN_WIDTH  = 220;
    private static final int BTN_HEIGHT = 32;
    private static final int BTN_GAP    = 8;

    private static final String[] BUTTON_LABELS =
            {"Singleplayer", "Multiplayer", "Options", "Quit Game"};

    /**
     * fadeIn rises by 0.04 per render call, so it is full after 25 calls; titlePulse only grows
     * and is used inside sine, so its size does not matter.
     */
    private float fadeIn    = 0f;
    private float titlePulse = 0f;

    public JusticeTitleScreen() {
        super(class_2561.method_30163("Justice Client"));
    }

    @Override
    protected void method_25426() {
        // Resetting here replays the fade-in each time this hook runs; titlePulse is left as it
        // is.
        fadeIn = 0f;
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // Advance animations
        fadeIn     = Math.min(1f, fadeIn + 0.04f);
        titlePulse += delta * 0.03f;
        // The eased value drives most alphas: at fadeIn 0.5 it is 1 - 0.5³ = 0.875, so the scene
        // brightens quickly and then settles.
        float fade = easeOutCubic(fadeIn);

        // ── 1. Background ──────────────────────────────────────────────────
        ctx.method_25290(class_1921::method_62277,
                BACKGROUND_TEXTURE,
                0, 0, 0f, 0f,
                field_22789, field_22790, field_22789, field_22790);

        // Dark overlay on background
        ctx.method_25294(0, 0, field_22789, field_22790, alpha(0xFF000000, (int)(100 * fade)));

        // Vignette — fade toward edges
        int vigSize = field_22790 / 3;
        // The top and bottom bands each cover a third of the height, and the bottom one is darker
        // at full fade (160 against 120).
        ctx.method_25296(0, 0, field_22789, vigSize,
                alpha(0xFF000000, (int)(120 * fade)), 0x00000000);
        ctx.method_25296(0, field_22790 - vigSize, field_22789, field_22790,
                0x00000000, alpha(0xFF000000, (int)(160 * fade)));
        int vigSideW = field_22789 / 4;
        // Both colours are equal, so this band is a flat tint over the left quarter, which also
        // gets the fill two lines below.
        ctx.method_25296(0, 0, vigSideW, field_22790,
                alpha(0xFF000000, (int)(60 * fade)),
                alpha(0xFF000000, (int)(60 * fade)));

        ctx.method_25294(0, 0, vigSideW, field_22790, alpha(0xFF000000, (int)(40 * fade)));
        ctx.method_25294(field_22789 - vigSideW, 0, field_22789, field_22790, alpha(0xFF000000, (int)(40 * fade)));

        // ── 2. Ambient purple glow ──────────────────────────────────────────
        drawAmbientGlow(ctx, fade);

        // ── 3. Title area ───────────────────────────────────────────────────
        int centerX   = field_22789 / 2;
        // The title block sits 90 px above the vertical centre and the buttons start 50 px below
        // it; the click handler repeats these offsets.
        int topArea   = field_22790 / 2 - 90;

        // Pulsing glow behind title
        int glowAlpha = (int)(30 + 10 * Math.sin(titlePulse));
        // Four nested rectangles, largest first, stack translucent layers so the middle is
        // brightest. glowAlpha swings between 20 and 40. For i = 4 the rectangle spans centerX-62
        // to centerX+62 and topArea-8 to topArea+28, and its alpha is glowAlpha/4, integer-divided
        // before fade is applied.
        for (int i = 4; i > 0; i--) {
            int ga = (int)(glowAlpha / i * fade);
            int gx = centerX - 50 - i*3;
            int gy = topArea  - i*2;
            ctx.method_25294(gx, gy, gx + 100 + i*6, gy + 20 + i*4,
                    alpha(PURPLE_GLOW, ga));
        }

        // "JUSTICE"
        String title  = "JUSTICE";
        int titleW    = field_22793.method_1727(title);
        // A dark copy offset one pixel right and down is drawn first so that the coloured text
        // overlaps it.
        ctx.method_51433(field_22793, title,
                centerX - titleW / 2 + 1, topArea + 1,
                alpha(0xFF000000, (int)(80 * fade)), false);
        ctx.method_51433(field_22793, title,
                centerX - titleW / 2, topArea,
                alpha(PURPLE_LIGHT, (int)(255 * fade)), true);

        // "CLIENT"
        String sub  = "CLIENT";
        int subW    = field_22793.method_1727(sub);
        ctx.method_51433(field_22793, sub,
                centerX - subW / 2, topArea + 16,
                alpha(TEXT_MUTED, (int)(200 * fade)), true);

        // Divider lines
        int lineW = Math.max(titleW, subW) + 40;
        // The divider is two one-pixel-tall halves meeting at centerX, each with one transparent
        // colour and one 120-alpha colour, and it is 40 px wider than the wider of the two words.
        ctx.method_25296(centerX - lineW / 2, topArea + 30,
                centerX,             topArea + 31,
                alpha(PURPLE, 0),
                alpha(PURPLE, (int)(120 * fade)));
        ctx.method_25296(centerX,             topArea + 30,
                centerX + lineW / 2, topArea + 31,
                alpha(PURPLE, (int)(120 * fade)),
                alpha(PURPLE, 0));

        // ── 4. Buttons ──────────────────────────────────────────────────────
        int btnStartY = topArea + 50;
        for (int i = 0; i < BUTTON_LABELS.length; i++) {
            // Each button starts 0.15 of fadeIn later than the one before and fades 2.5 times
            // faster, using the raw value rather than the eased one. Button 3 appears once fadeIn
            // passes 0.45 and is full at 0.85.
            float btnFade = Math.max(0f, Math.min(1f, (fadeIn - 0.15f * i) * 2.5f));
            if (btnFade <= 0) continue;

            int bx = centerX - BTN_WIDTH / 2;
            // Rows are 40 px apart (32 height plus an 8 px gap), so button 3 starts at topArea +
            // 170.
            int by = btnStartY + i * (BTN_HEIGHT + BTN_GAP);
            // Bounds are inclusive on all sides, the same as the test in the click handler.
            boolean hov = mx >= bx && mx <= bx + BTN_WIDTH &&
                    my >= by && my <= by + BTN_HEIGHT;

            // Index 3 is "Quit Game", which gets the red palette.
            drawButton(ctx, bx, by, BTN_WIDTH, BTN_HEIGHT,
                    BUTTON_LABELS[i], hov, i == 3, btnFade);
        }

        // ── 5. Corner info ──────────────────────────────────────────────────
        String ver = "Justice Client v1.0";
        ctx.method_51433(field_22793, ver, 6, field_22790 - 14,
                alpha(TEXT_MUTED, (int)(80 * fade)), false);

        String mcVersion = "Minecraft " + class_310.method_1551().method_1515();
        int mcVersionW   = field_22793.method_1727(mcVersion);
        // The text is right-aligned with a 6 px margin by subtracting its measured width.
        ctx.method_51433(field_22793, mcVersion, field_22789 - mcVersionW - 6, field_22790 - 14,
                alpha(TEXT_MUTED, (int)(80 * fade)), false);

        // Bottom border line
        ctx.method_25296(0, field_22790 - 2, field_22789 / 2, field_22790,
                0x00000000, alpha(PURPLE, (int)(60 * fade)));
        ctx.method_25296(field_22789 / 2, field_22790 - 2, field_22789, field_22790,
                alpha(PURPLE, (int)(60 * fade)), 0x00000000);
    }

    // ── Helpers ─────────────────────────────────────────────────────────────

    private void drawButton(class_332 ctx, int x, int y, int w, int h,
                            String label, boolean hovered, boolean isQuit, float fade) {
        // Colours come from the hover state and the quit flag, with every alpha scaled by this
        // button's own fade. The method then draws the fill, the border, the hover extras and the
        // label.
        int bgColor;
        int borderColor;
        int textColor;

        if (isQuit) {
            bgColor     = hovered ? alpha(0xFF3D1520, (int)(220 * fade))
                    : alpha(0xFF1E0A10, (int)(200 * fade));
            borderColor = hovered ? alpha(0xFFFF5555, (int)(180 * fade))
                    : alpha(0xFFFF5555, (int)(50  * fade));
            textColor   = alpha(0xFFFF8888, (int)(255 * fade));
        } else {
            // mix at 0.20 moves SURFACE a fifth of the way towards PURPLE: the red channel goes
            // from 18 to 18 + (155 - 18) × 0.2 = 45.
            bgColor     = hovered
                    ? alpha(mix(SURFACE, PURPLE, 0.20f), (int)(220 * fade))
                    : alpha(SURFACE, (int)(200 * fade));
            borderColor = hovered
                    ? alpha(PURPLE, (int)(200 * fade))
                    : alpha(PURPLE, (int)(50  * fade));
            textColor   = alpha(hovered ? TEXT_WHITE : 0xFFDDDDEE, (int)(255 * fade));
        }

        roundedRect(ctx, x, y, w, h, bgColor);
        border(ctx, x, y, w, h, borderColor);

        // Hover bottom glow
        if (hovered) {
            int glowColor = isQuit
                    ? alpha(0xFFFF5555, (int)(40 * fade))
                    : alpha(PURPLE,     (int)(50 * fade));
            // Both hover strips stay inside the button. One is a 2 px band on the bottom edge,
            // inset 2 px from each side; the other is a 2 px strip on the left edge, inset 2 px at
            // top and bottom.
            ctx.method_25296(x + 2, y + h - 2, x + w - 2, y + h,
                    glowColor, alpha(glowColor, (int)(20 * fade)));

            int accentColor = isQuit
                    ? alpha(0xFFFF5555, (int)(200 * fade))
                    : alpha(PURPLE,     (int)(200 * fade));
            ctx.method_25296(x, y + 2, x + 2, y + h - 2,
                    accentColor, alpha(PURPLE_DARK, (int)(150 * fade)));
        }

        // Centered label
        int labelW = field_22793.method_1727(label);
        // For h = 32 the label sits (32 - 8) / 2 = 12 px below the top, and its x centres the
        // measured width.
        ctx.method_51433(field_22793, label,
                x + (w - labelW) / 2, y + (h - 8) / 2,
                textColor, true);
    }

    /**
     * Translucent squares are layered in two corners, plus a pulsing band above the centre;
     * overlapping layers add up. With a 480 px tall window glowSize is 160. The top-left squares
     * are then 160, 140, 120 and 100 px at alphas of 8, 6, 4 and 2 times fade. The bottom-right
     * squares are 80, 65 and 50 px at 5, 4 and 3 times fade.
     */
    private void drawAmbientGlow(class_332 ctx, float fade) {
        // Top-left
        int glowSize = Math.min(field_22789, field_22790) / 3;
        for (int i = 0; i < 4; i++) {
            int a    = (int)((8 - i * 2) * fade);
            int size = glowSize - i * 20;
            // The size check skips layers that a small window would make zero or negative in size.
            if (size > 0) {
                ctx.method_25294(0, 0, size, size, alpha(PURPLE_DARK, a));
            }
        }

        // Bottom-right
        for (int i = 0; i < 3; i++) {
            int a    = (int)((5 - i) * fade);
            int size = glowSize / 2 - i * 15;
            if (size > 0) {
                ctx.method_25294(field_22789 - size, field_22790 - size, field_22789, field_22790,
                        alpha(PURPLE, a));
            }
        }

        // Center pulse (very subtle)
        int cGlow = (int)(6 * fade + 3 * Math.sin(titlePulse * 0.7));
        int cx    = field_22789 / 2;
        int cy    = field_22790 / 2 - 60;
        int rad   = 120;
        // cGlow can be negative while fade is near zero, and alpha() clamps that to 0; the band is
        // 240 px wide and 120 px tall around (cx, cy).
        ctx.method_25294(cx - rad, cy - rad/2, cx + rad, cy + rad/2,
                alpha(PURPLE_DARK, cGlow));
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Only button 0 is handled here; any other button goes straight to the superclass.
        if (button != 0) return super.method_25402(mx, my, button);

        int centerX = field_22789 / 2;
        int topArea = field_22790 / 2 - 90;
        // These offsets repeat those in the render method. Changing one without the other moves
        // the clickable areas away from the drawn buttons.
        int btnStartY = topArea + 50;

        // The hit test does not consult btnFade, so all four rows respond from the first frame.
        for (int i = 0; i < BUTTON_LABELS.length; i++) {
            int bx = centerX - BTN_WIDTH / 2;
            int by = btnStartY + i * (BTN_HEIGHT + BTN_GAP);

            if (mx >= bx && mx <= bx + BTN_WIDTH &&
                    my >= by && my <= by + BTN_HEIGHT) {
                handleButtonClick(i);
                // Rows are 8 px apart and never overlap, so at most one matches, and returning
                // true ends handling there.
                return true;
            }
        }
        return super.method_25402(mx, my, button);
    }

    // The background is drawn in the main render method
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Indices follow the order of BUTTON_LABELS. Cases 0 to 2 switch to a new screen built with
     * this screen passed in, case 3 calls method_1592 on the client, and any other index does
     * nothing.
     */
    private void handleButtonClick(int index) {
        class_310 mc = class_310.method_1551();
        switch (index) {
            case 0 -> mc.method_1507(new class_526(this));
            case 1 -> mc.method_1507(new class_500(this));
            case 2 -> mc.method_1507(new class_429(this, mc.field_1690));
            case 3 -> mc.method_1592();
        }
    }

    // ── Color utilities ──────────────────────────────────────────────────────

    private static float easeOutCubic(float x) {
        return 1 - (1 - x) * (1 - x) * (1 - x);
    }

    private static int alpha(int color, int a) {
        // a is clamped to 0..255 and replaces the top byte. alpha(PURPLE, 300) keeps full alpha
        // 0xFF, and alpha(PURPLE, -5) gives a fully transparent colour with the same RGB.
        return (Math.max(0, Math.min(255, a)) << 24) | (color & 0xFFFFFF);
    }

    private static int mix(int a, int b, float t) {
        // Each channel is interpolated linearly after t is clamped to 0..1. The result is always
        // opaque, and each channel is truncated, not rounded.
        t = Math.max(0f, Math.min(1f, t));
        int ar = (a >>> 16) & 0xFF, ag = (a >>> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >>> 16) & 0xFF, bg = (b >>> 8) & 0xFF, bb = b & 0xFF;
        return 0xFF000000
                | ((int)(ar + (br - ar) * t) << 16)
                | ((int)(ag + (bg - ag) * t) << 8)
                |  (int)(ab + (bb - ab) * t);
    }

    /**
     * The three fills leave the four corner pixels uncovered, which gives a one-pixel chamfer. The
     * middle fill spans h - 2 rows, so it draws nothing when h is below 3.
     */
    private static void roundedRect(class_332 ctx, int x, int y, int w, int h, int color) {
        ctx.method_25294(x + 1, y,         x + w - 1, y + 1,    color);
        ctx.method_25294(x,     y + 1,     x + w,     y + h - 1, color);
        ctx.method_25294(x + 1, y + h - 1, x + w - 1, y + h,    color);
    }

    private static void border(class_332 ctx, int x, int y, int w, int h, int color) {
        HudRenderer.drawBorder(ctx, x, y, w, h, color);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
