/*
 * Draws a centered cosmetics panel each frame and handles its clicks and scrolling. A category
 * sidebar sets selectedType, getFilteredItems builds the card list from CosmeticsManager's owned,
 * shop and catalog lists, and the content area lays that list out as a scrolling grid.
 * method_25394 and method_25402 each recompute the same panel, sidebar, grid and dialog geometry
 * from the screen size, so a layout change must be made in both. Clicking an unowned priced card
 * sets pendingBuy, which opens a confirmation dialog that takes every left click until it closes,
 * while clicking an owned card toggles whether it is equipped. maxScroll is written while drawing
 * and read by method_25401 to clamp scrolling.
 */
package org.cyrelor.justice.client;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Full-screen cosmetics browser.
 * Category sidebar, scrollable item grid, purchase dialog.
 */
public class CosmeticsScreen extends class_437 {
    /**
     * The derived content area follows from these sizes: it is 580 - 130 - 24 = 426 wide and 400 -
     * 48 - 16 = 336 high, which fits (426 + 10) / (90 + 10) = 4 card columns.
     */
    private static final int PANEL_WIDTH = 580;
    private static final int PANEL_HEIGHT = 400;
    private static final int SIDEBAR_WIDTH = 130;
    private static final int CARD_SIZE = 90;
    private static final int CARD_GAP = 10;
    private static final int HEADER_HEIGHT = 48;
    /**
     * This is the pixels moved per unit of vertical scroll amount, so one notch of 1.0 shifts the
     * grid by 18 px.
     */
    private static final int SCROLL_SPEED = 18;

    /**
     * This must be one of the TYPES entries. "all" disables type filtering in getFilteredItems.
     */
    private String selectedType = "all";
    /**
     * This is kept within 0..maxScroll by both drawing and scrolling. Sidebar clicks reset it to 0
     * so a new category starts at the top.
     */
    private int scrollOffset = 0;
    /**
     * This is only updated while drawing a non-empty grid. Until then it stays 0, so scrolling has
     * no effect.
     */
    private int maxScroll = 0;
    /**
     * This grows by 0.1 per draw call and is capped at 1, so the open animation completes after 10
     * frames.
     */
    private float openAnim = 0f;
    /**
     * When non-null, this opens the purchase dialog. It is only set to a card whose price is
     * non-null and above zero, which is why the dialog can read price without a null check.
     */
    private CosmeticsAPI.Cosmetic pendingBuy = null;
    /**
     * This blocks a second purchase request while one is running. The purchase callback clears it,
     * and so does closing the dialog.
     */
    private boolean buyInProgress = false;

    /**
     * This holds the last merged list together with its cache key: the filter type and the three
     * source list sizes that were seen when the list was built.
     */
    private List<CosmeticsAPI.Cosmetic> cachedFilteredItems = null;
    private String cachedFilterType = null;
    private int cachedOwnedSize = -1;
    private int cachedShopSize = -1;
    private int cachedCatalogSize = -1;

    /**
     * These are parsed colors, each stored next to the setting string it came from. A color is
     * only parsed again when that string differs from the stored one. The stored strings start as
     * null, so the first frame always parses all four.
     */
    private int cachedAccent, cachedAccentAlt, cachedSurface, cachedTextColor;
    private String lastAccentStr, lastAccentAltStr, lastSurfaceStr, lastTextStr;

    /**
     * TYPES, TYPE_LABELS and TYPE_ICONS are parallel by index, and the sidebar loop reads all
     * three with the same i. A new category needs an entry in each array.
     */
    private static final String[] TYPES = {"all", "cape", "hat", "wings", "bandana", "aura", "emoji"};
    private static final String[] TYPE_LABELS = {"All", "Capes", "Hats", "Wings", "Bandanas", "Auras", "Emojis"};
    private static final String[] TYPE_ICONS = {"✦", "\uD83E\uDDB8", "\uD83C\uDFA9", "\uD83E\uDEBD", "\uD83C\uDFAD", "\uD83D\uDCAB", "\uD83D\uDE0E"};

