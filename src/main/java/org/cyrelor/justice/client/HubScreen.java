/*
 * Draws a centred panel with a heading and four buttons, and maps left clicks on three of them to
 * new screens. method_25394 recomputes every rectangle each frame from the screen size and the
 * constants. method_25402 repeats the same arithmetic, so the two must change together for clicks
 * to land on the drawn buttons. openAnim advances a fixed step per drawn frame and, after easing,
 * scales the panel up and fades its colours in. Colours come from Settings strings parsed with
 * fallbacks, and small helpers clamp alpha and blend ARGB channels.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class HubScreen extends class_437 {

    private static final int HUB_WIDTH = 280;
    private static final int HUB_HEIGHT = 210;

    /**
     * Runs from 0 to 1 and starts at 0 for each new screen; at 0.12 per frame it reaches 1 on the
     * ninth frame (0.96 after eight), whatever the frame rate.
     */
    private float openAnim = 0f;

    private static final int BTN_MAIN_W = 200;
    private static final int BTN_MAIN_H = 38;
    private static final int BTN_SIDE_W = 94;
    private static final int BTN_SIDE_H = 30;
    private static final int BTN_GAP = 10;

    public HubScreen() {
        super(class_2561.method_30163("Justice Hub"));
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        openAnim = Math.min(1f, openAnim + 0.12f);
        float ease = easeOutCubic(openAnim);

        int accent = color(Settings.getString("ui.accent-color"), "#FF888888");
        int accentAlt = color(Settings.getString("ui.accent-alt-color"), "#FFAAAAAA");
        int surface = color(Settings.getString("ui.surface-color"), "#FF000000");
        int text = color(Settings.getString("ui.text-color"), "#FFFFFFFF");
        // Muted text sits 45 percent of the way from the text colour towards the surface colour.
        int muted = mix(text, surface, 0.45f);

        // Background dimming grows with ease up to alpha 100.
        ctx.method_25294(0, 0, field_22789, field_22790, alpha(0xFF000000, (int)(100f * ease)));

        int hx = (field_22789 - HUB_WIDTH) / 2;
        int hy = (field_22790 - HUB_HEIGHT) / 2;

        // Scales from 0.92 to 1.0 about the panel centre, e.g. ease 0.5 gives 0.96. Translating,
        // scaling and translating back keeps the centre fixed. The same ease test decides the
        // matching pop at the end of the method.
        if (ease < 0.99f) {
            float scale = 0.92f + 0.08f * ease;
            ctx.method_51448().method_22903();
            ctx.method_51448().method_46416(hx + HUB_WIDTH / 2f, hy + HUB_HEIGHT / 2f, 0);
            ctx.method_51448().method_22905(scale, scale, 1f);
            ctx.method_51448().method_46416(-(hx + HUB_WIDTH / 2f), -(hy + HUB_HEIGHT / 2f), 0);
        }

        int panelAlpha = (int)(200f * ease);
        ctx.method_25296(hx, hy, hx + HUB_WIDTH, hy + HUB_HEIGHT,
                alpha(mix(surface, accent, 0.06f), panelAlpha),
                alpha(mix(surface, 0xFF06080D, 0.25f), (int)(220f * ease)));

        ClickGUI.border(ctx, hx, hy, HUB_WIDTH, HUB_HEIGHT, alpha(accent, (int)(60f * ease)));

        ctx.method_25296(hx + 1, hy + 1, hx + HUB_WIDTH - 1, hy + 2,
                alpha(accent, (int)(100f * ease)), alpha(accentAlt, (int)(50f * ease)));

        // Five one-pixel rings from outer i 5 to inner i 1; at full ease the alpha rises from 4 to
        // 20 towards the panel.
        for (int i = 5; i > 0; i--) {
            int ga = (int)(4 * (6 - i) * ease);
            int gc = alpha(accent, Math.min(ga, 25));
            ctx.method_25294(hx - i, hy - i, hx + HUB_WIDTH + i, hy - i + 1, gc);
            ctx.method_25294(hx - i, hy + HUB_HEIGHT + i - 1, hx + HUB_WIDTH + i, hy + HUB_HEIGHT + i, gc);
            ctx.method_25294(hx - i, hy - i, hx - i + 1, hy + HUB_HEIGHT + i, gc);
            ctx.method_25294(hx + HUB_WIDTH + i - 1, hy - i, hx + HUB_WIDTH + i, hy + HUB_HEIGHT + i, gc);
        }

        String brand = "JUSTICE";
        String sub = "CLIENT";
        int brandW = field_22793.method_1727(brand);
        // Centres both words together, using their widths plus the 6-unit gap drawn between them.
        int brandX = hx + (HUB_WIDTH - brandW - field_22793.method_1727(sub) - 6) / 2;
        int brandY = hy + 20;
        ctx.method_51433(field_22793, brand, brandX, brandY, accent, true);
        ctx.method_51433(field_22793, sub, brandX + brandW + 6, brandY, alpha(accentAlt, 180), true);
        ctx.method_25296(hx + 30, brandY + 16, hx + HUB_WIDTH - 30, brandY + 17,
                alpha(accent, 60), alpha(accentAlt, 30));

        ctx.method_25300(field_22793, "v1.0", hx + HUB_WIDTH / 2, brandY + 22, alpha(muted, 80));

        // These rectangles must match the ones in method_25402.
        int mainBtnX = hx + (HUB_WIDTH - BTN_MAIN_W) / 2;
        int mainBtnY = hy + 70;
        boolean mainHov = contains(mx, my, mainBtnX, mainBtnY, BTN_MAIN_W, BTN_MAIN_H);
        drawButton(ctx, mainBtnX, mainBtnY, BTN_MAIN_W, BTN_MAIN_H, "\u25A3  MODS", mainHov, accent, accentAlt, text, true);

        // The side row sits an extra 4 units below the usual gap.
        int sideY = mainBtnY + BTN_MAIN_H + BTN_GAP + 4;
        int totalSideW = BTN_SIDE_W * 2 + BTN_GAP;
        int sideStartX = hx + (HUB_WIDTH - totalSideW) / 2;

        int extX = sideStartX;
        boolean extHov = contains(mx, my, extX, sideY, BTN_SIDE_W, BTN_SIDE_H);
        drawButton(ctx, extX, sideY, BTN_SIDE_W, BTN_SIDE_H, "\u2699 External", extHov, accent, accentAlt, text, false);

        int cosmeticsX = sideStartX + BTN_SIDE_W + BTN_GAP;
        boolean cosmeticsHov = contains(mx, my, cosmeticsX, sideY, BTN_SIDE_W, BTN_SIDE_H);
        drawButton(ctx, cosmeticsX, sideY, BTN_SIDE_W, BTN_SIDE_H, "\u2726 Cosmetics", cosmeticsHov, accent, accentAlt, text, false);

        int hudY = sideY + BTN_SIDE_H + BTN_GAP;
        // The HUD button spans both side columns and the gap between them.
        boolean hudHov = contains(mx, my, sideStartX, hudY, totalSideW, BTN_SIDE_H);
        drawButton(ctx, sideStartX, hudY, totalSideW, BTN_SIDE_H, "\u2630 Edit HUD", hudHov, accent, accentAlt, text, false);

        ctx.method_25300(field_22793, "ESC to close", hx + HUB_WIDTH / 2, hy + HUB_HEIGHT - 16, alpha(muted, 60));

        // Same condition as the push above, so push and pop stay paired.
        if (ease < 0.99f) ctx.method_51448().method_22909();
    }

    private void drawButton(class_332 ctx, int x, int y, int w, int h,
                            String label, boolean hov,
                            int accent, int accentAlt, int text, boolean primary) {
        // Primary buttons get background alpha 50, or 90 when hovered; others get 25, or 60 when
        // hovered. The gradient's second colour is 10 lower.
        int bgAlpha = primary ? (hov ? 90 : 50) : (hov ? 60 : 25);
        int borderAlpha = hov ? 200 : (primary ? 100 : 60);

        ctx.method_25296(x + 1, y + 1, x + w - 1, y + h - 1,
                alpha(accent, bgAlpha), alpha(mix(accent, accentAlt, 0.4f), bgAlpha - 10));
        ClickGUI.border(ctx, x, y, w, h, alpha(accent, borderAlpha));

        if (hov) {
            ctx.method_25296(x + 2, y + h - 2, x + w - 2, y + h,
                    alpha(accent, 70), alpha(accentAlt, 40));
        }

        // Vertical centring assumes text 8 units tall, e.g. h 38 places the label 15 units down.
        ctx.method_25300(field_22793, label, x + w / 2, y + (h - 8) / 2, text);
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Only the left button is handled here; other buttons go straight to the inherited
        // handler.
        if (button != 0) return super.method_25402(mx, my, button);

        int hx = (field_22789 - HUB_WIDTH) / 2;
        int hy = (field_22790 - HUB_HEIGHT) / 2;

        int mainBtnX = hx + (HUB_WIDTH - BTN_MAIN_W) / 2;
        int mainBtnY = hy + 70;
        if (contains(mx, my, mainBtnX, mainBtnY, BTN_MAIN_W, BTN_MAIN_H)) {
            field_22787.method_1507(new ClickGUI());
            return true;
        }

        int sideY = mainBtnY + BTN_MAIN_H + BTN_GAP + 4;
        int totalSideW = BTN_SIDE_W * 2 + BTN_GAP;
        int sideStartX = hx + (HUB_WIDTH - totalSideW) / 2;

        // A click on the External button is consumed without opening anything.
        if (contains(mx, my, sideStartX, sideY, BTN_SIDE_W, BTN_SIDE_H)) {
            return true;
        }

        int cosmeticsX = sideStartX + BTN_SIDE_W + BTN_GAP;
        if (contains(mx, my, cosmeticsX, sideY, BTN_SIDE_W, BTN_SIDE_H)) {
            field_22787.method_1507(new CosmeticsScreen());
            return true;
        }

        int hudY = sideY + BTN_SIDE_H + BTN_GAP;
        if (contains(mx, my, sideStartX, hudY, totalSideW, BTN_SIDE_H)) {
            field_22787.method_1507(new MoveHudScreen());
            return true;
        }

        return super.method_25402(mx, my, button);
    }

    /**
     * Both edges are inclusive, so a 200-wide button accepts 201 integer columns.
     */
    private boolean contains(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * These overrides replace inherited hooks and background drawing with nothing, and
     * method_25421 answers false.
     */
    @Override
    protected void method_57734() {}

    @Override
    public void method_52752(class_332 ctx) {}

    @Override public boolean method_25421() { return false; }
    @Override public void method_25420(class_332 ctx, int mx, int my, float delta) {}
    @Override public void method_48267() {}

    /**
     * Fast at first and slow near the end, e.g. 0.5 maps to 0.875.
     */
    private static float easeOutCubic(float x) { return 1f - (1f - x) * (1f - x) * (1f - x); }
    private static int color(String hex, String fallback) { return ColorConfigHelper.parseArgb(hex, fallback); }
    /**
     * Clamps a to 0..255 and replaces the top byte, e.g. alpha(0xFF112233, 300) gives 0xFF112233
     * and alpha(0xFF112233, -5) gives 0x00112233.
     */
    private static int alpha(int color, int a) { return (Math.max(0, Math.min(255, a)) << 24) | (color & 0x00FFFFFF); }
    /**
     * Interpolates each ARGB channel linearly with t clamped to 0..1 and truncates toward zero; t
     * 0 returns a and t 1 returns b.
     */
    private static int mix(int a, int b, float t) {
        float c = Math.max(0f, Math.min(1f, t));
        int aa = (a >>> 24) & 0xFF, ar = (a >>> 16) & 0xFF, ag = (a >>> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >>> 24) & 0xFF, br = (b >>> 16) & 0xFF, bg = (b >>> 8) & 0xFF, bb = b & 0xFF;
        return ((int)(aa + (ba - aa) * c) << 24) | ((int)(ar + (br - ar) * c) << 16) |
               ((int)(ag + (bg - ag) * c) << 8) | (int)(ab + (bb - ab) * c);
    }
}
