/*
 * Draws a full-screen mod menu and handles its input. The menu is a centred panel with a sidebar
 * holding a search box and a category list, a header row, and a scissored content area. The
 * content area shows one of three views: the selected mod's settings, the theme editor for
 * category "THEME", or a two-column grid of mod cards. Each frame, method_25394 moves the
 * animation state one step, reparses only the colour strings that changed, and draws. The mouse
 * handlers repeat the draw methods' layout arithmetic to hit-test the same rectangles, so a layout
 * change must be made in both places. Edits go to Settings and are persisted with
 * JusticeConfig.save, and the filtered mod list stays cached until invalidateModCache runs.
 * method_25426 must run before any drawing or clicking, because it sets the panel and content
 * rectangles that every other method reads.
 */
package org.cyrelor.justice.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * All view state lives in instance fields shared by the draw and input methods. The selected
 * category, selected mod, search query, scroll offset, drag targets and animation maps together
 * decide what is drawn and which rectangle a click lands in.
 */
public class ClickGUI extends class_437 {

    // ── Layout constants ──
    private static final int PANEL_WIDTH = 760;
    /**
     * Both panel sizes are upper bounds: method_25426 takes the smaller of each and the screen
     * extent minus 20, which keeps at least 10 units of margin on each side when the screen is
     * small.
     */
    private static final int PANEL_HEIGHT = 450;
    /**
     * Also offsets the content area: contentX sits 16 past the sidebar, and contentW gives up the
     * sidebar plus 32 units of padding.
     */
    private static final int SIDEBAR_WIDTH = 155;
    /**
     * Grid layout in drawModGrid, updateCardHoverFades and handleGridClick: card i goes to column
     * i % 2 and row i / 2, so index 5 is column 1, row 2.
     */
    private static final int CARD_COLS = 2;
    /**
     * Used both between columns and between rows, so each row steps down by CARD_HEIGHT + CARD_GAP
     * = 74.
     */
    private static final int CARD_GAP = 10;
    private static final int CARD_HEIGHT = 64;
    /**
     * Toggle pill size, shared by drawAnimatedToggle and by every toggle hit test in the click
     * handlers.
     */
    private static final int TOGGLE_W = 38;
    private static final int TOGGLE_H = 18;
    /**
     * Every slider maps this many horizontal units onto its range: min..max for numeric settings,
     * 0..255 for colour channels, and 0..1 for transparency.
     */
    private static final int SLIDER_TRACK_W = 180;
    /**
     * Height of the sidebar search box; the clear button's hit box is this minus 8, inset by 4 at
     * the top.
     */
    private static final int SEARCH_HEIGHT = 26;
    private static final int HEADER_HEIGHT = 44;
    /**
     * One wheel step of 1.0 moves the scroll target 22 units; method_25401 clamps the result to
     * 0..maxScroll.
     */
    private static final int SCROLL_SPEED = 22;
    /**
     * Each frame a toggle animation closes 22% of the gap to its target: from 0 towards 1 it goes
     * 0.22, 0.39, 0.52, and so on, then snaps once within 0.01.
     */
    private static final float ANIM_SPEED = 0.22f;
    /**
     * Each frame smoothScroll closes 32% of the gap to scrollOffset, so a jump of 100 shows 32,
     * then 53.8, and so on, until the snap in method_25394.
     */
    private static final float SCROLL_LERP = 0.32f;

    /**
     * Each row holds the accent, accent-alt, surface and text colour strings in that order, which
     * is the order applyPreset writes them and drawThemeEditor reads them. Rows line up by index
     * with THEME_NAMES, so the two arrays must keep the same length.
     */
    private static final String[][] THEME_PRESETS = {
            {"#FF5B8DEF", "#FF4A7ADB", "#FF181820", "#FFD8DEE9"},
            {"#FF2ECC71", "#FF27AE60", "#FF181820", "#FFD8DEE9"},
            {"#FFFF6B6B", "#FFFFA07A", "#FF181820", "#FFD8DEE9"},
            {"#FF4ECDC4", "#FF88E8E0", "#FF181820", "#FFD8DEE9"},
            {"#FF7C5CFC", "#FFAB8FFF", "#FF181820", "#FFD8DEE9"}
    };
    /**
     * Display names for THEME_PRESETS, taken by the same index.
     */
    private static final String[] THEME_NAMES = {"Default", "Emerald", "Coral", "Teal", "Violet"};

    /**
     * "ALL" lists every mod and "THEME" switches to the theme editor; any other value is passed to
     * ModRegistry as a category id.
     */
    private String selectedCategory = "ALL";
    /**
     * When non-null, the settings view replaces both the grid and the theme editor in drawing and
     * in click dispatch, whatever the category.
     */
    private ModDef selectedMod = null;
    /**
     * Appended to by method_25400 and shortened by Backspace; every change resets scrollOffset and
     * clears the mod cache.
     */
    private String searchQuery = "";
    /**
     * Set only by a click inside the search box and cleared by any other left click or Escape.
     * While set, typed characters go into the query.
     */
    private boolean searchFocused = false;

    /**
     * Target scroll position. Drawing follows it through smoothScroll, while click hit tests use
     * it directly.
     */
    private int scrollOffset = 0;
    /**
     * Recomputed only by drawModGrid and drawSettingsPanel while drawing; method_25401 clamps
     * wheel input against it.
     */
    private int maxScroll = 0;
    /**
     * Key of the KEY setting waiting for its next key press. method_25404 consumes that press and
     * clears this field.
     */
    private String bindingSettingKey = null;
    /**
     * Non-null while a numeric slider is held; method_25406 clears it and saves the config once.
     */
    private SliderDrag activeDrag = null;
    /**
     * Theme slot that the R, G and B sliders in the theme editor read and write.
     */
    private ThemeSlot selectedThemeSlot = ThemeSlot.ACCENT;
    /**
     * Channel being dragged in the theme editor; NONE when no theme slider is held.
     */
    private SliderChannel activeThemeSlider = SliderChannel.NONE;
    /**
     * COLOR setting whose RGB sliders are expanded in the settings view; only one can be open at a
     * time.
     */
    private String editingColorKey = null;
    /**
     * Channel being dragged for editingColorKey; cleared on release, on Edit/Done, and on leaving
     * the view.
     */
    private SliderChannel activeColorSlider = SliderChannel.NONE;
    /**
     * True while the transparency slider is held. Drag updates then write ui.transparency on each
     * move, and the release saves it.
     */
    private boolean draggingTransparency = false;

    // ── Animation state ──
    private float smoothScroll = 0;
    /**
     * Grows by 0.08 per frame from 0, so it reaches 1 after 13 frames; method_25426 resets it,
     * which replays the fade-in.
     */
    private float panelFade = 0;
    /**
     * One map holds both mod ids and BOOL setting keys, each mapped to a 0..1 position that drives
     * the toggle knob and colours.
     */
    private final Map<String, Float> toggleAnimations = new HashMap<>();
    /**
     * Keyed by card index in the visible list rather than by mod, so after filtering changes, a
     * fade belongs to whichever mod now sits at that index.
     */
    private final Map<Integer, Float> cardHoverFade = new HashMap<>();
    /**
     * Negative means not yet placed; the first selected row snaps the indicator to its y, and
     * later frames slide it towards the new row.
     */
    private float categoryIndicatorY = -1;
    /**
     * Parsed theme colours, reused while the matching last*Str value is unchanged.
     */
    private int cachedAccent;
    private int cachedAccentAlt;
    private int cachedSurface;
    private int cachedText;
    /**
     * The strings the cached colours came from. They start null, so the first frame's equals check
     * fails and all four get parsed. Settings.getString must return non-null here, because equals
     * is called on its result.
     */
    private String lastAccentStr;
    private String lastAccentAltStr;
    private String lastSurfaceStr;
    private String lastTextStr;

    // ── Cached positions ──
    private int panelX, panelY, panelW, panelH;
    /**
     * Derived in method_25426 from the panel rectangle. The content rectangle bounds the scissor,
     * the wheel, click routing and card culling.
     */
    private int contentX, contentY, contentW, contentH;

    // ── Cached mod list for the current category and search ──
    private List<ModDef> cachedVisibleMods = null;
    /**
     * The query and category that cachedVisibleMods was built for; getVisibleMods rebuilds the
     * list when either differs.
     */
    private String cachedSearchQuery = null;
    private String cachedCategory = null;

    /**
     * Calls ModRegistry.init each time this screen is constructed, before any draw reads
     * ModRegistry.
     */
    public ClickGUI() {
        super(class_2561.method_30163("Justice Mods"));
        ModRegistry.init();
    }

    /**
     * Runs before the first draw. It sizes the panel, centres it, and derives the content
     * rectangle. Example: with field_22789 = 640, panelW = min(760, 620) = 620, panelX = 10,
     * contentX = 10 + 155 + 16 = 181 and contentW = 620 - 155 - 32 = 433.
     */
    @Override
    protected void method_25426() {
        // Panel takes most of the screen with generous margins
        panelW = Math.min(PANEL_WIDTH, this.field_22789 - 20);
        panelH = Math.min(PANEL_HEIGHT, this.field_22790 - 20);
        panelX = (this.field_22789 - panelW) / 2;
        panelY = (this.field_22790 - panelH) / 2;
        contentX = panelX + SIDEBAR_WIDTH + 16;
        contentY = panelY + HEADER_HEIGHT + 6;
        contentW = panelW - SIDEBAR_WIDTH - 32;
        // 12 units less than the space under the header: 6 sit above the content (see contentY)
        // and 6 below it.
        contentH = panelH - HEADER_HEIGHT - 12;
        // Resets scroll and fade, so any later call to this method starts the view at the top and
        // fades the panel in again.
        scrollOffset = 0;
        smoothScroll = 0;
        panelFade = 0;
    }

    /**
     * Per-frame order: step the fades and scroll, update the toggle and hover animations, resolve
     * colours, then draw the backdrop, panel, sidebar and header. The content view is drawn last,
     * inside a scissor opened and closed around it.
     */
    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // Smooth animations
        panelFade = Math.min(1f, panelFade + 0.08f);
        // easeOutCubic makes the fade fast at first and slow at the end: panelFade 0.5 gives 1 -
        // 0.5³ = 0.875.
        float fade = easeOutCubic(panelFade);
        smoothScroll += (scrollOffset - smoothScroll) * SCROLL_LERP;
        // Snaps once the gap is under half a unit, so the interpolation stops at exactly
        // scrollOffset instead of approaching it forever.
        if (Math.abs(smoothScroll - scrollOffset) < 0.5f) smoothScroll = scrollOffset;

        // Run before any drawing so this frame's toggles and card backgrounds use the updated fade
        // values.
        updateToggleAnimations();
        updateCardHoverFades(mx, my);

        // Cache color calculations
        String accentStr = Settings.getString("ui.accent-color");
        String accentAltStr = Settings.getString("ui.accent-alt-color");
        String surfaceStr = Settings.getString("ui.surface-color");
        String textStr = Settings.getString("ui.text-color");
        