    public CosmeticsScreen() {
        super(class_2561.method_30163("Cosmetics"));
    }

    @Override
    protected void method_25426() {
        // The check on both flags lets reopening the screen avoid restarting a load that has
        // already finished or is still in progress.
        if (!CosmeticsManager.isInitialized() && !CosmeticsManager.isLoading()) {
            CosmeticsManager.initialize();
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // ease is easeOutCubic(openAnim). For example, after 5 frames openAnim is 0.5 and ease is
        // 1 - 0.5³ = 0.875. This fades the backdrop and panel alphas and drives the scale.
        openAnim = Math.min(1f, openAnim + 0.1f);
        float ease = easeOutCubic(openAnim);

        String accentStr = Settings.getString("ui.accent-color");
        String accentAltStr = Settings.getString("ui.accent-alt-color");
        String surfaceStr = Settings.getString("ui.surface-color");
        String textStr = Settings.getString("ui.text-color");
        if (!accentStr.equals(lastAccentStr)) { cachedAccent = color(accentStr, "#FF888888"); lastAccentStr = accentStr; }
        if (!accentAltStr.equals(lastAccentAltStr)) { cachedAccentAlt = color(accentAltStr, "#FFAAAAAA"); lastAccentAltStr = accentAltStr; }
        if (!surfaceStr.equals(lastSurfaceStr)) { cachedSurface = color(surfaceStr, "#FF000000"); lastSurfaceStr = surfaceStr; }
        if (!textStr.equals(lastTextStr)) { cachedTextColor = color(textStr, "#FFFFFFFF"); lastTextStr = textStr; }
        int accent = cachedAccent, accentAlt = cachedAccentAlt, surface = cachedSurface, textColor = cachedTextColor;
        // muted is 45% of the way from the text color toward the surface color, giving a dimmer
        // text shade that is used for secondary labels.
        int muted = mix(textColor, surface, 0.45f);

        // Backdrop
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, alpha(0xFF000000, (int) (120 * ease)));

        // Panel — centered on screen
        int px = (this.field_22789 - PANEL_WIDTH) / 2;
        int py = (this.field_22790 - PANEL_HEIGHT) / 2;

        // While opening, the panel is scaled about its own center from 0.93 up to 1.0. The
        // matching call at 246 uses the same ease < 0.99 test, so the two must stay in step.
        if (ease < 0.99f) {
            float scale = 0.93f + 0.07f * ease;
            ctx.method_51448().method_22903();
            ctx.method_51448().method_46416(px + PANEL_WIDTH / 2f, py + PANEL_HEIGHT / 2f, 0);
            ctx.method_51448().method_22905(scale, scale, 1f);
            ctx.method_51448().method_46416(-(px + PANEL_WIDTH / 2f), -(py + PANEL_HEIGHT / 2f), 0);
        }

        int panelAlpha = (int)(210 * ease);
        ctx.method_25296(px, py, px + PANEL_WIDTH, py + PANEL_HEIGHT,
                alpha(mix(surface, accent, 0.04f), panelAlpha),
                alpha(mix(surface, 0xFF06080D, 0.2f), (int)(230 * ease)));
        ClickGUI.border(ctx, px, py, PANEL_WIDTH, PANEL_HEIGHT, alpha(accent, (int)(60 * ease)));

        // Header
        ctx.method_25296(px + 1, py + 1, px + PANEL_WIDTH - 1, py + 2,
                alpha(accent, (int)(100 * ease)), alpha(accentAlt, (int)(50 * ease)));
        ctx.method_51433(this.field_22793, "✦ COSMETICS", px + 16, py + 16, accent, true);

        // Points display
        int points = CosmeticsManager.getUserPoints();
        String pointsStr = points + " pts";
        int pointsW = this.field_22793.method_1727(pointsStr);
        int pointsX = px + PANEL_WIDTH - pointsW - 16;
        ctx.method_51433(this.field_22793, pointsStr, pointsX, py + 12, 0xFF60A5FA, true);

        int ownedCount = CosmeticsManager.getOwnedCosmetics().size();
        int catalogCount = CosmeticsManager.getCatalog().size();
        // Loading takes priority. Otherwise the owned count is shown, or the catalog size when
        // nothing is owned yet.
        String sub = CosmeticsManager.isLoading() ? "Loading..."
                : ownedCount > 0 ? ownedCount + " owned" : catalogCount + " available";
        ctx.method_51433(this.field_22793, sub, pointsX - this.field_22793.method_1727(sub) - 12, py + 18, muted, false);

        // Thin accent divider
        ctx.method_25296(px + 1, py + HEADER_HEIGHT - 1, px + PANEL_WIDTH - 1, py + HEADER_HEIGHT,
                alpha(accent, 40), alpha(accentAlt, 20));

        // --- Sidebar ---
        int sideX = px, sideY = py + HEADER_HEIGHT;
        ctx.method_25294(sideX, sideY, sideX + SIDEBAR_WIDTH, py + PANEL_HEIGHT,
                alpha(surface, (int)(80 * ease)));
        ctx.method_25294(sideX + SIDEBAR_WIDTH, sideY, sideX + SIDEBAR_WIDTH + 1, py + PANEL_HEIGHT,
                alpha(accent, 30));

        for (int i = 0; i < TYPES.length; i++) {
            // Each button is 28 px tall on a 32 px pitch. The seventh button (i = 6) therefore
            // spans sideY + 200 to sideY + 228, well inside the 352 px sidebar. method_25402
            // repeats this same formula for hit testing.
            int btnY = sideY + 8 + i * 32;
            boolean selected = TYPES[i].equals(selectedType);
            boolean hov = mx >= sideX && mx < sideX + SIDEBAR_WIDTH
                    && my >= btnY && my < btnY + 28;

            if (selected) {
                ctx.method_25296(sideX + 4, btnY, sideX + SIDEBAR_WIDTH - 4, btnY + 28,
                        alpha(accent, 40), alpha(accent, 20));
                ctx.method_25294(sideX + 2, btnY + 4, sideX + 4, btnY + 24, alpha(accent, 180));
            } else if (hov) {
                ctx.method_25294(sideX + 4, btnY, sideX + SIDEBAR_WIDTH - 4, btnY + 28,
                        alpha(accent, 15));
            }

            // The label is full text color when selected, 30% toward muted when hovered, and muted
            // otherwise.
            int labelColor = selected ? textColor : hov ? mix(textColor, muted, 0.3f) : muted;
            ctx.method_51433(this.field_22793, TYPE_ICONS[i] + " " + TYPE_LABELS[i],
                    sideX + 14, btnY + 10, labelColor, false);
        }

        // --- Content ---
        int contentX = px + SIDEBAR_WIDTH + 12;
        int contentY = py + HEADER_HEIGHT + 8;
        int contentW = PANEL_WIDTH - SIDEBAR_WIDTH - 24;
        int contentH = PANEL_HEIGHT - HEADER_HEIGHT - 16;

        List<CosmeticsAPI.Cosmetic> items = getFilteredItems();
        Map<String, CosmeticsAPI.Cosmetic> equipped = CosmeticsManager.getEquippedCosmetics();

        // The message depends on the loading state: loading is shown first, then "No cosmetics
        // found" once initialized, and otherwise the connecting notice.
        if (items.isEmpty()) {
            String msg = CosmeticsManager.isLoading() ? "Loading cosmetics..."
                    : CosmeticsManager.isInitialized() ? "No cosmetics found"
                    : "Connecting to Justice servers...";
            ctx.method_25300(this.field_22793, msg, contentX + contentW / 2, contentY + contentH / 2 - 4, muted);
        } else {
            ctx.method_44379(contentX, contentY, contentX + contentW, contentY + contentH);

            // Each column takes one card plus one gap. Adding a single CARD_GAP to the width lets
            // the last card go without its trailing gap. The result is never below 1.
            int cols = Math.max(1, (contentW + CARD_GAP) / (CARD_SIZE + CARD_GAP));
            int rows = (int) Math.ceil((double) items.size() / cols);
            // maxScroll is the grid height beyond the visible area. With 20 items: 5 rows × 100 =
            // 500, and 500 - 336 = 164. With 10 items: 3 rows give 300, which is below 336, so
            // maxScroll is 0.
            maxScroll = Math.max(0, rows * (CARD_SIZE + CARD_GAP) - contentH);
            // The offset is clamped again here because the item count, and with it maxScroll, can
            // shrink between frames after a filter or data change.
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

            for (int idx = 0; idx < items.size(); idx++) {
                CosmeticsAPI.Cosmetic cos = items.get(idx);
                int col = idx % cols;
                int row = idx / cols;
                int cx = contentX + col * (CARD_SIZE + CARD_GAP);
                int cy = contentY + row * (CARD_SIZE + CARD_GAP) - scrollOffset;

                // Cards that lie wholly above or below the content area are skipped.
                if (cy + CARD_SIZE < contentY || cy > contentY + contentH) continue;

                boolean owned = isOwned(cos);
                // An unowned card is never shown as equipped, even if the equipped map holds its
                // type.
                boolean isEquipped = owned && equipped.containsKey(cos.type)
                        && equipped.get(cos.type).id == cos.id;
                // The extra content-bounds test stops a card that is scrolled partly out of view
                // from reacting to the mouse outside the visible area.
                boolean cardHov = mx >= cx && mx < cx + CARD_SIZE
                        && my >= cy && my < cy + CARD_SIZE
                        && my >= contentY && my < contentY + contentH;

                int rarityColor = getRarityColor(cos.rarity);

                // Card bg
                int cardBg = !owned
                        ? alpha(mix(surface, accent, 0.02f), 130)
                        : cardHov
                                ? alpha(mix(surface, accent, 0.12f), 200)
                                : alpha(mix(surface, accent, 0.05f), 180);
                ctx.method_25294(cx, cy, cx + CARD_SIZE, cy + CARD_SIZE, cardBg);

                // Rarity top line
                ctx.method_25294(cx, cy, cx + CARD_SIZE, cy + 2,
                        alpha(rarityColor, owned ? (isEquipped ? 200 : 80) : 30));

                // Border — equipped gets rarity color
                if (isEquipped) {
                    ClickGUI.border(ctx, cx, cy, CARD_SIZE, CARD_SIZE, alpha(rarityColor, 120));
                } else if (!owned) {
                    ClickGUI.border(ctx, cx, cy, CARD_SIZE, CARD_SIZE, alpha(accent, 15));
                } else {
                    ClickGUI.border(ctx, cx, cy, CARD_SIZE, CARD_SIZE,
                            alpha(accent, cardHov ? 60 : 25));
                }

                // Texture
                class_2960 tex = CosmeticsManager.getTexture(cos.getPreviewUrl());
                if (tex != null) {
                    int texW = 60, texH = 54;
                    ctx.method_25290(tex, cx + (CARD_SIZE - texW) / 2, cy + 8, 0, 0, texW, texH, texW, texH);
                }

                // Name
                String name = cos.name;
                // Characters are trimmed until the name plus ".." fits in CARD_SIZE - 8 = 82 px.
                // The loop stops at one character, so a very wide glyph can still overflow.
                if (this.field_22793.method_1727(name) > CARD_SIZE - 8) {
                    while (this.field_22793.method_1727(name + "..") > CARD_SIZE - 8 && name.length() > 1)
                        name = name.substring(0, name.length() - 1);
                    name = name + "..";
                }
                int nameColor = isEquipped ? rarityColor : owned ? textColor : alpha(muted, 120);
                ctx.method_25300(this.field_22793, name, cx + CARD_SIZE / 2, cy + CARD_SIZE - 20, nameColor);

                // Type badge
                ctx.method_25300(this.field_22793, cos.type, cx + CARD_SIZE / 2, cy + CARD_SIZE - 10,
                        alpha(muted, owned ? 140 : 80));

                // State indicator in top-left corner
                if (isEquipped) {
                    ctx.method_51433(this.field_22793, "\u2713", cx + 3, cy + 3, alpha(0xFF4ADE80, 220), true);
                } else if (!owned) {
                    // Unowned cards with a positive price show the price, blue when the user's
                    // points cover it and red otherwise. Cards with no price or a price of zero
                    // show a lock, and clicking them does nothing.
                    if (cos.price != null && cos.price > 0) {
                        String priceTag = cos.price + "p";
                        int priceColor = CosmeticsManager.getUserPoints() >= cos.price
                                ? 0xFF60A5FA : 0xFFF87171;
                        ctx.method_51433(this.field_22793, priceTag, cx + 3, cy + 3, alpha(priceColor, 200), true);
                    } else {
                        ctx.method_51433(this.field_22793, "\uD83D\uDD12", cx + 3, cy + 3, alpha(muted, 80), false);
                    }
                }
            }

            ctx.method_44380();
        }

        // This pairs with the scale block started at 82 and uses the same condition.
        if (ease < 0.99f) ctx.method_51448().method_22909();

        // Footer
        ctx.method_25300(this.field_22793, "Click to equip/unequip \u00b7 ESC to close",
                this.field_22789 / 2, py + PANEL_HEIGHT + 8, alpha(muted, 80));

        // Purchase confirmation overlay
        if (pendingBuy != null) {
            ctx.method_25294(0, 0, this.field_22789, this.field_22790, alpha(0xFF000000, 150));
            int dialogW = 220, dialogH = 110;
            int dx = (this.field_22789 - dialogW) / 2, dy = (this.field_22790 - dialogH) / 2;
            ctx.method_25294(dx, dy, dx + dialogW, dy + dialogH, alpha(mix(surface, accent, 0.06f), 240));
            ClickGUI.border(ctx, dx, dy, dialogW, dialogH, alpha(accent, 80));
            ctx.method_25294(dx + 1, dy + 1, dx + dialogW - 1, dy + 2, alpha(accent, 100));

            ctx.method_25300(this.field_22793, "Buy Cosmetic?", dx + dialogW / 2, dy + 12, textColor);
            String buyName = pendingBuy.name;
            int buyRarityColor = getRarityColor(pendingBuy.rarity);
            ctx.method_25300(this.field_22793, buyName, dx + dialogW / 2, dy + 30, buyRarityColor);
            ctx.method_25300(this.field_22793, pendingBuy.price + " points", dx + dialogW / 2, dy + 44, 0xFF60A5FA);

            // When the user cannot afford the item, or a purchase is already running, the Buy
            // button is drawn disabled. The click handler applies the same test.
            boolean canAfford = CosmeticsManager.getUserPoints() >= pendingBuy.price;
            if (!canAfford) {
                ctx.method_25300(this.field_22793, "Not enough points!", dx + dialogW / 2, dy + 58, 0xFFF87171);
            }

            int btnW = 80, btnH = 20, btnY = dy + dialogH - btnH - 12;
            int cancelX = dx + dialogW / 2 - btnW - 6;
            int confirmX = dx + dialogW / 2 + 6;

            // Cancel
            boolean cancelHov = mx >= cancelX && mx < cancelX + btnW && my >= btnY && my < btnY + btnH;
            ctx.method_25294(cancelX, btnY, cancelX + btnW, btnY + btnH,
                    alpha(mix(surface, accent, cancelHov ? 0.15f : 0.05f), 200));
            ClickGUI.border(ctx, cancelX, btnY, btnW, btnH, alpha(accent, cancelHov ? 60 : 30));
            ctx.method_25300(this.field_22793, "Cancel", cancelX + btnW / 2, btnY + 6, muted);

            // Confirm
            if (canAfford && !buyInProgress) {
                boolean confHov = mx >= confirmX && mx < confirmX + btnW && my >= btnY && my < btnY + btnH;
                ctx.method_25294(confirmX, btnY, confirmX + btnW, btnY + btnH,
                        alpha(accent, confHov ? 180 : 120));
                ClickGUI.border(ctx, confirmX, btnY, btnW, btnH, alpha(accent, 120));
                ctx.method_25300(this.field_22793, "Buy", confirmX + btnW / 2, btnY + 6, 0xFFFFFFFF);
            } else {
                ctx.method_25294(confirmX, btnY, confirmX + btnW, btnY + btnH, alpha(surface, 150));
                ClickGUI.border(ctx, confirmX, btnY, btnW, btnH, alpha(accent, 20));
                ctx.method_25300(this.field_22793, buyInProgress ? "..." : "Buy", confirmX + btnW / 2, btnY + 6, alpha(muted, 80));
            }
        }
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Only button 0 is handled here. Every other button goes to the inherited handler.
        if (button != 0) return super.method_25402(mx, my, button);

        // While the dialog is open, every left click is consumed here and never reaches the
        // sidebar or the grid.
        if (pendingBuy != null) {
            int dialogW = 220, dialogH = 110;
            int dx = (this.field_22789 - dialogW) / 2, dy = (this.field_22790 - dialogH) / 2;
            int btnW = 80, btnH = 20, btnY = dy + dialogH - btnH - 12;
            int cancelX = dx + dialogW / 2 - btnW - 6;
            int confirmX = dx + dialogW / 2 + 6;

            if (mx >= cancelX && mx < cancelX + btnW && my >= btnY && my < btnY + btnH) {
                // Cancel clears the in-progress flag even if a request is still running. That
                // request's callback can still clear pendingBuy later.
                pendingBuy = null;
                buyInProgress = false;
                return true;
            }
            boolean canAfford = CosmeticsManager.getUserPoints() >= pendingBuy.price;
            if (canAfford && !buyInProgress && mx >= confirmX && mx < confirmX + btnW && my >= btnY && my < btnY + btnH) {
                // The flag is set before the asynchronous call, so a second click cannot start a
                // duplicate purchase. On success the callback closes the dialog. On failure or an
                // exception only the flag is cleared, so the dialog stays open and the user can
                // retry.
                buyInProgress = true;
                CosmeticsAPI.Cosmetic toBuy = pendingBuy;
                CosmeticsManager.buyCosmetic(toBuy).thenAccept(ok -> {
                    buyInProgress = false;
                    if (ok) pendingBuy = null;
                }).exceptionally(ex -> { buyInProgress = false; return null; });
                return true;
            }
            // A click outside the dialog rectangle closes it. A click inside the dialog but not on
            // a button does nothing.
            if (mx < dx || mx > dx + dialogW || my < dy || my > dy + dialogH) {
                pendingBuy = null;
                buyInProgress = false;
            }
            return true;
        }

        // Panel position, as in method_25394
        int px = (this.field_22789 - PANEL_WIDTH) / 2;
        int py = (this.field_22790 - PANEL_HEIGHT) / 2;
        int sideY = py + HEADER_HEIGHT;

        // Sidebar
        for (int i = 0; i < TYPES.length; i++) {
            int btnY = sideY + 8 + i * 32;
            // The x test covers the full sidebar width, which matches the hover test used while
            // drawing.
            if (mx >= px && mx < px + SIDEBAR_WIDTH && my >= btnY && my < btnY + 28) {
                selectedType = TYPES[i]; scrollOffset = 0; return true;
            }
        }

        int contentX = px + SIDEBAR_WIDTH + 12;
        int contentY = py + HEADER_HEIGHT + 8;
        int contentW = PANEL_WIDTH - SIDEBAR_WIDTH - 24;
        int contentH = PANEL_HEIGHT - HEADER_HEIGHT - 16;

        // Clicks outside the content rectangle fall through to the inherited handler. This also
        // means cards scrolled partly out of view can only be clicked on their visible part.
        if (mx < contentX || mx >= contentX + contentW || my < contentY || my >= contentY + contentH)
            return super.method_25402(mx, my, button);

        List<CosmeticsAPI.Cosmetic> items = getFilteredItems();
        Map<String, CosmeticsAPI.Cosmetic> equipped = CosmeticsManager.getEquippedCosmetics();
        // This uses the same column formula as drawing, so card hit boxes line up with the drawn
        // cards.
        int cols = Math.max(1, (contentW + CARD_GAP) / (CARD_SIZE + CARD_GAP));

        for (int idx = 0; idx < items.size(); idx++) {
            CosmeticsAPI.Cosmetic cos = items.get(idx);
            int col = idx % cols, row = idx / cols;
            int cx = contentX + col * (CARD_SIZE + CARD_GAP);
            int cy = contentY + row * (CARD_SIZE + CARD_GAP) - scrollOffset;

            if (mx >= cx && mx < cx + CARD_SIZE && my >= cy && my < cy + CARD_SIZE) {
                if (!isOwned(cos)) {
                    // A click on an unowned card is consumed even when it has no price. Only a
                    // positive price opens the dialog.
                    if (cos.price != null && cos.price > 0) pendingBuy = cos;
                    return true;
                }
                // A click on an owned card toggles it: if it is the equipped item for its type it
                // is unequipped, and otherwise it is equipped.
                boolean isEquipped = equipped.containsKey(cos.type) && equipped.get(cos.type).id == cos.id;
                if (isEquipped) CosmeticsManager.unequip(cos.type);
                else CosmeticsManager.equip(cos);
                return true;
            }
        }
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // A positive vertical amount reduces the offset and moves the view toward the top. The
        // clamp uses maxScroll from the last drawn frame.
        scrollOffset -= (int) (verticalAmount * SCROLL_SPEED);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
        return true;
    }

