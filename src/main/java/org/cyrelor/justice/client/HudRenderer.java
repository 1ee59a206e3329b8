/*
 * Registers one HUD render callback that, on every call, draws each enabled overlay module in a
 * fixed order, and supplies the shared drawing and colour helpers those modules use. Most modules
 * go through renderScaled, which reads a per-module scale from Settings and wraps the module's
 * render call in a scale about its position. Health indicators and the minimap are drawn directly.
 * Four modules take their enabled flag and position from ClientModules fields, which JusticeConfig
 * fills. The rest read Settings keys on every frame. The colour helpers turn a module prefix into
 * colours from Settings, and drawModBox combines them into the panel that renderCpsCounter draws
 * on.
 */
package org.cyrelor.justice.client;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class HudRenderer {
    /**
     * Size of the CPS panel in pixels. renderCpsCounter places the total at BOX_WIDTH - 18, so
     * with 122 it lands at x + 104, and its text rows at y + 6 and y + 20 sit inside the 34-pixel
     * height.
     */
    public static final int BOX_WIDTH = 122;
    public static final int BOX_HEIGHT = 34;

    /**
     * JusticeClient.onInitializeClient calls this once; a second call would register a second
     * callback and draw every module twice. The order of the if blocks is the draw order, so a
     * module drawn later covers an earlier one where they overlap.
     */
    public static void init() {
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            class_310 client = class_310.method_1551();

            // The first four modules use ClientModules flags and positions, so a change to their
            // Settings keys shows only after JusticeConfig.syncFromSettings copies it over. The
            // modules after them read Settings every frame.
            if (ClientModules.cpsEnabled) {
                // renderCpsCounter reads ClientModules.cpsPos again itself, so the pivot passed
                // here and the panel's drawing position start from the same point.
                renderScaled(drawContext, "cps.hud-scale", ClientModules.cpsPos.x, ClientModules.cpsPos.y, () -> {
                    renderCpsCounter(drawContext, client);
                });
            }

            if (ClientModules.keystrokesEnabled) {
                renderScaled(drawContext, "keystrokes.hud-scale", ClientModules.keystrokesPos.x, ClientModules.keystrokesPos.y, () -> {
                    KeystrokesRenderer.render(drawContext, client);
                });
            }

            if (ClientModules.statsEnabled) {
                renderScaled(drawContext, "stats.hud-scale", ClientModules.statsPos.x, ClientModules.statsPos.y, () -> {
                    StatsRenderer.render(drawContext, client);
                });
            }

            if (ClientModules.coordsEnabled) {
                renderScaled(drawContext, "coords.hud-scale", ClientModules.coordsPos.x, ClientModules.coordsPos.y, () -> {
                    CoordinatesRenderer.render(drawContext, client);
                });
            }

            // Each Settings-driven module below reads four keys under its prefix: enabled, hud-x,
            // hud-y and hud-scale.
            if (Settings.getBool("armor-status.enabled")) {
                renderScaled(drawContext, "armor-status.hud-scale", Settings.getInt("armor-status.hud-x"), Settings.getInt("armor-status.hud-y"), () -> {
                    ArmorStatusRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("clock.enabled")) {
                renderScaled(drawContext, "clock.hud-scale", Settings.getInt("clock.hud-x"), Settings.getInt("clock.hud-y"), () -> {
                    ClockRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("combo-counter.enabled")) {
                renderScaled(drawContext, "combo-counter.hud-scale", Settings.getInt("combo-counter.hud-x"), Settings.getInt("combo-counter.hud-y"), () -> {
                    ComboCounterRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("day-counter.enabled")) {
                renderScaled(drawContext, "day-counter.hud-scale", Settings.getInt("day-counter.hud-x"), Settings.getInt("day-counter.hud-y"), () -> {
                    DayCounterRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("direction-hud.enabled")) {
                renderScaled(drawContext, "direction-hud.hud-scale", Settings.getInt("direction-hud.hud-x"), Settings.getInt("direction-hud.hud-y"), () -> {
                    DirectionHudRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("memory-usage.enabled")) {
                renderScaled(drawContext, "memory-usage.hud-scale", Settings.getInt("memory-usage.hud-x"), Settings.getInt("memory-usage.hud-y"), () -> {
                    MemoryRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("momentum.enabled")) {
                renderScaled(drawContext, "momentum.hud-scale", Settings.getInt("momentum.hud-x"), Settings.getInt("momentum.hud-y"), () -> {
                    MomentumRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("potion-effects.enabled")) {
                renderScaled(drawContext, "potion-effects.hud-scale", Settings.getInt("potion-effects.hud-x"), Settings.getInt("potion-effects.hud-y"), () -> {
                    PotionRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("reach-display.enabled")) {
                renderScaled(drawContext, "reach-display.hud-scale", Settings.getInt("reach-display.hud-x"), Settings.getInt("reach-display.hud-y"), () -> {
                    ReachRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("playtime.enabled")) {
                renderScaled(drawContext, "playtime.hud-scale", Settings.getInt("playtime.hud-x"), Settings.getInt("playtime.hud-y"), () -> {
                    PlaytimeRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("ping.enabled")) {
                renderScaled(drawContext, "ping.hud-scale", Settings.getInt("ping.hud-x"), Settings.getInt("ping.hud-y"), () -> {
                    PingRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("pack-display.enabled")) {
                renderScaled(drawContext, "pack-display.hud-scale", Settings.getInt("pack-display.hud-x"), Settings.getInt("pack-display.hud-y"), () -> {
                    PackDisplayRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("health-indicators.enabled")) {
                // Health indicators are drawn without a HUD position or scale
                HealthIndicatorRenderer.render(drawContext, client);
            }

            if (Settings.getBool("totem-counter.enabled")) {
                renderScaled(drawContext, "totem-counter.hud-scale", Settings.getInt("totem-counter.hud-x"), Settings.getInt("totem-counter.hud-y"), () -> {
                    TotemCounterRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("tps-display.enabled")) {
                renderScaled(drawContext, "tps-display.hud-scale", Settings.getInt("tps-display.hud-x"), Settings.getInt("tps-display.hud-y"), () -> {
                    TPSRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("biome-display.enabled")) {
                renderScaled(drawContext, "biome-display.hud-scale", Settings.getInt("biome-display.hud-x"), Settings.getInt("biome-display.hud-y"), () -> {
                    BiomeRenderer.render(drawContext, client);
                });
            }

            if (Settings.getBool("light-level.enabled")) {
                renderScaled(drawContext, "light-level.hud-scale", Settings.getInt("light-level.hud-x"), Settings.getInt("light-level.hud-y"), () -> {
                    LightLevelRenderer.render(drawContext, client);
                });
            }

            // Like health indicators, the minimap is drawn without renderScaled, so no hud-scale
            // key or pivot clamp applies to it here.
            if (Settings.getBool("minimap.enabled")) {
                MinimapRenderer.render(drawContext, client);
            }
        });
    }

    /**
     * Runs renderFunc either directly or scaled about (pivotX, pivotY), with the scale read as a
     * Settings float under scaleKey. A null key means a scale of 1.
     */
    public static void renderScaled(class_332 ctx, String scaleKey, int pivotX, int pivotY, Runnable renderFunc) {
        float scale = scaleKey != null ? Settings.getFloat(scaleKey) : 1.0f;
        // Out-of-range values fall back to 1 rather than being clamped. A stored 6.0 gives 1.0,
        // not 5.0, and 0.2 also gives 1.0.
        if (scale < 0.25f || scale > 5.0f) scale = 1.0f;

        class_310 client = class_310.method_1551();
        // maxX and maxY are read from client.method_22683() on each call and bound the pivot
        // below.
        int maxX = client.method_22683().method_4486();
        int maxY = client.method_22683().method_4502();

        // Constrain pivot so it stays safely on screen
        pivotX = Math.max(0, Math.min(pivotX, maxX - 10));
        // Only the pivot is clamped, not the coordinates the render function itself draws at. With
        // maxX 427, a pivotX of 500 becomes 417 and -5 becomes 0. If maxX were below 10, min gives
        // a negative value and max raises it to 0.
        pivotY = Math.max(0, Math.min(pivotY, maxY - 10));

        // Scales within 0.01 of 1, such as 1.005, skip the transform entirely and call renderFunc
        // directly.
        if (Math.abs(scale - 1.0f) > 0.01f) {
            // method_22903 here and method_22909 after renderFunc bracket the transform. The two
            // method_46416 calls take opposite pivot offsets around the method_22905 call that
            // receives the scale, so the scale is applied about the pivot rather than the origin.
            ctx.method_51448().method_22903();
            ctx.method_51448().method_46416(pivotX, pivotY, 0.0f);
            ctx.method_51448().method_22905(scale, scale, 1.0f);
            ctx.method_51448().method_46416(-pivotX, -pivotY, 0.0f);
            renderFunc.run();
            ctx.method_51448().method_22909();
        } else {
            renderFunc.run();
        }
    }

    /**
     * Draws the CPS panel in unscaled coordinates at ClientModules.cpsPos, and renderScaled
     * supplies any scaling. It returns early when client.field_1772 is null, since every text call
     * passes it.
     */
    public static void renderCpsCounter(class_332 drawContext, class_310 client) {
        if (client.field_1772 == null) {
            return;
        }

        int leftCps = JusticeClient.cps.getLeftCPS();
        int rightCps = JusticeClient.cps.getRightCPS();
        // The large number is the sum of both buttons: 7 left and 3 right show 10, with "L 7" and
        // "R 3" on the row below.
        int totalCps = leftCps + rightCps;

        int x = ClientModules.cpsPos.x;
        int y = ClientModules.cpsPos.y;

        // The box is drawn before the text, so the text lands on top of it.
        drawModBox(drawContext, "cps", x, y, BOX_WIDTH, BOX_HEIGHT);

        int textCol = textColor("cps");
        int labelCol = labelColor("cps");

        drawContext.method_51433(client.field_1772, "CPS", x + 8, y + 6, textCol, false);
        drawContext.method_51433(client.field_1772, Integer.toString(totalCps), x + BOX_WIDTH - 18, y + 6, textCol, true);
        drawContext.method_51433(client.field_1772, "L " + leftCps, x + 8, y + 20, labelCol, false);
        drawContext.method_51433(client.field_1772, "R " + rightCps, x + 58, y + 20, labelCol, false);
    }

    /**
     * The first two calls take an x span at rows y and y + height - 1. The last two take a y span
     * at columns x and x + width - 1. Ending at width - 1 keeps the outline inside the
     * width-by-height area: with width 122, the rows run from x to x + 121.
     */
    public static void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25292(x, x + width - 1, y, color);
        context.method_25292(x, x + width - 1, y + height - 1, color);
        context.method_25301(x, y, y + height - 1, color);
        context.method_25301(x + width - 1, y, y + height - 1, color);
    }

    /**
     * Unset, empty or exactly "#FFFFFFFF" all give the default 0x90000000, so opaque white can't
     * be chosen as a background. Any other string goes to ColorConfigHelper.parseArgb, with the
     * same default passed as its fallback.
     */
    public static int bgColor(String modPrefix) {
        String val = Settings.getString(modPrefix + ".background-color");
        if (val == null || val.isEmpty() || val.equals("#FFFFFFFF")) {
            return 0x90000000;
        }
        return ColorConfigHelper.parseArgb(val, "#90000000");
    }

    /**
     * Same rule as bgColor, with default 0x40FFFFFF, so "#FFFFFFFF" as a border also maps to that
     * default.
     */
    public static int borderColor(String modPrefix) {
        String val = Settings.getString(modPrefix + ".border-color");
        if (val == null || val.isEmpty() || val.equals("#FFFFFFFF")) {
            return 0x40FFFFFF;
        }
        return ColorConfigHelper.parseArgb(val, "#40FFFFFF");
    }

    /**
     * Unlike the background and border, opaque white is not special-cased here, and it is also the
     * default.
     */
    public static int textColor(String modPrefix) {
        String val = Settings.getString(modPrefix + ".text-color");
        if (val == null || val.isEmpty()) {
            return 0xFFFFFFFF;
        }
        return ColorConfigHelper.parseArgb(val, "#FFFFFFFF");
    }

    /**
     * Scales each RGB channel of the text colour by 0.8 and forces full alpha: 0xFFFFFFFF gives
     * 204 per channel, which is 0xFFCCCCCC. The & 0xFF masks keep the sign of a negative ARGB int
     * out of each channel value.
     */
    public static int labelColor(String modPrefix) {
        int text = textColor(modPrefix);
        int r = (int)(((text >> 16) & 0xFF) * 0.8f);
        int g = (int)(((text >> 8) & 0xFF) * 0.8f);
        int b = (int)((text & 0xFF) * 0.8f);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * Fills the rectangle from (x, y) to (x + w, y + h) with the background colour and then
     * outlines it. Both colours are read from Settings under modPrefix on every call.
     */
    public static void drawModBox(class_332 ctx, String modPrefix, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, bgColor(modPrefix));
        drawBorder(ctx, x, y, w, h, borderColor(modPrefix));
    }
}
