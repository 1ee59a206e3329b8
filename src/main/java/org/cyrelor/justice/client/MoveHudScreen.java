/*
 * Presents an editor screen for every HUD widget that was enabled when the screen was built. Each
 * widget is drawn inside a framed box with a close button and a corner resize handle, and the left
 * mouse button can move, rescale or remove it. Legacy widgets keep their position in a shared
 * Draggable from ClientModules; the others keep x/y in Settings keys, and every widget keeps its
 * scale in a Settings float key. A press hit-tests close boxes, then resize handles, then widget
 * bodies. Drags update position or scale live, and the release clears the action state and saves
 * through JusticeConfig.
 */
package org.cyrelor.justice.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class MoveHudScreen extends class_437 {
    /**
     * Id of the widget being moved, or null; a press on a widget body sets it and the release
     * clears it. The offsets hold where inside the widget the press landed, so that point stays
     * under the cursor: a press at (130, 60) on a widget at (100, 50) gives offsets (30, 10).
     */
    private String draggingWidgetId = null;
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;

    /**
     * Id of the widget being rescaled, or null. The start cursor and start scale are captured at
     * the press, so each drag event computes the scale from the total displacement rather than
     * adding up per-event deltas.
     */
    private String resizingWidgetId = null;
    private int resizeStartX = 0;
    private int resizeStartY = 0;
    private float resizeStartScale = 1.0f;

    /**
     * Built once when the screen is constructed, so only widgets enabled at that moment appear,
     * and closing one removes it from this list. List order is draw order, with later entries on
     * top.
     */
    private final List<HudWidget> widgets = buildWidgetList();

    /**
     * Side length in pixels of the square close button at each frame's top-right corner; drawFrame
     * and the press handler both derive its position from this.
     */
    private static final int CLOSE_SIZE = 12;

    public MoveHudScreen() {
        super(class_2561.method_30163("Move HUD"));
    }

    /**
     * Each entry pairs an id and label with its Settings keys, base size and renderer. The first
     * four are gated on ClientModules flags and reuse its Draggable positions, with null x/y keys.
     * The rest are gated on Settings booleans and keep x/y in Settings.
     */
    private List<HudWidget> buildWidgetList() {
        List<HudWidget> list = new ArrayList<>();

        // Ensures these scale keys exist before any widget reads them; registerScaleDefault
        // registers only when the key is absent, so saved scales are kept.
        registerScaleDefault("cps.hud-scale", 1.0f);
        registerScaleDefault("keystrokes.hud-scale", 1.0f);
        registerScaleDefault("stats.hud-scale", 1.0f);
        registerScaleDefault("coords.hud-scale", 1.0f);
        registerScaleDefault("armor-status.hud-scale", 1.0f);
        registerScaleDefault("potion-effects.hud-scale", 1.0f);
        registerScaleDefault("clock.hud-scale", 1.0f);
        registerScaleDefault("combo-counter.hud-scale", 1.0f);
        registerScaleDefault("day-counter.hud-scale", 1.0f);
        registerScaleDefault("direction-hud.hud-scale", 1.0f);
        registerScaleDefault("memory-usage.hud-scale", 1.0f);
        registerScaleDefault("momentum.hud-scale", 1.0f);
        registerScaleDefault("reach-display.hud-scale", 1.0f);
        registerScaleDefault("playtime.hud-scale", 1.0f);
        registerScaleDefault("ping.hud-scale", 1.0f);
        registerScaleDefault("pack-display.hud-scale", 1.0f);

        if (ClientModules.cpsEnabled) {
            // Legacy widget: usesLegacy is true and the position comes from ClientModules.cpsPos,
            // so the x/y keys are null.
            list.add(new HudWidget("cps", "CPS Counter", "cps.enabled",
                null, null, "cps.hud-scale",
                HudRenderer.BOX_WIDTH, HudRenderer.BOX_HEIGHT, (ctx, client) -> HudRenderer.renderCpsCounter(ctx, client), true, ClientModules.cpsPos));
        }

        if (ClientModules.keystrokesEnabled) {
            list.add(new HudWidget("keystrokes", "Keystrokes", "keystrokes.enabled",
                null, null, "keystrokes.hud-scale",
                KeystrokesRenderer.WIDTH, KeystrokesRenderer.HEIGHT, (ctx, client) -> KeystrokesRenderer.render(ctx, client), true, ClientModules.keystrokesPos));
        }

        if (ClientModules.statsEnabled) {
            list.add(new HudWidget("stats", "FPS & Ping", "fps.enabled",
                null, null, "stats.hud-scale",
                StatsRenderer.WIDTH, StatsRenderer.HEIGHT, (ctx, client) -> StatsRenderer.render(ctx, client), true, ClientModules.statsPos));
        }

        if (ClientModules.coordsEnabled) {
            list.add(new HudWidget("coords", "Coordinates", "coords.enabled",
                null, null, "coords.hud-scale",
                CoordinatesRenderer.WIDTH, CoordinatesRenderer.HEIGHT, (ctx, client) -> CoordinatesRenderer.render(ctx, client), true, ClientModules.coordsPos));
        }

        if (Settings.getBool("armor-status.enabled")) {
            // Settings-positioned widget: the last two arguments are false and null. The fixed
            // 200x150 base size, times the widget's scale, is what the frame, hit tests and drag
            // limits use.
            list.add(new HudWidget("armor-status", "Armor Status", "armor-status.enabled",
                "armor-status.hud-x", "armor-status.hud-y", "armor-status.hud-scale",
                200, 150, (ctx, client) -> ArmorStatusRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("clock.enabled")) {
            list.add(new HudWidget("clock", "Clock", "clock.enabled",
                "clock.hud-x", "clock.hud-y", "clock.hud-scale",
                80, 34, (ctx, client) -> ClockRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("combo-counter.enabled")) {
            list.add(new HudWidget("combo-counter", "Combo Counter", "combo-counter.enabled",
                "combo-counter.hud-x", "combo-counter.hud-y", "combo-counter.hud-scale",
                90, 34, (ctx, client) -> ComboCounterRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("day-counter.enabled")) {
            list.add(new HudWidget("day-counter", "Day Counter", "day-counter.enabled",
                "day-counter.hud-x", "day-counter.hud-y", "day-counter.hud-scale",
                90, 34, (ctx, client) -> DayCounterRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("direction-hud.enabled")) {
            list.add(new HudWidget("direction-hud", "Direction HUD", "direction-hud.enabled",
                "direction-hud.hud-x", "direction-hud.hud-y", "direction-hud.hud-scale",
                160, 34, (ctx, client) -> DirectionHudRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("memory-usage.enabled")) {
            list.add(new HudWidget("memory-usage", "Memory Usage", "memory-usage.enabled",
                "memory-usage.hud-x", "memory-usage.hud-y", "memory-usage.hud-scale",
                100, 34, (ctx, client) -> MemoryRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("momentum.enabled")) {
            list.add(new HudWidget("momentum", "Momentum", "momentum.enabled",
                "momentum.hud-x", "momentum.hud-y", "momentum.hud-scale",
                100, 34, (ctx, client) -> MomentumRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("potion-effects.enabled")) {
            list.add(new HudWidget("potion-effects", "Potion Effects", "potion-effects.enabled",
                "potion-effects.hud-x", "potion-effects.hud-y", "potion-effects.hud-scale",
                180, 100, (ctx, client) -> PotionRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("reach-display.enabled")) {
            list.add(new HudWidget("reach-display", "Reach Display", "reach-display.enabled",
                "reach-display.hud-x", "reach-display.hud-y", "reach-display.hud-scale",
                100, 34, (ctx, client) -> ReachRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("playtime.enabled")) {
            list.add(new HudWidget("playtime", "Playtime", "playtime.enabled",
                "playtime.hud-x", "playtime.hud-y", "playtime.hud-scale",
                120, 34, (ctx, client) -> PlaytimeRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("ping.enabled")) {
            list.add(new HudWidget("ping", "Ping", "ping.enabled",
                "ping.hud-x", "ping.hud-y", "ping.hud-scale",
                80, 34, (ctx, client) -> PingRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("pack-display.enabled")) {
            list.add(new HudWidget("pack-display", "Pack Display", "pack-display.enabled",
                "pack-display.hud-x", "pack-display.hud-y", "pack-display.hud-scale",
                150, 34, (ctx, client) -> PackDisplayRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("health-indicators.enabled")) {
            list.add(new HudWidget("health-indicators", "Health Indicators", "health-indicators.enabled",
                "health-indicators.hud-x", "health-indicators.hud-y", "health-indicators.hud-scale",
                100, 100, (ctx, client) -> HealthIndicatorRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("totem-counter.enabled")) {
            list.add(new HudWidget("totem-counter", "Totem Counter", "totem-counter.enabled",
                "totem-counter.hud-x", "totem-counter.hud-y", "totem-counter.hud-scale",
                80, 34, (ctx, client) -> TotemCounterRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("tps-display.enabled")) {
            list.add(new HudWidget("tps-display", "TPS Display", "tps-display.enabled",
                "tps-display.hud-x", "tps-display.hud-y", "tps-display.hud-scale",
                80, 34, (ctx, client) -> TPSRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("biome-display.enabled")) {
            list.add(new HudWidget("biome-display", "Biome Display", "biome-display.enabled",
                "biome-display.hud-x", "biome-display.hud-y", "biome-display.hud-scale",
                100, 34, (ctx, client) -> BiomeRenderer.render(ctx, client), false, null));
        }

        if (Settings.getBool("light-level.enabled")) {
            list.add(new HudWidget("light-level", "Light Level", "light-level.enabled",
                "light-level.hud-x", "light-level.hud-y", "light-level.hud-scale",
                100, 34, (ctx, client) -> LightLevelRenderer.render(ctx, client), false, null));
        }

        return list;
    }

    private void registerScaleDefault(String key, float defaultScale) {
        if (!Settings.hasKey(key)) {
            Settings.registerDefault(key, defaultScale);
        }
    }

    /**
     * Draws each frame: the dimmed backdrop and header, the status line, the back button, then for
     * each widget its frame followed by its content, so the content sits above the frame fill.
     * Colors come from ClientModules hex strings through ColorConfigHelper.parseArgb, with the
     * second argument as the fallback.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        int accent = color(ClientModules.uiAccentColor, "#FF888888");
        int accentAlt = color(ClientModules.uiAccentAltColor, "#FFAAAAAA");
        int surface = color(ClientModules.uiSurfaceColor, "#FF000000");
        int text = color(ClientModules.uiTextColor, "#FFFFFFFF");
        // Halfway blend of text and surface. With white text on a black surface, each channel is
        // 255 + (0 - 255) * 0.5 = 127.5, truncated to 127, giving 0xFF7F7F7F.
        int muted = mix(text, surface, 0.5f);

        // Full-screen gradient between two translucent dark tones, the second tinted 8% toward the
        // accent. It is followed by a header bar 46 pixels tall and a one-pixel accent line at its
        // bottom edge.
        ctx.method_25296(0, 0, this.field_22789, this.field_22790, alpha(0xFF050810, 120), alpha(mix(0xFF050810, accent, 0.08f), 160));
        ctx.method_25294(0, 0, this.field_22789, 46, alpha(surface, 220));
        ctx.method_25294(0, 45, this.field_22789, 46, alpha(accent, 60));

        ctx.method_51433(this.field_22793, "Move HUD", 16, 10, text, true);

        String statusText;
        // Dragging is checked first, so its label wins if both states were set; the press handler
        // sets only one per press.
        if (draggingWidgetId != null) {
            statusText = "Dragging: " + getLabelForId(draggingWidgetId);
        } else if (resizingWidgetId != null) {
            statusText = "Resizing: " + getLabelForId(resizingWidgetId);
        } else {
            statusText = "Drag to move | Corner to resize";
        }
        ctx.method_51433(this.field_22793, statusText, 16, 26, muted, false);

        // The back button's 64x22 rectangle, 80 pixels from the right edge, must match the hit
        // test in the press handler, or hover and clicks would disagree.
        boolean backHov = contains(mouseX, mouseY, this.field_22789 - 80, 12, 64, 22);
        ctx.method_25294(this.field_22789 - 80, 12, this.field_22789 - 16, 34, backHov ? alpha(accent, 80) : alpha(accent, 30));
        ClickGUI.border(ctx, this.field_22789 - 80, 12, 64, 22, alpha(accent, backHov ? 200 : 80));
        ctx.method_25300(this.field_22793, "< Back", this.field_22789 - 48, 18, text);

        for (HudWidget widget : widgets) {
            int x = getWidgetX(widget);
            int y = getWidgetY(widget);
            int displayWidth = widget.getWidth();
            int displayHeight = widget.getHeight();
            boolean isSelected = (widget.id.equals(draggingWidgetId) || widget.id.equals(resizingWidgetId));
            boolean isResizingThis = widget.id.equals(resizingWidgetId);
            drawFrame(ctx, mouseX, mouseY, x, y, displayWidth, displayHeight, isSelected, isResizingThis, widget.scaleKey != null, accent, accentAlt, muted, widget);

            if (widget.scaleKey != null) {
                // Scaled widgets are drawn through HudRenderer.renderScaled with the scale key and
                // top-left corner; unscaled ones call the renderer directly, with no position
                // passed.
                HudRenderer.renderScaled(ctx, widget.scaleKey, x, y,
                    () -> widget.renderer.render(ctx, this.field_22787));
            } else {
                widget.renderer.render(ctx, this.field_22787);
            }

            if (isSelected && widget.scaleKey != null) {
                float scale = widget.getScale();
                // Shows the scale as a whole percent, e.g. 1.25 prints "Scale: 125%", ten pixels
                // below the widget's scaled bottom edge.
                String scaleText = String.format("Scale: %.0f%%", scale * 100);
                ctx.method_51433(this.field_22793, scaleText, x, y + displayHeight + 10, accent, true);
            }
        }
    }

    /**
     * Falls back to the raw id when no widget matches.
     */
    private String getLabelForId(String id) {
        for (HudWidget w : widgets) {
            if (w.id.equals(id)) return w.label;
        }
        return id;
    }

    /**
     * Legacy widgets read their position from the shared Draggable; the rest read the x key from
     * Settings. getWidgetY and setWidgetPosition follow the same split, so a widget's position
     * lives in one store.
     */
    private int getWidgetX(HudWidget widget) {
        if (widget.usesLegacyDraggable) {
            return widget.legacyDraggable.x;
        }
        return Settings.getInt(widget.xKey);
    }

    private int getWidgetY(HudWidget widget) {
        if (widget.usesLegacyDraggable) {
            return widget.legacyDraggable.y;
        }
        return Settings.getInt(widget.yKey);
    }

    private void setWidgetPosition(HudWidget widget, int x, int y) {
        if (widget.usesLegacyDraggable) {
            widget.legacyDraggable.x = x;
            widget.legacyDraggable.y = y;
        } else {
            Settings.setInt(widget.xKey, x);
            Settings.setInt(widget.yKey, y);
        }
    }

    /**
     * Draws the chrome around a bw x bh box at (x, y), padded 6 pixels on each side. It draws a
     * translucent fill that is darker when selected, a border, accent corner ticks when selected,
     * the close button and, if canResize, the resize handle. The press handler recomputes the
     * close and handle positions on its own, so the two must match.
     */
    private void drawFrame(class_332 ctx, int mx, int my, int x, int y, int bw, int bh, boolean selected, boolean isResizing, boolean canResize, int accent, int accentAlt, int muted, HudWidget widget) {
        int pad = 6;

        ctx.method_25294(x - pad, y - pad, x + bw + pad, y + bh + pad, alpha(0xFF000000, selected ? 60 : 30));

        int borderColor = selected ? accent : alpha(accentAlt, 80);
        ClickGUI.border(ctx, x - pad, y - pad, bw + pad * 2, bh + pad * 2, borderColor);

        if (selected) {
            // Each corner gets two 4-pixel accent strokes, one horizontal and one vertical,
            // forming an L on the padded border.
            int c = 4;
            ctx.method_25294(x - pad, y - pad, x - pad + c, y - pad + 1, accent);
            ctx.method_25294(x - pad, y - pad, x - pad + 1, y - pad + c, accent);
            ctx.method_25294(x + bw + pad - c, y - pad, x + bw + pad, y - pad + 1, accent);
            ctx.method_25294(x + bw + pad - 1, y - pad, x + bw + pad, y - pad + c, accent);
            ctx.method_25294(x - pad, y + bh + pad - 1, x - pad + c, y + bh + pad, accent);
            ctx.method_25294(x - pad, y + bh + pad - c, x - pad + 1, y + bh + pad, accent);
            ctx.method_25294(x + bw + pad - c, y + bh + pad - 1, x + bw + pad, y + bh + pad, accent);
            ctx.method_25294(x + bw + pad - 1, y + bh + pad - c, x + bw + pad, y + bh + pad, accent);
        }

        // The close button sits flush with the padded top-right corner: for a widget at (100, 50)
        // that is 80 wide, cx = 100 + 80 + 6 - 12 = 174 and cy = 44.
        int cx = x + bw + pad - CLOSE_SIZE;
        int cy = y - pad;
        boolean closeHov = contains(mx, my, cx, cy, CLOSE_SIZE, CLOSE_SIZE);
        ctx.method_25294(cx, cy, cx + CLOSE_SIZE, cy + CLOSE_SIZE, closeHov ? alpha(0xFFFF4444, 180) : alpha(0xFFFF4444, 60));
        ClickGUI.border(ctx, cx, cy, CLOSE_SIZE, CLOSE_SIZE, closeHov ? alpha(0xFFFF6666, 255) : alpha(0xFFFF4444, 100));
        ctx.method_25300(this.field_22793, "x", cx + 6, cy + 2, closeHov ? 0xFFFFFFFF : alpha(0xFFFFFFFF, 180));

        if (canResize) {
            // The 10-pixel handle is flush with the padded bottom-right corner, so it overlaps the
            // last 4 pixels of the widget body. The press handler tests handles before bodies, so
            // a press there resizes instead of dragging.
            int handleSize = 10;
            int hx = x + bw + pad - handleSize;
            int hy = y + bh + pad - handleSize;
            int handleColor = isResizing ? accent : alpha(accentAlt, 120);
            ctx.method_25294(hx, hy, hx + handleSize, hy + handleSize, alpha(handleColor, 100));
            ctx.method_25294(hx + 2, hy + handleSize - 2, hx + handleSize - 2, hy + handleSize, accent);
        }
    }

    private void clamp(int x, int y, int bw, int bh) {
        x = Math.max(0, Math.min(x, this.field_22789 - bw));
        y = Math.max(0, Math.min(y, this.field_22790 - bh));
    }

    /**
     * Left-button press handler; other buttons go straight to the parent. Hit tests run in
     * priority order: back button, close buttons, resize handles, widget bodies. The first match
     * starts its action and returns true.
     */
    @Override
    public boolean method_25402(double mx, double my, int button) {
        if (button != 0) return super.method_25402(mx, my, button);

        if (contains(mx, my, this.field_22789 - 80, 12, 64, 22)) { this.field_22787.method_1507(new ClickGUI()); return true; }

        // Close buttons are scanned from the end, so where boxes overlap the topmost widget's
        // close button wins. Removing inside the indexed loop works because the method returns
        // right after it.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            HudWidget widget = widgets.get(i);
            int x = getWidgetX(widget);
            int y = getWidgetY(widget);
            int displayWidth = widget.getWidth();
            int pad = 6;
            int cx = x + displayWidth + pad - CLOSE_SIZE;
            int cy = y - pad;
            if (contains(mx, my, cx, cy, CLOSE_SIZE, CLOSE_SIZE)) {
                // Legacy widgets are also switched off through their ClientModules flag. Then the
                // Settings flag is cleared, the widget is dropped from this screen and the config
                // is saved at once.
                if (widget.usesLegacyDraggable) {
                    switch (widget.id) {
                        case "cps" -> ClientModules.cpsEnabled = false;
                        case "keystrokes" -> ClientModules.keystrokesEnabled = false;
                        case "stats" -> ClientModules.statsEnabled = false;
                        case "coords" -> ClientModules.coordsEnabled = false;
                    }
                }
                if (widget.enabledKey != null) {
                    Settings.setBool(widget.enabledKey, false);
                }
                widgets.remove(i);
                JusticeConfig.save(this.field_22787);
                return true;
            }
        }

        // Handles are checked front to back, unlike the other two scans, so where handles overlap
        // the earlier, lower widget wins. Widgets without a scale key have no handle.
        for (HudWidget widget : widgets) {
            if (widget.scaleKey == null) continue;
            int x = getWidgetX(widget);
            int y = getWidgetY(widget);
            int displayWidth = widget.getWidth();
            int displayHeight = widget.getHeight();
            int pad = 6;
            int handleSize = 10;
            int hx = x + displayWidth + pad - handleSize;
            int hy = y + displayHeight + pad - handleSize;

            if (contains(mx, my, hx, hy, handleSize, handleSize)) {
                resizingWidgetId = widget.id;
                // The cursor position is truncated to int and stored with the current scale as the
                // reference for the drag handler.
                resizeStartX = (int) mx;
                resizeStartY = (int) my;
                resizeStartScale = widget.getScale();
                return true;
            }
        }

        // Backwards, so the widget drawn on top is the one picked where two overlap.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            HudWidget widget = widgets.get(i);
            int x = getWidgetX(widget);
            int y = getWidgetY(widget);
            int displayWidth = widget.getWidth();
            int displayHeight = widget.getHeight();
            if (contains(mx, my, x, y, displayWidth, displayHeight)) {
                draggingWidgetId = widget.id;
                dragOffsetX = (int) mx - x;
                dragOffsetY = (int) my - y;
                return true;
            }
        }

        return super.method_25402(mx, my, button);
    }

    /**
     * Drag handler: resize takes precedence over move. Both look up the active widget by id on
     * each event and return true once handled.
     */
    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        if (button == 0 && resizingWidgetId != null) {
            for (HudWidget widget : widgets) {
                if (widget.id.equals(resizingWidgetId) && widget.scaleKey != null) {
                    // 100 pixels of averaged drag distance change the scale by 1.0
                    int deltaX = (int) mx - resizeStartX;
                    int deltaY = (int) my - resizeStartY;
                    // E.g. from scale 1.0, dragging 30 right and 10 down averages to 20, adding
                    // 0.2 for 1.2; dragging up-left lowers it. The result is limited to 0.5..2.0,
                    // the range getScale accepts, so a drag of 200 and 200 gives 3.0, stored as
                    // 2.0.
                    float avgDelta = (deltaX + deltaY) / 2.0f;
                    float scaleDelta = avgDelta / 100.0f;
                    float newScale = resizeStartScale + scaleDelta;
                    newScale = Math.max(0.5f, Math.min(2.0f, newScale));
                    // The new scale is written to Settings on every event but persisted only on
                    // release.
                    Settings.setFloat(widget.scaleKey, newScale);
                    return true;
                }
            }
        }

        if (button == 0 && draggingWidgetId != null) {
            for (HudWidget widget : widgets) {
                if (widget.id.equals(draggingWidgetId)) {
                    // Subtracting the grab offset keeps the grabbed point fixed under the cursor.
                    // The top-left corner is then held inside the screen using the scaled size: on
                    // a 400-wide screen, a 300-wide widget can sit at x 0..100.
                    int newX = (int) mx - dragOffsetX;
                    int newY = (int) my - dragOffsetY;
                    int displayWidth = widget.getWidth();
                    int displayHeight = widget.getHeight();
                    newX = Math.max(0, Math.min(newX, this.field_22789 - displayWidth));
                    newY = Math.max(0, Math.min(newY, this.field_22790 - displayHeight));
                    setWidgetPosition(widget, newX, newY);
                    return true;
                }
            }
        }
        return super.method_25403(mx, my, button, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int button) {
        // Ending either action clears both ids and saves the config once, so the live changes from
        // the drag handler are written on release.
        if (button == 0 && (draggingWidgetId != null || resizingWidgetId != null)) {
            draggingWidgetId = null;
            resizingWidgetId = null;
            JusticeConfig.save(this.field_22787);
        }
        return super.method_25406(mx, my, button);
    }

    /**
     * Empty override, so nothing is drawn for this call; the backdrop is the gradient at the start
     * of method_25394.
     */
    @Override public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {}

    /**
     * Edges are inclusive, so a box w wide accepts w + 1 pixel columns, from x to x + w.
     */
    private boolean contains(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }
    private static int color(String hex, String fallback) { return ColorConfigHelper.parseArgb(hex, fallback); }
    /**
     * Replaces the alpha byte with a, clamped to 0..255, and keeps the RGB, e.g. alpha(0xFF888888,
     * 60) gives 0x3C888888.
     */
    private static int alpha(int color, int a) { return (Math.max(0, Math.min(255, a)) << 24) | (color & 0x00FFFFFF); }
    /**
     * Linear blend per ARGB channel with t clamped to 0..1: t = 0 returns a, t = 1 returns b, and
     * fractional channel values are truncated.
     */
    private static int mix(int a, int b, float t) { float c = Math.max(0f, Math.min(1f, t)); int aa = (a >>> 24) & 0xFF, ar = (a >>> 16) & 0xFF, ag = (a >>> 8) & 0xFF, ab = a & 0xFF; int ba = (b >>> 24) & 0xFF, br = (b >>> 16) & 0xFF, bg = (b >>> 8) & 0xFF, bb = b & 0xFF; return ((int)(aa + (ba - aa) * c) << 24) | ((int)(ar + (br - ar) * c) << 16) | ((int)(ag + (bg - ag) * c) << 8) | (int)(ab + (bb - ab) * c); }

    public boolean method_25421() { return false; }

    /**
     * Draw callback supplied per widget as a lambda over the drawing context and the client.
     */
    @FunctionalInterface private interface HudWidgetRenderer { void render(class_332 ctx, class_310 client); }

    /**
     * One editable widget: its id and label, Settings keys (any may be null), unscaled base size
     * and draw callback, plus, for legacy widgets, the shared Draggable that holds its position.
     */
    private static class HudWidget {
        String id; String label; String enabledKey; String xKey; String yKey; String scaleKey;
        int baseWidth; int baseHeight; HudWidgetRenderer renderer;
        boolean usesLegacyDraggable; Draggable legacyDraggable;
        HudWidget(String id, String label, String enabledKey, String xKey, String yKey, String scaleKey, int baseWidth, int baseHeight, HudWidgetRenderer renderer, boolean usesLegacy, Draggable legacyDraggable) {
            this.id = id; this.label = label; this.enabledKey = enabledKey; this.xKey = xKey; this.yKey = yKey; this.scaleKey = scaleKey;
            this.baseWidth = baseWidth; this.baseHeight = baseHeight; this.renderer = renderer; this.usesLegacyDraggable = usesLegacy; this.legacyDraggable = legacyDraggable;
        }
        /**
         * The displayed size is the base size times the scale, truncated, so 200 wide at 1.5 gives
         * 300; without a scale key the base size is used.
         */
        int getWidth() { if (scaleKey == null) return baseWidth; float scale = getScale(); return (int)(baseWidth * scale); }
        int getHeight() { if (scaleKey == null) return baseHeight; float scale = getScale(); return (int)(baseHeight * scale); }
        /**
         * Stored values below 0.5 or above 2.0, and any exception from Settings.getFloat, both
         * fall back to 1.0.
         */
        float getScale() { if (scaleKey == null) return 1.0f; try { float scale = Settings.getFloat(scaleKey); if (scale < 0.5f || scale > 2.0f) scale = 1.0f; return scale; } catch (Exception e) { return 1.0f; } }
    }
}