    /**
     * This builds owned items first, then shop items, then catalog items, all filtered by
     * selectedType. An id is skipped if it is already listed or owned, so each id appears at most
     * once.
     */
    private List<CosmeticsAPI.Cosmetic> getFilteredItems() {
        // Return owned cosmetics first, then shop items, then catalog items
        List<CosmeticsAPI.Cosmetic> owned = CosmeticsManager.getOwnedCosmetics();
        List<CosmeticsAPI.Cosmetic> shop = CosmeticsManager.getShopCatalog();
        List<CosmeticsAPI.Cosmetic> catalog = CosmeticsManager.getCatalog();
        // The cache is reused only when the type matches and all three list sizes are unchanged. A
        // content change that leaves every size the same returns the old list.
        if (cachedFilteredItems != null && selectedType.equals(cachedFilterType)
                && owned.size() == cachedOwnedSize
                && shop.size() == cachedShopSize
                && catalog.size() == cachedCatalogSize) {
            return cachedFilteredItems;
        }

        // Start with owned items, then append non-owned shop items not already present
        Set<Integer> ownedIds = new HashSet<>();
        // Owned ids are collected without regard to type, so the shop and catalog passes can
        // exclude an owned id whatever type it has.
        for (CosmeticsAPI.Cosmetic c : owned) ownedIds.add(c.id);

        Set<Integer> seen = new HashSet<>();
        List<CosmeticsAPI.Cosmetic> merged = new ArrayList<>();

        // Owned first
        for (CosmeticsAPI.Cosmetic c : owned) {
            if ("all".equals(selectedType) || c.type.equals(selectedType)) {
                merged.add(c);
                seen.add(c.id);
            }
        }

        // Then shop items not already in the list
        for (CosmeticsAPI.Cosmetic c : shop) {
            if (!seen.contains(c.id) && !ownedIds.contains(c.id)
                    && ("all".equals(selectedType) || c.type.equals(selectedType))) {
                merged.add(c);
                seen.add(c.id);
            }
        }

        // Then full catalog items not already in the list
        for (CosmeticsAPI.Cosmetic c : catalog) {
            if (!seen.contains(c.id) && !ownedIds.contains(c.id)
                    && ("all".equals(selectedType) || c.type.equals(selectedType))) {
                merged.add(c);
                seen.add(c.id);
            }
        }

        // The sizes stored here are the ones the cache check compares against on the next call.
        cachedFilteredItems = merged;
        cachedFilterType = selectedType;
        cachedOwnedSize = owned.size();
        cachedShopSize = shop.size();
        cachedCatalogSize = catalog.size();
        return merged;
    }