        // Each colour is reparsed only when its setting string changed, passing the literal as the
        // fallback argument. applyPreset and the theme sliders take effect on the next frame
        // through this check.
        if (!accentStr.equals(lastAccentStr)) {
            cachedAccent = color(accentStr, "#FF5B8DEF");
            lastAccentStr = accentStr;
        }
        if (!accentAltStr.equals(lastAccentAltStr)) {
            cachedAccentAlt = color(accentAltStr, "#FF4A7ADB");
            lastAccentAltStr = accentAltStr;
        }
        if (!surfaceStr.equals(lastSurfaceStr)) {
            cachedSurface = color(surfaceStr, "#FF181820");
            lastSurfaceStr = surfaceStr;
        }
        if (!textStr.equals(lastTextStr)) {
            cachedText = color(textStr, "#FFD8DEE9");
            lastTextStr = textStr;
        }
        
        int accent = cachedAccent;
        int accentAlt = cachedAccentAlt;
        int surface = cachedSurface;
        int text = cachedText;
        // Secondary text colour, 45% of the way from the text colour to the surface colour, used
        // for labels and hints.
        int muted = mix(text, surface, 0.45f);
        // Clamped to 0..1 here only. It scales the backdrop, shadow, panel, sidebar and card
        // alphas, but not the accent bar or border, which follow the fade alone.
        float uiOpacity = Math.max(0f, Math.min(1f, Settings.getFloat("ui.transparency")));