    /**
     * This does a linear scan of the owned list by id, and it runs for each drawn card on every
     * frame.
     */
    private boolean isOwned(CosmeticsAPI.Cosmetic cos) {
        for (CosmeticsAPI.Cosmetic c : CosmeticsManager.getOwnedCosmetics())
            if (c.id == cos.id) return true;
        return false;
    }

    /**
     * Unknown or unlisted rarities fall back to the same grey as "common". A null rarity would
     * throw, because a switch on a String does not accept null.
     */
    private static int getRarityColor(String rarity) {
        return switch (rarity) {
            case "common" -> 0xFF9CA3AF;
            case "uncommon" -> 0xFF4ADE80;
            case "rare" -> 0xFF60A5FA;
            case "epic" -> 0xFFA78BFA;
            case "legendary" -> 0xFFFBBF24;
            default -> 0xFF9CA3AF;
        };
    }

    /**
     * This starts fast and slows down near the end: 0 maps to 0, 0.5 maps to 0.875 and 1 maps to
     * 1.
     */
    private static float easeOutCubic(float x) { return 1 - (1 - x) * (1 - x) * (1 - x); }
    private static int color(String hex, String fallback) { return ColorConfigHelper.parseArgb(hex, fallback); }
    /**
     * The alpha is clamped to 0..255 and replaces the top byte, while the RGB bits are kept. For
     * example, alpha(0xFF112233, 300) gives 0xFF112233, and a negative alpha gives 0x00112233.
     */
    private static int alpha(int color, int a) { return (Math.max(0, Math.min(255, a)) << 24) | (color & 0x00FFFFFF); }
    /**
     * This interpolates each ARGB channel linearly and truncates the result, with t clamped to
     * 0..1. For example, mix(0xFF000000, 0xFFFFFFFF, 0.5f) gives channels of 127.5, which truncate
     * to 127, so the result is 0xFF7F7F7F.
     */
    private static int mix(int a, int b, float t) {
        float c = Math.max(0, Math.min(1, t));
        int aa = (a >>> 24) & 0xFF, ar = (a >>> 16) & 0xFF, ag = (a >>> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >>> 24) & 0xFF, br = (b >>> 16) & 0xFF, bg = (b >>> 8) & 0xFF, bb = b & 0xFF;
        return ((int)(aa + (ba - aa) * c) << 24) | ((int)(ar + (br - ar) * c) << 16)
                | ((int)(ag + (bg - ag) * c) << 8) | (int)(ab + (bb - ab) * c);
    }

    /**
     * These overrides replace the inherited behaviour with empty bodies, and method_25421 returns
     * false.
     */
    @Override protected void method_57734(float delta) {}
    @Override public void method_25420(class_332 ctx, int mx, int my, float delta) {}
    @Override public boolean method_25421() { return false; }
    @Override public void method_52752(class_332 ctx) {}
    @Override public void method_48267() {}
}