        // ── Darken backdrop ──
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, alpha(0xFF000000, (int)(120 * fade * uiOpacity)));

        // ── Shadow ──
        for (int i = 8; i > 0; i--) {
            // Rings are drawn from the outermost (i = 8) inward, and the inner ones overlap the
            // outer ones. At full fade and opacity the alpha is 4 × (9 - i): 4 for the outer ring,
            // up to 32 for the inner one, which the cap below cuts to 30.
            int shadowAlpha = (int)(4 * (8 - i + 1) * fade * uiOpacity);
            ctx.method_25294(panelX - i, panelY - i, panelX + panelW + i, panelY + panelH + i,
                    alpha(0xFF000000, Math.min(shadowAlpha, 30)));
        }

        // ── Main panel background ──
        int panelAlpha = (int)(235 * fade * uiOpacity);
        // Panel alpha reaches 235 at full fade and opacity, so some backdrop always shows through.
        ctx.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, alpha(surface, panelAlpha));

        // ── Top accent bar ──
        ctx.method_25296(panelX, panelY, panelX + panelW, panelY + 2,
                alpha(accent, (int)(180 * fade)), alpha(accentAlt, (int)(80 * fade)));

        // ── Panel border ──
        border(ctx, panelX, panelY, panelW, panelH, alpha(0xFFFFFFFF, (int)(12 * fade)));

        // ── Sidebar ──
        drawSidebar(ctx, mx, my, accent, accentAlt, surface, text, muted, fade, uiOpacity);

        // ── Header ──
        drawHeader(ctx, mx, my, accent, accentAlt, text, muted, fade);

        // ── Content area (scissor) ──
        ctx.method_44379(contentX, contentY, contentX + contentW, contentY + contentH);

        // Card idle and hover colours are computed once per frame and passed down; drawModGrid
        // blends between them by each card's hover fade.
        int cardBg = alpha(mix(surface, 0xFFFFFFFF, 0.04f), (int)(200 * uiOpacity));
        int cardHover = alpha(mix(surface, accent, 0.10f), (int)(220 * uiOpacity));

        // Same precedence as method_25402: a selected mod wins over the theme category, which wins
        // over the grid.
        if (selectedMod != null) {
            drawSettingsPanel(ctx, mx, my, accent, accentAlt, surface, text, muted, cardBg);
        } else if ("THEME".equals(selectedCategory)) {
            drawThemeEditor(ctx, mx, my, accent, accentAlt, surface, text, muted);
        } else {
            drawModGrid(ctx, mx, my, accent, accentAlt, surface, text, muted, cardBg, cardHover);
        }

        // Ends the scissor begun for the content area, so later drawing is not clipped to it.
        ctx.method_44380();
    }

    /**
     * Moves each animation 22% towards its target and snaps when within 0.01. New entries start at
     * their target, so a toggle drawn for the first time does not animate.
     */
    private void updateToggleAnimations() {
        List<ModDef> all = ModRegistry.all();
        for (ModDef mod : all) {
            float target = mod.isEnabled() ? 1f : 0f;
            // A mod not yet in the map starts at its current state, which avoids a slide when the
            // screen opens.
            float current = toggleAnimations.getOrDefault(mod.id, target);
            if (Math.abs(current - target) > 0.01f) {
                current += (target - current) * ANIM_SPEED;
            } else {
                current = target;
            }
            toggleAnimations.put(mod.id, current);
        }
        // Only the open mod's BOOL settings are animated; keys of other mods keep their last
        // values in the map until that mod is opened again.
        if (selectedMod != null) {
            for (ModDef.SettingDef s : selectedMod.getSettings()) {
                if (s.type == ModDef.SettingType.BOOL) {
                    float target = Settings.getBool(s.key) ? 1f : 0f;
                    float current = toggleAnimations.getOrDefault(s.key, target);
                    if (Math.abs(current - target) > 0.01f) {
                        current += (target - current) * ANIM_SPEED;
                    } else {
                        current = target;
                    }
                    toggleAnimations.put(s.key, current);
                }
            }
        }
    }

    /**
     * Only the grid view has cards, so the other views return early. Positions repeat
     * drawModGrid's arithmetic, including the smoothScroll offset, so the fade matches where each
     * card is drawn.
     */
    private void updateCardHoverFades(int mx, int my) {
        if (selectedMod != null || "THEME".equals(selectedCategory)) return;
        List<ModDef> mods = getVisibleMods();
        int cardW = (contentW - CARD_GAP) / CARD_COLS;
        for (int i = 0; i < mods.size(); i++) {
            int col = i % CARD_COLS, row = i / CARD_COLS;
            int cx = contentX + col * (cardW + CARD_GAP);
            int cy = contentY + row * (CARD_HEIGHT + CARD_GAP) - (int) smoothScroll;
            // The mouse must also be inside the content band vertically, so a card partly scrolled
            // behind the header only lights up over its visible part.
            boolean hov = contains(mx, my, cx, cy, cardW, CARD_HEIGHT) && my >= contentY && my <= contentY + contentH;
            float target = hov ? 1f : 0f;
            // Missing entries default to 0, so new cards fade in from fully unhovered.
            float current = cardHoverFade.getOrDefault(i, 0f);
            if (Math.abs(current - target) > 0.01f) {
                current += (target - current) * 0.20f;
            } else {
                current = target;
            }
            cardHoverFade.put(i, current);
        }
    }

    /**
     * Cubic ease-out on 0..1: 0 maps to 0, 1 to 1, and 0.5 to 0.875.
     */
    private static float easeOutCubic(float x) {
        return 1f - (1f - x) * (1f - x) * (1f - x);
    }

    // ══════════════════════════════════════════
    //  SIDEBAR
    // ══════════════════════════════════════════
    private void drawSidebar(class_332 ctx, int mx, int my, int accent, int accentAlt,
                              int surface, int text, int muted, float fade, float uiOpacity) {
        // The sidebar spans the full panel height at the panel's left edge; the search box,
        // category rows and clear button below sit at offsets that handleSidebarClick repeats.
        int sx = panelX, sy = panelY, sw = SIDEBAR_WIDTH, sh = panelH;

        // Sidebar bg
        ctx.method_25294(sx, sy, sx + sw, sy + sh, alpha(mix(surface, 0xFF000000, 0.25f), (int)(240 * uiOpacity)));
        // A one-unit line at the sidebar's right edge, inset 8 units top and bottom.
        ctx.method_25294(sx + sw - 1, sy + 8, sx + sw, sy + sh - 8, alpha(0xFFFFFFFF, 8));

        // Logo
        ctx.method_51433(field_22793, "JUSTICE", sx + 18, sy + 14, accent, true);
        // "CLIENT" starts 5 units after the measured width of "JUSTICE", so it follows the logo
        // whatever the text widths are.
        ctx.method_51433(field_22793, "CLIENT", sx + 18 + field_22793.method_1727("JUSTICE") + 5, sy + 14, alpha(muted, 140), false);

        // Separator
        ctx.method_25294(sx + 16, sy + 28, sx + sw - 16, sy + 29, alpha(0xFFFFFFFF, 10));

        // Search bar
        int searchX = sx + 12, searchY = sy + 36, searchW = sw - 24;
        // The same box (inset 12, at y + 36, width sw - 24) is the hit area in handleSidebarClick.
        ctx.method_25294(searchX, searchY, searchX + searchW, searchY + SEARCH_HEIGHT,
                alpha(0xFF000000, 80));
        if (searchFocused) {
            border(ctx, searchX, searchY, searchW, SEARCH_HEIGHT, alpha(accent, 160));
        } else {
            border(ctx, searchX, searchY, searchW, SEARCH_HEIGHT, alpha(0xFFFFFFFF, 12));
        }

        String searchIcon = "\u26b2";
        ctx.method_51433(field_22793, searchIcon, searchX + 8, searchY + 9, alpha(muted, 100), false);

        // Three cases: empty and unfocused shows the "Search..." placeholder; focused shows the
        // query plus a trailing underscore caret; unfocused with text shows the query alone.
        String displayText = searchQuery.isEmpty() && !searchFocused ? "Search..." : searchQuery + (searchFocused ? "_" : "");
        int searchTextColor = searchQuery.isEmpty() && !searchFocused ? alpha(muted, 80) : text;
        ctx.method_51433(field_22793, displayText, searchX + 22, searchY + 9, searchTextColor, false);

        // Clear button
        if (!searchQuery.isEmpty()) {
            // The clear mark sits 18 units left of the box's right edge; its 14 by 18 hover area
            // matches the hit test in handleSidebarClick.
            int clearX = searchX + searchW - 18;
            boolean clearHov = contains(mx, my, clearX, searchY + 4, 14, SEARCH_HEIGHT - 8);
            ctx.method_51433(field_22793, "\u2715", clearX + 2, searchY + 9, clearHov ? text : alpha(muted, 120), false);
        }

        // Search result count
        if (!searchQuery.isEmpty()) {
            // Served from the getVisibleMods cache, so counting on each frame does not refilter
            // unless the query or category changed.
            List<ModDef> results = getVisibleMods();
            ctx.method_51433(field_22793, results.size() + " found", searchX + 22, searchY + SEARCH_HEIGHT + 4,
                    alpha(muted, 80), false);
        }

        // Category nav
        int navY = sy + (searchQuery.isEmpty() ? 74 : 84);

        // The category list starts at 74, or at 84 when a query exists to leave room for the
        // "found" line, plus 16 for this heading. handleSidebarClick computes the same start.
        ctx.method_51433(field_22793, "CATEGORIES", sx + 18, navY, alpha(muted, 60), false);
        navY += 16;

        // Stays -1 when no row is selected, for example while a mod is open, and the indicator
        // then keeps its last position.
        float targetIndicatorY = -1;
        for (String cat : ModRegistry.categories()) {
            // Rows count as selected only in the grid and theme views; opening a mod removes the
            // highlight.
            boolean sel = selectedCategory.equals(cat) && selectedMod == null;
            boolean hov = contains(mx, my, sx + 6, navY, sw - 12, 28);

            if (sel) targetIndicatorY = navY;

            if (sel) {
                ctx.method_25294(sx + 6, navY, sx + sw - 6, navY + 28, alpha(accent, 25));
                // Smooth left indicator
                if (categoryIndicatorY < 0) categoryIndicatorY = navY;
                // The bar is drawn at the animated y, which is advanced only after the loop, so it
                // lags the target by one frame.
                int iy = (int) categoryIndicatorY;
                ctx.method_25294(sx + 6, iy, sx + 9, iy + 28, accent);
            } else if (hov) {
                ctx.method_25294(sx + 6, navY, sx + sw - 6, navY + 28, alpha(0xFFFFFFFF, 8));
            }

            String label = ModRegistry.categoryLabel(cat);
            String icon = ModRegistry.categoryIcon(cat);

            // Label colour: full text when selected, text mixed 20% towards muted when hovered,
            // otherwise muted. Selected labels also get the shadow flag.
            ctx.method_51433(field_22793, icon + "  " + label, sx + 22, navY + 10,
                    sel ? text : hov ? mix(text, muted, 0.2f) : muted, sel);

            navY += 28;
        }

        // Smooth indicator animation
        if (targetIndicatorY >= 0) {
            if (categoryIndicatorY < 0) categoryIndicatorY = targetIndicatorY;
            // Moves 30% of the remaining distance each frame: from 100 towards 128 it goes 108.4,
            // then 114.3.
            categoryIndicatorY += (targetIndicatorY - categoryIndicatorY) * 0.3f;
        }

        // Mod count
        int enabledCount = 0;
        // Counts enabled mods over the whole registry on each frame, not over the filtered list.
        for (ModDef m : ModRegistry.all()) if (m.isEnabled()) enabledCount++;
        // The footer is anchored 32 units above the sidebar bottom, whatever the panel height.
        int infoY = sy + sh - 32;
        ctx.method_25294(sx + 16, infoY, sx + sw - 16, infoY + 1, alpha(0xFFFFFFFF, 8));
        ctx.method_51433(field_22793, enabledCount + " / " + ModRegistry.all().size() + " active",
                sx + 18, infoY + 10, alpha(muted, 80), false);
    }

    // ══════════════════════════════════════════
    //  HEADER
    // ══════════════════════════════════════════
    private void drawHeader(class_332 ctx, int mx, int my, int accent, int accentAlt,
                             int text, int muted, float fade) {
        // Header controls start at contentX. Their rectangles are repeated in handleHeaderClick,
        // which must change together with them.
        int hx = contentX, hy = panelY + 6;

        // Mod view: Back button, name, trimmed description and enable toggle. Category view:
        // title, subtitle, "Move HUD" and "Close".
        if (selectedMod != null) {
            // Back button
            boolean backHov = contains(mx, my, hx, hy + 4, 50, 22);
            ctx.method_25294(hx, hy + 4, hx + 50, hy + 26, backHov ? alpha(accent, 50) : alpha(0xFFFFFFFF, 10));
            border(ctx, hx, hy + 4, 50, 22, alpha(accent, backHov ? 140 : 50));
            ctx.method_25300(field_22793, "\u2190 Back", hx + 25, hy + 11, text);

            // Mod name
            ctx.method_51433(field_22793, selectedMod.name, hx + 62, hy + 11, text, true);

            // Description
            int descStart = hx + 62 + field_22793.method_1727(selectedMod.name) + 12;
            // Space from the description start to the header toggle, leaving 20 units clear; with
            // 40 or fewer units left the description is not drawn.
            int descMaxW = contentX + contentW - TOGGLE_W - 20 - descStart;
            if (descMaxW > 40) {
                ctx.method_51433(field_22793, trimToWidth(selectedMod.description, descMaxW), descStart, hy + 11, alpha(muted, 120), false);
            }

            // Toggle
            int tx = contentX + contentW - TOGGLE_W - 4;
            int ty = hy + 9;
            // Uses the mod's toggle animation so the header pill slides in step with its grid
            // card.
            float anim = toggleAnimations.getOrDefault(selectedMod.id, selectedMod.isEnabled() ? 1f : 0f);
            drawAnimatedToggle(ctx, mx, my, tx, ty, anim, accent);
        } else {
            // Theme view has fixed strings; other categories take their label and description from
            // ModRegistry.
            String title = "THEME".equals(selectedCategory) ? "Theme Studio"
                    : ModRegistry.categoryLabel(selectedCategory);
            ctx.method_51433(field_22793, title, hx, hy + 12, text, true);

            String sub = "THEME".equals(selectedCategory)
                    ? "Customize your palette" : ModRegistry.categoryDescription(selectedCategory);
            int titleEnd = hx + field_22793.method_1727(title) + 10;
            ctx.method_51433(field_22793, sub, titleEnd, hy + 12, alpha(muted, 100), false);

            // Close is 50 wide at the right end; "Move HUD" is 66 wide, starting 74 to its left,
            // which leaves an 8-unit gap.
            int closeX = contentX + contentW - 50;
            int hudX = closeX - 74;
            int btnY = hy + 4;
            boolean hudHov = contains(mx, my, hudX, btnY, 66, 22);
            ctx.method_25294(hudX, btnY, hudX + 66, btnY + 22,
                    hudHov ? alpha(accent, 50) : alpha(0xFFFFFFFF, 8));
            border(ctx, hudX, btnY, 66, 22, alpha(accent, hudHov ? 140 : 50));
            ctx.method_25300(field_22793, "Move HUD", hudX + 33, btnY + 7, hudHov ? text : muted);

            boolean closeHov = contains(mx, my, closeX, btnY, 50, 22);
            ctx.method_25294(closeX, btnY, closeX + 50, btnY + 22,
                    closeHov ? alpha(0xFFFF5555, 50) : alpha(0xFFFFFFFF, 8));
            border(ctx, closeX, btnY, 50, 22, alpha(0xFFFF5555, closeHov ? 140 : 40));
            ctx.method_25300(field_22793, "\u2715 Close", closeX + 25, btnY + 7, closeHov ? 0xFFFF6666 : alpha(muted, 120));
        }

        // Header bottom separator
        ctx.method_25294(contentX, panelY + HEADER_HEIGHT, contentX + contentW, panelY + HEADER_HEIGHT + 1,
                alpha(0xFFFFFFFF, 8));
    }

    // ══════════════════════════════════════════
    //  MOD GRID (2-column)
    // ══════════════════════════════════════════
    private void drawModGrid(class_332 ctx, int mx, int my, int accent, int accentAlt,
                              int surface, int text, int muted, int cardBg, int cardHover) {
        // Also recomputes maxScroll from the row count, so the wheel is clamped against the
        // current filter result.
        List<ModDef> mods = getVisibleMods();
        // Two columns share the width minus one gap: contentW 433 gives (433 - 10) / 2 = 211 per
        // card.
        int cardW = (contentW - CARD_GAP) / CARD_COLS;

        // Ceiling division: 5 mods need (5 + 1) / 2 = 3 rows, or 222 units. With contentH 388
        // maxScroll is 0; with 12 mods, 6 rows take 444 units, giving 56.
        int totalRows = (mods.size() + CARD_COLS - 1) / CARD_COLS;
        maxScroll = Math.max(0, totalRows * (CARD_HEIGHT + CARD_GAP) - contentH);

        // The message appears only for a search with no hits; an empty category without a query
        // draws nothing.
        if (mods.isEmpty() && !searchQuery.isEmpty()) {
            ctx.method_51433(field_22793, "No mods found for \"" + searchQuery + "\"",
                    contentX + 20, contentY + 30, alpha(muted, 120), false);
            ctx.method_51433(field_22793, "Try a different search term",
                    contentX + 20, contentY + 46, alpha(muted, 60), false);
            return;
        }

        int scroll = (int) smoothScroll;
        for (int i = 0; i < mods.size(); i++) {
            int col = i % CARD_COLS, row = i / CARD_COLS;
            int cx = contentX + col * (cardW + CARD_GAP);
            // Cards wholly above or below the content band are skipped next. Cards only partly
            // inside are drawn and clipped by the scissor.
            int cy = contentY + row * (CARD_HEIGHT + CARD_GAP) - scroll;

            // Culling
            if (cy + CARD_HEIGHT < contentY || cy > contentY + contentH) continue;

            ModDef mod = mods.get(i);
            boolean enabled = mod.isEnabled();
            float hovFade = cardHoverFade.getOrDefault(i, 0f);
            float toggleAnim = toggleAnimations.getOrDefault(mod.id, enabled ? 1f : 0f);

            // Card background with animated hover
            int bg = hovFade > 0.01f ? mix(cardBg, cardHover, hovFade) : cardBg;
            ctx.method_25294(cx, cy, cx + cardW, cy + CARD_HEIGHT, bg);

            // Left accent stripe when enabled
            if (enabled) {
                // Stripe alpha follows the toggle animation, so the stripe fades in when a mod is
                // enabled. It is drawn only while enabled, so it disappears at once when disabled.
                int stripeAlpha = (int)(140 * toggleAnim);
                ctx.method_25294(cx, cy + 2, cx + 3, cy + CARD_HEIGHT - 2, alpha(accent, stripeAlpha));
            }

            // Card border
            int borderAlpha = hovFade > 0.01f ? (int)(25 + 20 * hovFade) : 15;
            // Border alpha is 15 at rest and 25 to 45 while hovered; enabled cards tint it with
            // the accent.
            border(ctx, cx, cy, cardW, CARD_HEIGHT, alpha(enabled ? accent : 0xFFFFFFFF, borderAlpha));

            // Icon
            int iconX = cx + 14, iconY = cy + 23;
            ctx.method_51433(field_22793, mod.icon, iconX,
                    iconY, enabled ? accent : alpha(muted, 120), true);

            // Name
            int nameX = iconX + 24;
            // Name and description share one width budget that reserves room for the icon, toggle
            // and gear: a 211-wide card leaves 211 - 24 - 38 - 50 = 99 units.
            String truncName = trimToWidth(mod.name, cardW - 24 - TOGGLE_W - 50);
            ctx.method_51433(field_22793, truncName, nameX, cy + 16,
                    enabled ? text : mix(text, muted, 0.3f), false);

            // Description
            String truncDesc = trimToWidth(mod.description, cardW - 24 - TOGGLE_W - 50);
            ctx.method_51433(field_22793, truncDesc, nameX, cy + 30, alpha(muted, 80), false);

            // Settings button
            if (!mod.getSettings().isEmpty()) {
                // The gear is drawn only for mods with settings; its 20 by 16 hover box is the
                // same one handleGridClick tests.
                int gearX = cx + cardW - TOGGLE_W - 30;
                boolean gearHov = contains(mx, my, gearX - 4, cy + CARD_HEIGHT / 2 - 8, 20, 16);
                ctx.method_51433(field_22793, "\u2699", gearX, cy + CARD_HEIGHT / 2 - 4,
                        gearHov ? accent : alpha(muted, 60), false);
            }

            // Toggle pill with smooth animation
            int toggleX = cx + cardW - TOGGLE_W - 10;
            // Vertically centred pill: (64 - 18) / 2 = 23 units below the card top, as in
            // handleGridClick.
            int toggleY = cy + (CARD_HEIGHT - TOGGLE_H) / 2;
            drawAnimatedToggle(ctx, mx, my, toggleX, toggleY, toggleAnim, accent);
        }

        // Scrollbar indicator
        if (maxScroll > 0) {
            // The scroll bar sits on the right edge of the content, 2 units wide, and appears only
            // when the content overflows.
            int barH = contentH;
            // Thumb length is the visible fraction of the track, at least 28: contentH 388 with
            // maxScroll 200 gives 388 / 588 × 388 ≈ 256.
            int thumbH = Math.max(28, (int)((float)contentH / (contentH + maxScroll) * barH));
            // Thumb position follows smoothScroll, so it slides together with the cards.
            int thumbY = contentY + (int)(smoothScroll / maxScroll * (barH - thumbH));
            int barX = contentX + contentW - 4;

            ctx.method_25294(barX, contentY, barX + 2, contentY + contentH, alpha(0xFFFFFFFF, 6));
            ctx.method_25294(barX, thumbY, barX + 2, thumbY + thumbH, alpha(accent, 100));
        }
    }

    /**
     * Returns the string unchanged when it fits. Otherwise it drops one character at a time from
     * the end until the prefix plus ".." fits, measuring with field_22793.method_1727. If no
     * prefix fits, it returns ".." alone.
     */
    private String trimToWidth(String str, int maxWidth) {
        if (field_22793.method_1727(str) <= maxWidth) return str;
        String ellipsis = "..";
        int ellipsisW = field_22793.method_1727(ellipsis);
        int len = str.length();
        while (len > 0 && field_22793.method_1727(str.substring(0, len)) + ellipsisW > maxWidth) len--;
        return len > 0 ? str.substring(0, len) + ellipsis : ellipsis;
    }

    // ══════════════════════════════════════════
    //  TOGGLE RENDERING
    // ══════════════════════════════════════════
    private void drawAnimatedToggle(class_332 ctx, int mx, int my, int x, int y, float anim, int accent) {
        boolean hov = contains(mx, my, x, y, TOGGLE_W, TOGGLE_H);

        // Two off colours give a hover cue; the on colour is the accent at alpha 220.
        int trackOff = hov ? 0xFF3A3A4A : 0xFF2E2E3E;
        int trackOn = alpha(accent, 220);
        // The track colour blends from off to on by the animation value, so a half-way toggle
        // shows a half-way colour.
        int trackColor = mix(trackOff, trackOn, anim);

        roundedRect(ctx, x, y, TOGGLE_W, TOGGLE_H, trackColor);
        // A thin dark line along the top inner edge, strongest when off and gone when fully on.
        ctx.method_25294(x + 1, y + 1, x + TOGGLE_W - 1, y + 2, alpha(0xFF000000, (int)(15 * (1 - anim))));

        // Knob is 14 units square. It travels from x + 2 to x + 38 - 14 - 2 = x + 22, so anim 0.5
        // puts it at x + 12.
        int knobSize = TOGGLE_H - 4;
        int knobOff = x + 2;
        int knobOn = x + TOGGLE_W - knobSize - 2;
        int knobX = knobOff + (int)((knobOn - knobOff) * anim);

        // Soft shadow one unit right and down from the knob, drawn before the knob so the knob
        // covers most of it.
        ctx.method_25294(knobX + 1, y + 3, knobX + knobSize + 1, y + knobSize + 3, alpha(0xFF000000, 20));
        roundedRect(ctx, knobX, y + 2, knobSize, knobSize, mix(0xFFA0A0B0, 0xFFFFFFFF, anim));
        ctx.method_25294(knobX + 2, y + 3, knobX + knobSize - 2, y + 4, alpha(0xFFFFFFFF, (int)(25 + 30 * anim)));
    }

    // ══════════════════════════════════════════
    //  SETTINGS PANEL (mod detail view)
    // ══════════════════════════════════════════
    private void drawSettingsPanel(class_332 ctx, int mx, int my, int accent, int accentAlt,
                                    int surface, int text, int muted, int cardBg) {
        // cy walks down the view: a 40-unit description card, a 10-unit gap, then an 18-unit
        // "SETTINGS" heading, 68 in all. handleSettingsClick starts at the same 68, which holds
        // because a mod opens only when it has settings.
        int x = contentX, y = contentY - (int) smoothScroll, w = contentW, cy = y;

        // Description card
        ctx.method_25294(x, cy, x + w, cy + 40, alpha(mix(surface, 0xFFFFFFFF, 0.03f), 220));
        border(ctx, x, cy, w, 40, alpha(0xFFFFFFFF, 10));
        ctx.method_25294(x, cy, x + 3, cy + 40, alpha(accent, 120));
        // The description is drawn untrimmed here; the scissor clips anything past the content
        // edge.
        ctx.method_51433(field_22793, selectedMod.description, x + 14, cy + 8, alpha(muted, 160), false);

        // Status
        boolean isOn = selectedMod.isEnabled();
        // A small 4 by 4 status square next to the state text.
        ctx.method_25294(x + 14, cy + 24, x + 18, cy + 28, isOn ? 0xFF55FF55 : 0xFFFF5555);
        ctx.method_51433(field_22793, isOn ? "Enabled" : "Disabled", x + 22, cy + 22,
                isOn ? alpha(accent, 200) : alpha(muted, 120), false);
        cy += 50;

        if (!selectedMod.getSettings().isEmpty()) {
            ctx.method_51433(field_22793, "SETTINGS", x + 4, cy, alpha(muted, 60), false);
            ctx.method_25294(x + field_22793.method_1727("SETTINGS") + 10, cy + 4, x + w, cy + 5, alpha(0xFFFFFFFF, 6));
            cy += 18;
        }

        for (ModDef.SettingDef setting : selectedMod.getSettings()) {
            cy = drawSetting(ctx, mx, my, x, cy, w, setting, accent, accentAlt, text, muted, cardBg);
        }

        // Adding smoothScroll back turns cy into the unscrolled content bottom; maxScroll is how
        // far that bottom reaches past the content rectangle.
        maxScroll = Math.max(0, cy + (int) smoothScroll - (contentY + contentH));
    }

    /**
     * Draws one row and returns the y below it. Heights are BOOL 30, numeric sliders 40, KEY 30,
     * and COLOR 30, plus 76 while its sliders are open. handleSettingsClick advances by exactly
     * these amounts.
     */
    private int drawSetting(class_332 ctx, int mx, int my, int x, int cy, int w,
                             ModDef.SettingDef setting, int accent, int accentAlt,
                             int text, int muted, int cardBg) {
        // Stripes alternate by the row's current y divided by 30, so the pattern shifts as the
        // view scrolls. A negative y gives a remainder of -1, which also counts as striped. Only
        // BOOL, COLOR and KEY rows draw the stripe.
        int settingBg = (cy / 30) % 2 == 0 ? 0 : alpha(0xFFFFFFFF, 4);

        switch (setting.type) {
            case BOOL -> {
                if (settingBg != 0) ctx.method_25294(x, cy, x + w, cy + 30, settingBg);
                ctx.method_51433(field_22793, setting.label, x + 14, cy + 10, text, false);

                // Falls back to the stored bool when updateToggleAnimations has not yet made an
                // entry for this key.
                float anim = toggleAnimations.getOrDefault(setting.key, Settings.getBool(setting.key) ? 1f : 0f);
                int toggleX = x + w - TOGGLE_W - 14;
                drawAnimatedToggle(ctx, mx, my, toggleX, cy + 6, anim, accent);
                cy += 30;
            }
            case INT -> cy = drawIntSlider(ctx, mx, my, x, cy, w, setting, accent, text, muted);
            case FLOAT -> cy = drawFloatSlider(ctx, mx, my, x, cy, w, setting, accent, text, muted);
            case DOUBLE -> cy = drawDoubleSlider(ctx, mx, my, x, cy, w, setting, accent, text, muted);
            case LONG -> cy = drawLongSlider(ctx, mx, my, x, cy, w, setting, accent, text, muted);
            case COLOR -> {
                boolean isEditing = editingColorKey != null && editingColorKey.equals(setting.key);
                String hexValue = Settings.getString(setting.key);
                // Colour strings that do not parse are shown with the white fallback given here.
                int colorVal = ColorConfigHelper.parseArgb(hexValue, "#FFFFFFFF");
                if (settingBg != 0) ctx.method_25294(x, cy, x + w, cy + 30, settingBg);
                ctx.method_51433(field_22793, setting.label, x + 14, cy + 10, text, false);

                roundedRect(ctx, x + 180, cy + 8, 18, 14, colorVal);
                border(ctx, x + 180, cy + 8, 18, 14, alpha(0xFFFFFFFF, 60));

                ctx.method_51433(field_22793, hexValue, x + 204, cy + 10, alpha(text, 160), false);

                // Edit/Done button, 40 by 16, 50 units in from the right; the same rectangle
                // toggles editing in handleSettingsClick.
                boolean editHov = contains(mx, my, x + w - 50, cy + 7, 40, 16);
                ctx.method_25294(x + w - 50, cy + 7, x + w - 10, cy + 23,
                        editHov ? alpha(accent, 50) : alpha(0xFFFFFFFF, 8));
                border(ctx, x + w - 50, cy + 7, 40, 16, alpha(accent, editHov ? 140 : 50));
                ctx.method_51433(field_22793, isEditing ? "Done" : "Edit",
                        x + w - 42, cy + 11, editHov ? text : muted, false);
                cy += 30;
                if (isEditing) {
                    // Only red, green and blue are shown; updateColorSliderValue keeps the stored
                    // alpha byte when it writes.
                    int r = (colorVal >>> 16) & 0xFF, g = (colorVal >>> 8) & 0xFF, b = colorVal & 0xFF;
                    // Each slider's track starts 20 units after x + 14, at x + 34, which is the
                    // trackX the click and drag code use. The steps of 24, 24 and 28 add up to the
                    // 76 extra units.
                    drawColorSlider(ctx, mx, my, x + 14, cy, "R", r, 0xFFFF4444, text, muted, setting.key, SliderChannel.RED); cy += 24;
                    drawColorSlider(ctx, mx, my, x + 14, cy, "G", g, 0xFF44FF44, text, muted, setting.key, SliderChannel.GREEN); cy += 24;
                    drawColorSlider(ctx, mx, my, x + 14, cy, "B", b, 0xFF4488FF, text, muted, setting.key, SliderChannel.BLUE); cy += 28;
                }
            }
            case KEY -> {
                // The stored value is a raw key code, named for display by KeyNameHelper;
                // method_25404 writes it.
                int keyCode = Settings.getInt(setting.key);
                String keyName = KeyNameHelper.getKeyName(keyCode);
                boolean isBinding = bindingSettingKey != null && bindingSettingKey.equals(setting.key);
                String keyText = isBinding ? "Press a key..." : keyName;

                if (settingBg != 0) ctx.method_25294(x, cy, x + w, cy + 30, settingBg);
                ctx.method_51433(field_22793, setting.label, x + 14, cy + 10, text, false);

                // The 120 by 18 key box at x + 200 is the same rectangle that starts binding in
                // handleSettingsClick.
                boolean hov = contains(mx, my, x + 200, cy + 7, 120, 18);
                ctx.method_25294(x + 200, cy + 7, x + 320, cy + 25,
                        hov ? alpha(0xFFFFFFFF, 15) : alpha(0xFF000000, 40));
                border(ctx, x + 200, cy + 7, 120, 18, isBinding ? alpha(accent, 180) : alpha(0xFFFFFFFF, 15));
                ctx.method_51433(field_22793, keyText, x + 208, cy + 12, isBinding ? accent : text, false);
                cy += 30;
            }
            // Other setting types draw nothing and take no height; the click handler likewise
            // skips them.
            default -> {}
        }
        return cy;
    }

    /**
     * The label sits at y + 4 and the track at y + 18. handleSettingsClick tests y + 16 with
     * height 16, so its hit band starts two units above the drawn knob.
     */
    private int drawIntSlider(class_332 ctx, int mx, int my, int x, int cy, int w,
                               ModDef.SettingDef setting, int accent, int text, int muted) {
        ctx.method_51433(field_22793, setting.label, x + 14, cy + 4, muted, false);
        // Casts truncate the double bounds toward zero, the same casts updateSliderValue uses when
        // writing.
        int min = (int) setting.min;
        int max = (int) setting.max;
        int value = Settings.getInt(setting.key);
        drawSlider(ctx, mx, my, x + 14, cy + 18, setting.key, value, min, max, accent, text, muted);
        cy += 40;
        return cy;
    }

    private int drawFloatSlider(class_332 ctx, int mx, int my, int x, int cy, int w,
                                 ModDef.SettingDef setting, int accent, int text, int muted) {
        ctx.method_51433(field_22793, setting.label, x + 14, cy + 4, muted, false);
        float min = (float) setting.min;
        float max = (float) setting.max;
        float value = Settings.getFloat(setting.key);
        // Rounds for display to two decimals: 0.456 becomes round(45.6) / 100 = 0.46.
        float displayVal = Math.round(value * 100) / 100f;
        drawSliderFloat(ctx, mx, my, x + 14, cy + 18, setting.key, value, min, max, accent, text, muted, displayVal);
        cy += 40;
        return cy;
    }

    private int drawDoubleSlider(class_332 ctx, int mx, int my, int x, int cy, int w,
                                  ModDef.SettingDef setting, int accent, int text, int muted) {
        ctx.method_51433(field_22793, setting.label, x + 14, cy + 4, muted, false);
        double min = setting.min;
        double max = setting.max;
        double value = Settings.getDouble(setting.key);
        double displayVal = Math.round(value * 100) / 100.0;
        drawSliderDouble(ctx, mx, my, x + 14, cy + 18, setting.key, value, min, max, accent, text, muted, displayVal);
        cy += 40;
        return cy;
    }

    private int drawLongSlider(class_332 ctx, int mx, int my, int x, int cy, int w,
                                ModDef.SettingDef setting, int accent, int text, int muted) {
        ctx.method_51433(field_22793, setting.label, x + 14, cy + 4, muted, false);
        long min = (long) setting.min;
        long max = (long) setting.max;
        long value = Settings.getLong(setting.key);
        drawSliderLong(ctx, mx, my, x + 14, cy + 18, setting.key, value, min, max, accent, text, muted);
        cy += 40;
        return cy;
    }

    /**
     * Places the knob at value's fraction of the range; the denominator is at least 1, so equal
     * bounds do not divide by zero. Example: min 0, max 10, value 5 gives ratio 0.5 and a knob at
     * x + 90.
     */
    private void drawSlider(class_332 ctx, int mx, int my, int x, int y, String key,
                             int value, int min, int max, int accent, int text, int muted) {
        float ratio = (float) (value - min) / Math.max(1, max - min);
        int knobX = x + Math.round(ratio * SLIDER_TRACK_W);
        // The hover area is 8 units wider than the track, matching the click area.
        boolean hov = contains(mx, my, x, y - 2, SLIDER_TRACK_W + 8, 16);
        // Track
        ctx.method_25294(x, y + 5, x + SLIDER_TRACK_W, y + 9, alpha(0xFFFFFFFF, hov ? 20 : 12));
        // Filled area
        ctx.method_25294(x, y + 5, knobX, y + 9, alpha(accent, 180));
        // Knob
        roundedRect(ctx, knobX - 4, y + 2, 8, 12, alpha(accent, 230));
        // A short light line across the top of the knob; the float, double and long variants do
        // not draw it.
        ctx.method_25294(knobX - 2, y + 3, knobX + 2, y + 4, alpha(0xFFFFFFFF, 40));
        // Value label
        ctx.method_51433(field_22793, String.valueOf(value), x + SLIDER_TRACK_W + 10, y + 2, text, false);
    }

    private void drawSliderFloat(class_332 ctx, int mx, int my, int x, int y, String key,
                                  float value, float min, float max, int accent, int text, int muted, float display) {
        // The range is floored at 0.001 so equal bounds do not divide by zero.
        float ratio = (value - min) / Math.max(0.001f, max - min);
        int knobX = x + Math.round(ratio * SLIDER_TRACK_W);
        boolean hov = contains(mx, my, x, y - 2, SLIDER_TRACK_W + 8, 16);
        ctx.method_25294(x, y + 5, x + SLIDER_TRACK_W, y + 9, alpha(0xFFFFFFFF, hov ? 20 : 12));
        ctx.method_25294(x, y + 5, knobX, y + 9, alpha(accent, 180));
        roundedRect(ctx, knobX - 4, y + 2, 8, 12, alpha(accent, 230));
        // String.format uses the default locale, so the decimal separator follows the system
        // setting.
        ctx.method_51433(field_22793, String.format("%.2f", display), x + SLIDER_TRACK_W + 10, y + 2, text, false);
    }

    private void drawSliderDouble(class_332 ctx, int mx, int my, int x, int y, String key,
                                   double value, double min, double max, int accent, int text, int muted, double display) {
        double ratio = (value - min) / Math.max(0.001, max - min);
        // The ratio is narrowed to float only to position the knob; the stored value stays double.
        int knobX = x + Math.round((float) ratio * SLIDER_TRACK_W);
        boolean hov = contains(mx, my, x, y - 2, SLIDER_TRACK_W + 8, 16);
        ctx.method_25294(x, y + 5, x + SLIDER_TRACK_W, y + 9, alpha(0xFFFFFFFF, hov ? 20 : 12));
        ctx.method_25294(x, y + 5, knobX, y + 9, alpha(accent, 180));
        roundedRect(ctx, knobX - 4, y + 2, 8, 12, alpha(accent, 230));
        ctx.method_51433(field_22793, String.format("%.2f", display), x + SLIDER_TRACK_W + 10, y + 2, text, false);
    }

    private void drawSliderLong(class_332 ctx, int mx, int my, int x, int y, String key,
                                 long value, long min, long max, int accent, int text, int muted) {
        // The subtraction runs in long before the cast to float, so wide ranges only lose
        // precision in the knob position.
        float ratio = (float) (value - min) / Math.max(1L, max - min);
        int knobX = x + Math.round(ratio * SLIDER_TRACK_W);
        boolean hov = contains(mx, my, x, y - 2, SLIDER_TRACK_W + 8, 16);
        ctx.method_25294(x, y + 5, x + SLIDER_TRACK_W, y + 9, alpha(0xFFFFFFFF, hov ? 20 : 12));
        ctx.method_25294(x, y + 5, knobX, y + 9, alpha(accent, 180));
        roundedRect(ctx, knobX - 4, y + 2, 8, 12, alpha(accent, 230));
        ctx.method_51433(field_22793, String.valueOf(value), x + SLIDER_TRACK_W + 10, y + 2, text, false);
    }

    // ══════════════════════════════════════════
    //  THEME EDITOR
    // ══════════════════════════════════════════
    private void drawThemeEditor(class_332 ctx, int mx, int my, int accent, int accentAlt,
                                  int surface, int text, int muted) {
        // The theme view ignores scrolling and uses fixed offsets: presets from y + 16 every 34
        // units, then 28 more to the slots, 34 to the sliders (spaced 26), and 118 past that to
        // the transparency track. handleThemeClick repeats each offset.
        int x = contentX, y = contentY, w = contentW;

        ctx.method_51433(field_22793, "PRESETS", x + 4, y, alpha(muted, 60), false);
        int py = y + 16;

        for (int i = 0; i < THEME_PRESETS.length; i++) {
            String[] preset = THEME_PRESETS[i];
            // Each preset string is passed as its own fallback.
            int presetAccent = ColorConfigHelper.parseArgb(preset[0], preset[0]);
            int presetAccentAlt = ColorConfigHelper.parseArgb(preset[1], preset[1]);
            int presetSurface = ColorConfigHelper.parseArgb(preset[2], preset[2]);
            int presetText = ColorConfigHelper.parseArgb(preset[3], preset[3]);

            boolean hov = contains(mx, my, x, py, w, 30);
            ctx.method_25294(x, py, x + w, py + 30, hov ? alpha(presetAccent, 18) : alpha(0xFFFFFFFF, 4));
            border(ctx, x, py, w, 30, hov ? alpha(presetAccent, 80) : alpha(0xFFFFFFFF, 8));

            ctx.method_51433(field_22793, THEME_NAMES[i], x + 14, py + 10, text, false);

            // Four swatches spaced 16 apart, ending near the right edge of the row.
            int swX = x + w - 74;
            drawSwatch(ctx, swX, py + 9, presetAccent);
            drawSwatch(ctx, swX + 16, py + 9, presetAccentAlt);
            drawSwatch(ctx, swX + 32, py + 9, presetSurface);
            drawSwatch(ctx, swX + 48, py + 9, presetText);

            if (hov) {
                // "Apply" is only a hover hint; a click anywhere in the row applies the preset.
                ctx.method_51433(field_22793, "Apply", x + w - 130, py + 10, alpha(accent, 180), false);
            }

            py += 34;
        }

        py += 12;
        ctx.method_51433(field_22793, "CUSTOM COLORS", x + 4, py, alpha(muted, 60), false);
        py += 16;

        int slotX = x;
        for (ThemeSlot slot : ThemeSlot.values()) {
            // Slot buttons are 76 wide with 8-unit gaps, so each steps 84 to the right, the stride
            // handleThemeClick uses.
            int slotW = 76;
            boolean sel = selectedThemeSlot == slot;
            boolean hov = contains(mx, my, slotX, py, slotW, 24);
            // Each slot's swatch is read from Settings through colorValue, so it shows the live
            // colour.
            int swatch = slot.colorValue();

            ctx.method_25294(slotX, py, slotX + slotW, py + 24,
                    sel ? alpha(swatch, 30) : hov ? alpha(0xFFFFFFFF, 8) : alpha(0xFF000000, 40));
            border(ctx, slotX, py, slotW, 24, sel ? alpha(swatch, 150) : alpha(0xFFFFFFFF, 10));
            drawSwatch(ctx, slotX + 8, py + 7, swatch);
            ctx.method_51433(field_22793, slot.label, slotX + 24, py + 8, sel ? text : muted, false);

            slotX += slotW + 8;
        }

        py += 34;

        // The sliders show the selected slot's current channels; dragging writes them back through
        // updateChannel.
        int colorVal = selectedThemeSlot.colorValue();
        int r = (colorVal >>> 16) & 0xFF, g = (colorVal >>> 8) & 0xFF, b = colorVal & 0xFF;
        drawThemeSlider(ctx, mx, my, x + 14, py, "R", r, SliderChannel.RED, 0xFFFF4444, text, muted);
        drawThemeSlider(ctx, mx, my, x + 14, py + 26, "G", g, SliderChannel.GREEN, 0xFF44FF44, text, muted);
        drawThemeSlider(ctx, mx, my, x + 14, py + 52, "B", b, SliderChannel.BLUE, 0xFF4488FF, text, muted);

        py += 82;
        // Shows the stored string as it is, not a reformatted value.
        ctx.method_51433(field_22793, "Hex: " + selectedThemeSlot.colorString(), x + 14, py, alpha(muted, 120), false);

        py += 20;
        ctx.method_51433(field_22793, "UI TRANSPARENCY", x + 4, py, alpha(muted, 60), false);
        py += 16;
        // Read unclamped here, unlike in method_25394; the click and drag code only ever write
        // 0..1.
        float curOpacity = Settings.getFloat("ui.transparency");
        int trackX = x + 14, trackY = py, trackW = SLIDER_TRACK_W;
        // Knob at opacity × 180: 0.75 puts it 135 units in.
        int knobX = trackX + Math.round(curOpacity * trackW);
        boolean hov = contains(mx, my, trackX, trackY, trackW, 16);
        ctx.method_25294(trackX, trackY + 5, trackX + trackW, trackY + 9, alpha(0xFFFFFFFF, hov ? 20 : 12));
        ctx.method_25294(trackX, trackY + 5, knobX, trackY + 9, alpha(accent, 180));
        roundedRect(ctx, knobX - 4, trackY + 2, 8, 12, alpha(accent, 230));
        // Shown as a whole percentage: 0.75 becomes "75%".
        ctx.method_51433(field_22793, String.format("%.0f%%", curOpacity * 100), trackX + trackW + 10, trackY + 2, text, false);

        py += 30;
        // The small mock panel uses the colours resolved this frame, so preset and slider changes
        // show up right away.
        drawMiniPreview(ctx, x, py, accent, accentAlt, surface, text);
    }

    /**
     * The track starts 20 units after the channel letter; value 128 gives 128 / 255 ≈ 0.502 and a
     * knob about 90 units in.
     */
    private void drawThemeSlider(class_332 ctx, int mx, int my, int x, int y, String label,
                                  int value, SliderChannel channel, int tint, int text, int muted) {
        ctx.method_51433(field_22793, label, x, y + 3, alpha(muted, 120), true);
        int trackX = x + 20, trackW = SLIDER_TRACK_W;
        float ratio = value / 255f;
        int knobX = trackX + Math.round(ratio * trackW);
        boolean hov = contains(mx, my, trackX, y, trackW, 16);
        ctx.method_25294(trackX, y + 5, trackX + trackW, y + 9, alpha(tint, hov ? 80 : 50));
        ctx.method_25294(trackX, y + 5, knobX, y + 9, alpha(tint, 180));
        roundedRect(ctx, knobX - 4, y + 1, 8, 12, alpha(tint, 230));
        ctx.method_51433(field_22793, String.valueOf(value), trackX + trackW + 10, y + 3, text, false);
    }

    /**
     * Same geometry as drawThemeSlider, so the x + 34 track origin holds for both slider groups.
     */
    private void drawColorSlider(class_332 ctx, int mx, int my, int x, int y, String label,
                                  int value, int tint, int text, int muted, String settingKey, SliderChannel channel) {
        ctx.method_51433(field_22793, label, x, y + 3, alpha(muted, 120), true);
        int trackX = x + 20, trackW = SLIDER_TRACK_W;
        float ratio = value / 255f;
        int knobX = trackX + Math.round(ratio * trackW);
        boolean hov = contains(mx, my, trackX, y, trackW, 16);
        ctx.method_25294(trackX, y + 5, trackX + trackW, y + 9, alpha(tint, hov ? 80 : 50));
        ctx.method_25294(trackX, y + 5, knobX, y + 9, alpha(tint, 180));
        roundedRect(ctx, knobX - 4, y + 1, 8, 12, alpha(tint, 230));
        ctx.method_51433(field_22793, String.valueOf(value), trackX + trackW + 10, y + 3, text, false);
    }

    /**
     * A 10 by 10 colour chip with a faint white outline.
     */
    private void drawSwatch(class_332 ctx, int x, int y, int color) {
        roundedRect(ctx, x, y, 10, 10, color);
        border(ctx, x, y, 10, 10, alpha(0xFFFFFFFF, 40));
    }

    /**
     * Draws a fixed 120 by 36 mock card in the given colours: a top bar, an icon block and two
     * text lines.
     */
    private void drawMiniPreview(class_332 ctx, int x, int y, int accent, int accentAlt, int surface, int text) {
        ctx.method_25294(x, y, x + 120, y + 36, surface);
        border(ctx, x, y, 120, 36, alpha(0xFFFFFFFF, 12));
        ctx.method_25294(x, y, x + 120, y + 2, alpha(accent, 140));
        ctx.method_25294(x + 8, y + 10, x + 28, y + 28, alpha(accent, 100));
        ctx.method_25294(x + 36, y + 12, x + 108, y + 16, alpha(text, 30));
        ctx.method_25294(x + 36, y + 20, x + 90, y + 24, alpha(accent, 60));
    }

    // ══════════════════════════════════════════
    //  INPUT HANDLING
    // ══════════════════════════════════════════
    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Only the left button is handled here. The order is sidebar, header, the content bounds
        // check, then the current view. Every left click passes through the sidebar handler first,
        // and that handler clears search focus.
        if (button != 0) return super.method_25402(mx, my, button);

        // Sidebar clicks
        if (handleSidebarClick(mx, my)) return true;

        // Header clicks
        if (handleHeaderClick(mx, my)) return true;

        // Content area
        if (mx < contentX || mx > contentX + contentW || my < contentY || my > contentY + contentH)
            return super.method_25402(mx, my, button);

        // Dispatch follows the same precedence as drawing, so a click reaches the view that is on
        // screen.
        if (selectedMod != null) {
            if (handleSettingsClick(mx, my)) return true;
        } else if ("THEME".equals(selectedCategory)) {
            if (handleThemeClick(mx, my)) return true;
        } else {
            if (handleGridClick(mx, my)) return true;
        }

        return super.method_25402(mx, my, button);
    }

    /**
     * The rectangles repeat drawSidebar's layout. Any left click outside the search box clears
     * search focus, including clicks in the content area.
     */
    private boolean handleSidebarClick(double mx, double my) {
        int sx = panelX, sy = panelY, sw = SIDEBAR_WIDTH;

        // Search bar
        int searchX = sx + 12, searchY = sy + 36, searchW = sw - 24;
        // Clear search button. It lies inside the box at its right end, so it is tested first.
        if (!searchQuery.isEmpty()) {
            // Clearing resets the scroll and the cache, and returns before the box test, so the
            // box does not take focus.
            int clearX = searchX + searchW - 18;
            if (contains(mx, my, clearX, searchY + 4, 14, SEARCH_HEIGHT - 8)) {
                searchQuery = "";
                scrollOffset = 0;
                invalidateModCache();
                return true;
            }
        }

        if (contains(mx, my, searchX, searchY, searchW, SEARCH_HEIGHT)) {
            searchFocused = true;
            return true;
        }
        // Reached for any click outside the box, before the category test.
        searchFocused = false;

        // Categories
        int navY = sy + (searchQuery.isEmpty() ? 74 : 84) + 16;
        // The start is 74 or 84 plus the 16-unit heading, the same as drawSidebar; each row is 28
        // units tall.
        for (String cat : ModRegistry.categories()) {
            if (contains(mx, my, sx + 6, navY, sw - 12, 28)) {
                selectedCategory = cat;
                selectedMod = null;
                scrollOffset = 0;
                // Both scroll values are zeroed, so the new category shows at the top with no
                // scroll animation. Pending key binding and colour or theme drags are dropped too.
                smoothScroll = 0;
                bindingSettingKey = null;
                editingColorKey = null;
                activeColorSlider = SliderChannel.NONE;
                activeThemeSlider = SliderChannel.NONE;
                return true;
            }
            navY += 28;
        }
        return false;
    }

    /**
     * Hit tests repeat drawHeader's rectangles for whichever header layout is showing.
     */
    private boolean handleHeaderClick(double mx, double my) {
        int hy = panelY + 6;

        if (selectedMod != null) {
            // Back button
            if (contains(mx, my, contentX, hy + 4, 50, 22)) {
                // Leaving the mod view clears its binding and colour-edit state, and resets scroll
                // for the grid.
                selectedMod = null;
                scrollOffset = 0;
                smoothScroll = 0;
                bindingSettingKey = null;
                editingColorKey = null;
                activeColorSlider = SliderChannel.NONE;
                return true;
            }
            // Toggle
            int tx = contentX + contentW - TOGGLE_W - 4;
            int ty = hy + 9;
            if (contains(mx, my, tx, ty, TOGGLE_W, TOGGLE_H)) {
                // The mod's state changes, then the cache is cleared and the config saved right
                // away.
                selectedMod.toggleEnabled();
                invalidateModCache();
                JusticeConfig.save(field_22787);
                return true;
            }
        } else {
            // Move HUD and close buttons
            int btnY = hy + 4;
            int closeX = contentX + contentW - 50;
            int hudX = closeX - 74;

            if (contains(mx, my, hudX, btnY, 66, 22)) {
                // Passes a new MoveHudScreen to field_22787.method_1507.
                field_22787.method_1507(new MoveHudScreen());
                return true;
            }
            if (contains(mx, my, closeX, btnY, 50, 22)) {
                method_25419();
                return true;
            }
        }
        return false;
    }

    /**
     * Hit tests use scrollOffset, while drawing uses smoothScroll, so during a scroll animation
     * the clickable card positions run ahead of the drawn ones.
     */
    private boolean handleGridClick(double mx, double my) {
        List<ModDef> mods = getVisibleMods();
        int cardW = (contentW - CARD_GAP) / CARD_COLS;

        for (int i = 0; i < mods.size(); i++) {
            int col = i % CARD_COLS, row = i / CARD_COLS;
            int cx = contentX + col * (cardW + CARD_GAP);
            int cy = contentY + row * (CARD_HEIGHT + CARD_GAP) - scrollOffset;

            // Cards wholly outside the content band cannot be clicked, as in drawModGrid's
            // culling.
            if (cy + CARD_HEIGHT < contentY || cy > contentY + contentH) continue;

            ModDef mod = mods.get(i);

            // Toggle button
            int toggleX = cx + cardW - TOGGLE_W - 10;
            int toggleY = cy + (CARD_HEIGHT - TOGGLE_H) / 2;
            // The toggle is tested first. It saves immediately and returns, so the card-body test
            // below never sees that click.
            if (contains(mx, my, toggleX, toggleY, TOGGLE_W, TOGGLE_H)) {
                mod.toggleEnabled();
                invalidateModCache();
                JusticeConfig.save(field_22787);
                return true;
            }

            // Settings gear button
            if (!mod.getSettings().isEmpty()) {
                int gearX = cx + cardW - TOGGLE_W - 30;
                // The gear area lies inside the card-body rectangle; both open the same settings
                // view.
                if (contains(mx, my, gearX - 4, cy + CARD_HEIGHT / 2 - 8, 20, 16)) {
                    selectedMod = mod;
                    scrollOffset = 0;
                    smoothScroll = 0;
                    return true;
                }
            }

            // Card body → open settings
            if (contains(mx, my, cx, cy, cardW - TOGGLE_W - 20, CARD_HEIGHT)) {
                // The card body is cardW minus 58 wide, which leaves out the toggle. It opens
                // settings only for mods that have them; otherwise the loop goes on to the next
                // card.
                if (!mod.getSettings().isEmpty()) {
                    selectedMod = mod;
                    scrollOffset = 0;
                    smoothScroll = 0;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds drawSettingsPanel's layout from scrollOffset. Each case must advance y exactly as
     * drawSetting does, or every later row's hit area drifts.
     */
    private boolean handleSettingsClick(double mx, double my) {
        int x = contentX, y = contentY - scrollOffset;
        // Skips the description card, gap and heading: 40 + 10 + 18.
        y += 68;

        List<ModDef.SettingDef> settings = selectedMod.getSettings();
        for (ModDef.SettingDef setting : settings) {
            switch (setting.type) {
                case BOOL -> {
                    int toggleX = x + contentW - TOGGLE_W - 14;
                    if (contains(mx, my, toggleX, y + 6, TOGGLE_W, TOGGLE_H)) {
                        Settings.toggleBool(setting.key);
                        JusticeConfig.save(field_22787);
                        return true;
                    }
                    y += 30;
                }
                // The hit band is y + 16 with height 16, as in the draw code. A press starts the
                // drag and sets the value at once, so a plain click moves the knob.
                case INT, FLOAT, DOUBLE, LONG -> {
                    int trackX = x + 14;
                    if (contains(mx, my, trackX, y + 16, SLIDER_TRACK_W + 8, 16)) {
                        // The drag records the key; method_25403 looks the setting up again by
                        // that key on each move.
                        activeDrag = new SliderDrag(setting.key, setting.type, setting.min, setting.max);
                        updateSliderValue(mx, trackX, setting);
                        return true;
                    }
                    y += 40;
                }
                case COLOR -> {
                    boolean isEditing = editingColorKey != null && editingColorKey.equals(setting.key);
                    // Edit/Done toggles the open editor; opening one closes any other, since only
                    // one key is stored.
                    if (contains(mx, my, x + contentW - 50, y + 7, 40, 16)) {
                        editingColorKey = isEditing ? null : setting.key;
                        activeColorSlider = SliderChannel.NONE;
                        return true;
                    }
                    // isEditing was read before this click, so the layout matches the frame that
                    // was drawn.
                    y += 30;
                    if (isEditing) {
                        // x + 14 for the slider plus 20 for the channel letter, the same origin
                        // the draw and drag code use.
                        int trackX = x + 34;
                        if (contains(mx, my, trackX, y, SLIDER_TRACK_W, 16)) {
                            activeColorSlider = SliderChannel.RED;
                            updateColorSliderValue(mx, trackX, setting.key);
                            return true;
                        }
                        y += 24;
                        if (contains(mx, my, trackX, y, SLIDER_TRACK_W, 16)) {
                            activeColorSlider = SliderChannel.GREEN;
                            updateColorSliderValue(mx, trackX, setting.key);
                            return true;
                        }
                        y += 24;
                        if (contains(mx, my, trackX, y, SLIDER_TRACK_W, 16)) {
                            activeColorSlider = SliderChannel.BLUE;
                            updateColorSliderValue(mx, trackX, setting.key);
                            return true;
                        }
                        // 24 + 24 + 28 = 76, matching drawSetting's extra height for an open
                        // colour editor.
                        y += 28;
                    }
                }
                case KEY -> {
                    // Binding starts here; the next key press is taken by method_25404.
                    if (contains(mx, my, x + 200, y + 7, 120, 18)) {
                        bindingSettingKey = setting.key;
                        return true;
                    }
                    y += 30;
                }
            }
        }
        return false;
    }

    /**
     * Each step repeats drawThemeEditor's offsets; any layout change there must be made here too.
     */
    private boolean handleThemeClick(double mx, double my) {
        int x = contentX, y = contentY, w = contentW;
        int py = y + 16;

        for (int i = 0; i < THEME_PRESETS.length; i++) {
            if (contains(mx, my, x, py, w, 30)) {
                applyPreset(i);
                return true;
            }
            py += 34;
        }

        // 12-unit gap plus the 16-unit "CUSTOM COLORS" heading.
        py += 12 + 16;

        int slotX = x;
        for (ThemeSlot slot : ThemeSlot.values()) {
            if (contains(mx, my, slotX, py, 76, 24)) {
                selectedThemeSlot = slot;
                return true;
            }
            // 76 wide plus the 8-unit gap.
            slotX += 84;
        }

        // Same 34-unit step as the draw code, down to the R slider row.
        py += 34;

        int trackX = x + 34;
        if (contains(mx, my, trackX, py, SLIDER_TRACK_W, 16)) {
            activeThemeSlider = SliderChannel.RED;
            updateThemeSlider(mx, trackX);
            return true;
        }
        if (contains(mx, my, trackX, py + 26, SLIDER_TRACK_W, 16)) {
            activeThemeSlider = SliderChannel.GREEN;
            updateThemeSlider(mx, trackX);
            return true;
        }
        if (contains(mx, my, trackX, py + 52, SLIDER_TRACK_W, 16)) {
            activeThemeSlider = SliderChannel.BLUE;
            updateThemeSlider(mx, trackX);
            return true;
        }

        // UI transparency slider handling
        int transparencyTrackX = x + 14;
        // Sliders occupy 82, then 20 for the hex line and 16 for the heading: 118 below the R row.
        int transparencyY = py + 82 + 20 + 16;
        if (contains(mx, my, transparencyTrackX, transparencyY, SLIDER_TRACK_W, 16)) {
            draggingTransparency = true;
            // Clamped fraction of the track: a click 45 units in gives 45 / 180 = 0.25.
            float ratio = Math.max(0f, Math.min(1f, (float)(mx - transparencyTrackX) / SLIDER_TRACK_W));
            Settings.setFloat("ui.transparency", ratio);
            return true;
        }

        return false;
    }

    /**
     * Drags are tried in a fixed order. Each requires its own view to be showing, so a drag that
     * outlives a view switch does nothing until release.
     */
    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        if (button == 0) {
            // Uses contentX + 14, the same track origin as the click; the mouse may move past
            // either end because the ratio is clamped.
            if (draggingTransparency && "THEME".equals(selectedCategory)) {
                int transparencyTrackX = contentX + 14;
                float ratio = Math.max(0f, Math.min(1f, (float)(mx - transparencyTrackX) / SLIDER_TRACK_W));
                Settings.setFloat("ui.transparency", ratio);
                return true;
            }
            if (activeThemeSlider != SliderChannel.NONE && "THEME".equals(selectedCategory)) {
                int trackX = contentX + 34;
                updateThemeSlider(mx, trackX);
                return true;
            }
            // Both editingColorKey and selectedMod must be set; moving through other views leaves
            // this drag idle.
            if (activeColorSlider != SliderChannel.NONE && editingColorKey != null && selectedMod != null) {
                int trackX = contentX + 34;
                updateColorSliderValue(mx, trackX, editingColorKey);
                return true;
            }
            if (activeDrag != null && selectedMod != null) {
                int trackX = contentX + 14;
                // findSetting returns null if the key is not in the open mod, and
                // updateSliderValue then ignores the move.
                updateSliderValue(mx, trackX, findSetting(activeDrag.key));
                return true;
            }
        }
        return super.method_25403(mx, my, button, dx, dy);
    }

    /**
     * Any left release ends all drags. Numeric and transparency drags trigger one save here.
     */
    @Override
    public boolean method_25406(double mx, double my, int button) {
        if (button == 0) {
            activeThemeSlider = SliderChannel.NONE;
            activeColorSlider = SliderChannel.NONE;
            // Numeric sliders and the transparency slider write Settings on every move but save
            // once, on release. Theme and color sliders save on every move.
            if (activeDrag != null || draggingTransparency) JusticeConfig.save(field_22787);
            activeDrag = null;
            draggingTransparency = false;
        }
        return super.method_25406(mx, my, button);
    }

    @Override
    public boolean method_25401(double mx, double my, double hAmount, double vAmount) {
        if (mx >= contentX && mx <= contentX + contentW && my >= contentY && my <= contentY + contentH) {
            // Subtracts so scrolling the wheel up lowers the offset: vAmount 1.0 moves 22 units
            // up. maxScroll is the value from the last frame drawn.
            scrollOffset = clamp(scrollOffset - (int)(vAmount * SCROLL_SPEED), 0, maxScroll);
            return true;
        }
        return super.method_25401(mx, my, hAmount, vAmount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While binding, every key is consumed. Escape cancels and leaves the old value; any other
        // key is stored.
        if (bindingSettingKey != null) {
            if (keyCode != GLFW.GLFW_KEY_ESCAPE) {
                // The raw keyCode is stored; drawSetting names it through KeyNameHelper.
                Settings.setInt(bindingSettingKey, keyCode);
                JusticeConfig.save(field_22787);
            }
            bindingSettingKey = null;
            return true;
        }

        // Search field input
        if (searchFocused) {
            // Removes the last character; Backspace on an empty query falls through to super.
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !searchQuery.isEmpty()) {
                searchQuery = searchQuery.substring(0, searchQuery.length() - 1);
                scrollOffset = 0;
                invalidateModCache();
                return true;
            }
            // Escape only drops focus here and is consumed, so it does not reach super; without
            // focus it goes to super.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                searchFocused = false;
                return true;
            }
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Only printable ASCII from 32 to 126 is appended; everything else goes to super.
        if (searchFocused && chr >= 32 && chr < 127) {
            searchQuery += chr;
            scrollOffset = 0;
            invalidateModCache();
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25420(class_332 ctx, int mx, int my, float delta) {}

    public void method_52752(class_332 ctx) {}

    // ══════════════════════════════════════════
    //  HELPERS
    // ══════════════════════════════════════════
    private void updateThemeSlider(double mx, int trackX) {
        // Maps the mouse position to 0..255 and rounds: 90 units into the track gives 90 / 180 ×
        // 255 = 127.5, which becomes 128. Saves on every move, not only on release.
        int val = clamp((int) Math.round((mx - trackX) / SLIDER_TRACK_W * 255), 0, 255);
        // With activeThemeSlider NONE, updateChannel returns without writing, but the save below
        // still runs.
        selectedThemeSlot.updateChannel(activeThemeSlider, val);
        JusticeConfig.save(field_22787);
    }

    /**
     * Replaces one channel of the stored colour and keeps its alpha; with no active channel it
     * returns before writing or saving.
     */
    private void updateColorSliderValue(double mx, int trackX, String settingKey) {
        int val = clamp((int) Math.round((mx - trackX) / SLIDER_TRACK_W * 255), 0, 255);
        String hexValue = Settings.getString(settingKey);
        int current = ColorConfigHelper.parseArgb(hexValue, "#FFFFFFFF");
        int a = (current >>> 24) & 0xFF, r = (current >>> 16) & 0xFF, g = (current >>> 8) & 0xFF, b = current & 0xFF;
        switch (activeColorSlider) {
            case RED -> r = val;
            case GREEN -> g = val;
            case BLUE -> b = val;
            case NONE -> { return; }
        }
        // Written back as "#AARRGGBB" through toHex, the same form the slot sliders use.
        Settings.setString(settingKey, toHex((a << 24) | (r << 16) | (g << 8) | b));
        JusticeConfig.save(field_22787);
    }

    /**
     * Clamps the mouse position to the track and scales into min..max. INT and LONG truncate, so
     * with range 0..10 a ratio of 0.99 stores 9, and max is reached only at the right end. The
     * value is written to Settings but not saved here.
     */
    private void updateSliderValue(double mx, int trackX, ModDef.SettingDef setting) {
        if (setting == null) return;
        double ratio = Math.max(0, Math.min(1, (mx - trackX) / SLIDER_TRACK_W));
        switch (setting.type) {
            case INT -> {
                int min = (int) setting.min, max = (int) setting.max;
                Settings.setInt(setting.key, (int) (min + ratio * (max - min)));
            }
            case FLOAT -> {
                float min = (float) setting.min, max = (float) setting.max;
                Settings.setFloat(setting.key, (float) (min + ratio * (max - min)));
            }
            case DOUBLE -> {
                double min = setting.min, max = setting.max;
                Settings.setDouble(setting.key, min + ratio * (max - min));
            }
            case LONG -> {
                long min = (long) setting.min, max = (long) setting.max;
                Settings.setLong(setting.key, (long) (min + ratio * (max - min)));
            }
        }
    }

    /**
     * Linear search of the open mod's settings; null when no mod is open or the key is not found.
     */
    private ModDef.SettingDef findSetting(String key) {
        if (selectedMod == null) return null;
        for (ModDef.SettingDef setting : selectedMod.getSettings())
            if (setting.key.equals(key)) return setting;
        return null;
    }

    /**
     * Writes all four colour keys and saves; method_25394 sees the changed strings and reparses
     * them on the next frame.
     */
    private void applyPreset(int index) {
        String[] preset = THEME_PRESETS[index];
        Settings.setString("ui.accent-color", preset[0]);
        Settings.setString("ui.accent-alt-color", preset[1]);
        Settings.setString("ui.surface-color", preset[2]);
        Settings.setString("ui.text-color", preset[3]);
        JusticeConfig.save(field_22787);
    }

    /**
     * The list is cached by category and query, and the cache is also cleared after toggles and
     * query edits. With no query the registry's list is returned as it is. With a query, mods
     * whose name or description contains it, ignoring case, are kept in registry order.
     */
    private List<ModDef> getVisibleMods() {
        if (cachedVisibleMods != null && selectedCategory.equals(cachedCategory) && searchQuery.equals(cachedSearchQuery)) {
            return cachedVisibleMods;
        }
        
        cachedCategory = selectedCategory;
        cachedSearchQuery = searchQuery;
        
        List<ModDef> allMods;
        if ("ALL".equals(selectedCategory)) {
            allMods = ModRegistry.all();
        } else if ("THEME".equals(selectedCategory)) {
            // The theme category has no cards, so hover fades, grid clicks and the sidebar count
            // all see an empty list.
            cachedVisibleMods = List.of();
            return cachedVisibleMods;
        } else {
            allMods = ModRegistry.byCategory(selectedCategory);
        }
        
        if (searchQuery.isEmpty()) {
            cachedVisibleMods = allMods;
            return cachedVisibleMods;
        }
        // Lower-cases with the default locale on both sides before the substring match.
        String lower = searchQuery.toLowerCase();
        List<ModDef> filtered = new ArrayList<>();
        for (ModDef m : allMods) {
            if (m.name.toLowerCase().contains(lower) || m.description.toLowerCase().contains(lower))
                filtered.add(m);
        }
        cachedVisibleMods = filtered;
        return cachedVisibleMods;
    }
    
    private void invalidateModCache() {
        cachedVisibleMods = null;
    }

    /**
     * Edges are inclusive: a box of width w accepts w + 1 positions along x, and the same along y.
     */
    private boolean contains(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    private static int color(String hex, String fallback) {
        return ColorConfigHelper.parseArgb(hex, fallback);
    }

    /**
     * Replaces the alpha byte with a clamped to 0..255 and keeps the RGB; alpha(0xFFFFFFFF, 300)
     * yields full alpha.
     */
    private static int alpha(int color, int a) {
        return (clamp(a, 0, 255) << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Linear blend per channel, alpha included, with t clamped to 0..1 and results truncated:
     * halfway from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F.
     */
    private static int mix(int a, int b, float t) {
        float c = Math.max(0f, Math.min(1f, t));
        int aa = (a >>> 24) & 0xFF, ar = (a >>> 16) & 0xFF, ag = (a >>> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >>> 24) & 0xFF, br = (b >>> 16) & 0xFF, bg = (b >>> 8) & 0xFF, bb = b & 0xFF;
        return ((int)(aa + (ba - aa) * c) << 24) | ((int)(ar + (br - ar) * c) << 16)
                | ((int)(ag + (bg - ag) * c) << 8) | (int)(ab + (bb - ab) * c);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Eight uppercase hex digits after "#", alpha first. %X prints a negative int's bits as
     * unsigned, so full alpha stays "FF".
     */
    private static String toHex(int color) {
        return String.format("#%08X", color);
    }

    static void border(class_332 ctx, int x, int y, int w, int h, int color) {
        HudRenderer.drawBorder(ctx, x, y, w, h, color);
    }

    /**
     * Leaves out the four corner pixels by drawing a top row and a bottom row inset one unit, plus
     * a full-width middle band. At heights under 2 the middle band is empty.
     */
    static void roundedRect(class_332 ctx, int x, int y, int w, int h, int color) {
        ctx.method_25294(x + 1, y, x + w - 1, y + 1, color);
        ctx.method_25294(x, y + 1, x + w, y + h - 1, color);
        ctx.method_25294(x + 1, y + h - 1, x + w - 1, y + h, color);
    }

    // ── Inner types ──
    private static class SliderDrag {
        /**
         * Key of the setting under the drag; method_25403 resolves it back through findSetting.
         */
        final String key;
        final ModDef.SettingType type;
        final double min, max;
        SliderDrag(String key, ModDef.SettingType type, double min, double max) {
            this.key = key; this.type = type; this.min = min; this.max = max;
        }
    }

    /**
     * NONE marks no channel held; the update methods return early on it.
     */
    private enum SliderChannel { NONE, RED, GREEN, BLUE }

    /**
     * Each constant ties a label to one colour key in Settings. Declaration order sets the
     * left-to-right order of the slot buttons, both when drawn and when clicked.
     */
    private enum ThemeSlot {
        ACCENT("Accent") {
            @Override String colorString() { return Settings.getString("ui.accent-color"); }
            @Override void setColorString(String v) { Settings.setString("ui.accent-color", v); }
        },
        ALT("Alt") {
            @Override String colorString() { return Settings.getString("ui.accent-alt-color"); }
            @Override void setColorString(String v) { Settings.setString("ui.accent-alt-color", v); }
        },
        SURFACE("Surface") {
            @Override String colorString() { return Settings.getString("ui.surface-color"); }
            @Override void setColorString(String v) { Settings.setString("ui.surface-color", v); }
        },
        TEXT("Text") {
            @Override String colorString() { return Settings.getString("ui.text-color"); }
            @Override void setColorString(String v) { Settings.setString("ui.text-color", v); }
        };

        final String label;
        ThemeSlot(String label) { this.label = label; }
        abstract String colorString();
        abstract void setColorString(String v);

        /**
         * Unparseable strings read as white.
         */
        int colorValue() { return ColorConfigHelper.parseArgb(colorString(), "#FFFFFFFF"); }

        /**
         * Replaces one channel, keeps alpha and the other two channels, and writes the result back
         * as "#AARRGGBB". NONE leaves the setting untouched.
         */
        void updateChannel(SliderChannel channel, int val) {
            int c = colorValue();
            int a = (c >>> 24) & 0xFF, r = (c >>> 16) & 0xFF, g = (c >>> 8) & 0xFF, b = c & 0xFF;
            switch (channel) {
                case RED -> r = val;
                case GREEN -> g = val;
                case BLUE -> b = val;
                case NONE -> { return; }
            }
            setColorString(ClickGUI.toHex((a << 24) | (r << 16) | (g << 8) | b));
        }
    }
}
