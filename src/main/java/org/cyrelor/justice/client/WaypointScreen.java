/*
 * Shows a centered panel that lists the waypoints held by WaypointManager, plus an overlay form
 * for adding or editing one. The screen has two modes, chosen by showingForm. method_25426 reads
 * it to build either the Add Waypoint button or the form widgets. method_25394 reads it to draw
 * either the list or the form overlay. method_25402 reads it to send clicks either to the list
 * rows or to the widgets. Every mode switch sets showingForm and then calls method_41843. Edits,
 * removals and visibility toggles write back through WaypointManager using the row index.
 */
package org.cyrelor.justice.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class WaypointScreen extends class_437 {
    /**
     * method_25394 and method_25402 both use these panel and row sizes, so the click zones line up
     * with the drawn rows only while both keep using them; method_25401 hardcodes the resulting 18
     * rows.
     */
    private static final int PANEL_WIDTH = 600;
    private static final int PANEL_HEIGHT = 500;
    private static final int ROW_HEIGHT = 22;
    private static final int HEADER_HEIGHT = 50;

    /**
     * Copied from WaypointManager.getWaypoints() in method_25426 and after a removal; a row's
     * index in this list is the index passed back to the manager.
     */
    private List<WaypointManager.Waypoint> waypoints;
    /**
     * Index of the first drawn row, kept between 0 and the size minus 18 by method_25401.
     */
    private int scrollOffset = 0;
    private float openAnim = 0f;
    private boolean showingForm = false;
    /**
     * Set together with editingIndex by an Edit click; saveWaypoint treats editingIndex >= 0 as an
     * edit and anything else as a new waypoint.
     */
    private WaypointManager.Waypoint editingWaypoint = null;
    private int editingIndex = -1;

    // Form fields
    private class_342 nameField;
    private class_342 xField, yField, zField;
    /**
     * Form selections carry over between openings of the form: the Add Waypoint path resets only
     * the dimension, so a new waypoint starts with the last chosen color and icon.
     */
    private int selectedColor = 0xFFFFFFFF;
    private String selectedIcon = "⚑";
    private String selectedDimension = "overworld";
    /**
     * No form control changes this; it is loaded from an edited waypoint and otherwise keeps its
     * last value, starting at 500.
     */
    private int visibilityDistance = 500;

    public WaypointScreen() {
        super(class_2561.method_30163("Waypoints"));
    }

    @Override
    protected void method_25426() {
        // Copied on every run, so the list drawn afterwards shows changes that saveWaypoint made
        // through the manager.
        waypoints = new ArrayList<>(WaypointManager.getWaypoints());
        if (showingForm) {
            initFormFields();
            return;
        }
        int panelX = this.field_22789 / 2 - PANEL_WIDTH / 2;
        int panelY = this.field_22790 / 2 - PANEL_HEIGHT / 2;
        // Centered 30 pixels above the panel's bottom edge; clearing the editing index makes the
        // next save add a new waypoint, and the dimension starts as the current one.
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Add Waypoint"), b -> {
            showingForm = true;
            editingWaypoint = null;
            editingIndex = -1;
            selectedDimension = WaypointManager.getCurrentDimension();
            this.method_41843();
        }).method_46434(panelX + PANEL_WIDTH / 2 - 50, panelY + PANEL_HEIGHT - 30, 100, 20).method_46431());
    }

    /**
     * Lays out the form in a 300-wide box whose top-left corner is 150 pixels left of and above
     * the screen center. renderFormOverlay uses the same origin for its labels, so the two must
     * change together.
     */
    private void initFormFields() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int formX = centerX - 150;
        int formY = centerY - 150;

        nameField = new class_342(this.field_22793, formX + 20, formY + 30, 260, 20, class_2561.method_30163("Name"));
        nameField.method_1880(32);
        this.method_37063(nameField);

        xField = new class_342(this.field_22793, formX + 20, formY + 70, 80, 20, class_2561.method_30163("X"));
        yField = new class_342(this.field_22793, formX + 110, formY + 70, 80, 20, class_2561.method_30163("Y"));
        zField = new class_342(this.field_22793, formX + 200, formY + 70, 80, 20, class_2561.method_30163("Z"));
        this.method_37063(xField);
        this.method_37063(yField);
        this.method_37063(zField);

        // Pre-fill from the edited waypoint, or else from the player's position
        if (editingWaypoint != null) {
            nameField.method_1852(editingWaypoint.name);
            // Coordinates are shown as whole numbers, and the int cast truncates toward zero, so
            // an x of -3.7 appears as -3 and is saved as -3.0 unless retyped.
            xField.method_1852(String.valueOf((int)editingWaypoint.x));
            yField.method_1852(String.valueOf((int)editingWaypoint.y));
            zField.method_1852(String.valueOf((int)editingWaypoint.z));
            selectedColor = editingWaypoint.color;
            selectedIcon = editingWaypoint.icon;
            selectedDimension = editingWaypoint.dimension;
            visibilityDistance = editingWaypoint.visibilityDistance;
        } else {
            class_310 client = class_310.method_1551();
            // With no player the coordinate fields stay empty, and saveWaypoint won't save until
            // they are filled in.
            if (client.field_1724 != null) {
                xField.method_1852(String.valueOf((int)client.field_1724.method_23317()));
                yField.method_1852(String.valueOf((int)client.field_1724.method_23318()));
                zField.method_1852(String.valueOf((int)client.field_1724.method_23321()));
            }
        }

        // Color buttons
        int[] colors = {0xFFFF0000, 0xFF0000FF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF00FF, 0xFFFFFFFF, 0xFFFFA500, 0xFF00FFFF};
        String[] colorNames = {"Red", "Blue", "Green", "Yellow", "Purple", "White", "Orange", "Cyan"};
        for (int i = 0; i < colors.length; i++) {
            // Copied into a per-iteration local so each lambda captures its own value, since the
            // changing loop index can't be captured. Buttons step 35 pixels apart, so the eighth
            // starts at formX + 265.
            int color = colors[i];
            this.method_37063(class_4185.method_46430(class_2561.method_30163(colorNames[i]), b -> {
                selectedColor = color;
            }).method_46434(formX + 20 + i * 35, formY + 110, 30, 20).method_46431());
        }

        // Icon buttons
        String[] icons = {"⚑", "★", "●", "◆", "▲", "⌂", "⚔", "♥"};
        for (int i = 0; i < icons.length; i++) {
            String icon = icons[i];
            this.method_37063(class_4185.method_46430(class_2561.method_30163(icon), b -> {
                selectedIcon = icon;
            }).method_46434(formX + 20 + i * 35, formY + 140, 30, 20).method_46431());
        }

        // Dimension buttons
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Overworld"), b -> {
            selectedDimension = "overworld";
        }).method_46434(formX + 20, formY + 170, 75, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Nether"), b -> {
            selectedDimension = "nether";
        }).method_46434(formX + 105, formY + 170, 75, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_30163("End"), b -> {
            selectedDimension = "end";
        }).method_46434(formX + 190, formY + 170, 75, 20).method_46431());

        // Save button
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Save"), b -> {
            saveWaypoint();
        }).method_46434(formX + 20, formY + 220, 120, 20).method_46431());

        // Cancel button
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Cancel"), b -> {
            // Cancel leaves editingWaypoint and editingIndex as they are; the next Add Waypoint
            // click resets them.
            showingForm = false;
            this.method_41843();
        }).method_46434(formX + 160, formY + 220, 120, 20).method_46431());
    }

    /**
     * Saves only when all four text fields are non-empty and the coordinates parse as doubles;
     * otherwise it returns with the form still open and nothing stored. On an edit, the waypoint
     * object taken from the list is updated in place and then handed to
     * WaypointManager.updateWaypoint at its index.
     */
    private void saveWaypoint() {
        if (nameField.method_1882().isEmpty() || xField.method_1882().isEmpty() || yField.method_1882().isEmpty() || zField.method_1882().isEmpty()) return;
        try {
            String name = nameField.method_1882();
            double x = Double.parseDouble(xField.method_1882());
            double y = Double.parseDouble(yField.method_1882());
            double z = Double.parseDouble(zField.method_1882());
            if (editingIndex >= 0) {
                editingWaypoint.update(name, x, y, z, selectedColor, selectedIcon, selectedDimension, visibilityDistance);
                WaypointManager.updateWaypoint(editingIndex, editingWaypoint);
            } else {
                WaypointManager.Waypoint waypoint = new WaypointManager.Waypoint(name, x, y, z, selectedColor, selectedIcon, selectedDimension);
                // The constructor takes no visibility distance, so it is set afterwards, before
                // adding.
                waypoint.visibilityDistance = visibilityDistance;
                WaypointManager.addWaypoint(waypoint);
            }

            // Reset before the mode switch so that the rebuilt screen shows the list.
            showingForm = false;
            editingWaypoint = null;
            editingIndex = -1;
            this.method_41843();
        } catch (NumberFormatException ignored) {}
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_25420(ctx, mouseX, mouseY, delta);

        // In form mode the overlay is drawn first and the widgets second, so the fields and
        // buttons sit on top of the dimmed panel.
        if (showingForm) {
            renderFormOverlay(ctx, mouseX, mouseY);
            super.method_25394(ctx, mouseX, mouseY, delta);
            return;
        }

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int panelX = centerX - PANEL_WIDTH / 2;
        int panelY = centerY - PANEL_HEIGHT / 2;

        ScreenTheme.drawBackground(ctx, this.field_22789, this.field_22790, 1.0f);
        ScreenTheme.drawHeader(ctx, this.field_22793, this.field_22789, "Waypoints", "Manage your saved locations", 1.0f);
        ScreenTheme.drawContentPanel(ctx, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, 1.0f);

        // Title
        String title = "Waypoints (" + waypoints.size() + "/100)";
        int titleW = this.field_22793.method_1727(title);
        ctx.method_51433(this.field_22793, title, panelX + PANEL_WIDTH / 2 - titleW / 2, panelY + 10, -1, false);

        // Waypoint list
        int listY = panelY + HEADER_HEIGHT;
        // 410 pixels of list area: the panel height minus the 50-pixel header and the 40 pixels
        // kept for the Add Waypoint button.
        int listHeight = PANEL_HEIGHT - HEADER_HEIGHT - 40;
        int maxVisibleRows = listHeight / ROW_HEIGHT;

        // Row drawing is bracketed by method_44379 with the list rectangle and by method_44380
        // after the loop.
        ctx.method_44379(panelX, listY, panelX + PANEL_WIDTH, listY + listHeight);
        for (int i = 0; i < waypoints.size(); i++) {
            // Only rows scrollOffset through scrollOffset + 17 are drawn; with scrollOffset 3,
            // waypoint 3 sits at listY and waypoint 5 at listY + 44.
            if (i < scrollOffset || i >= scrollOffset + maxVisibleRows) continue;
            WaypointManager.Waypoint wp = waypoints.get(i);
            int rowY = listY + (i - scrollOffset) * ROW_HEIGHT;
            // Both edges are inclusive, so the border pixel shared by two rows counts as hovered
            // for both.
            boolean hovered = mouseX >= panelX && mouseX <= panelX + PANEL_WIDTH && mouseY >= rowY && mouseY <= rowY + ROW_HEIGHT;

            if (hovered) {
                ctx.method_25294(panelX, rowY, panelX + PANEL_WIDTH, rowY + ROW_HEIGHT, 0x40FFFFFF);
            }

            // Color indicator
            ctx.method_25294(panelX + 8, rowY + 8, panelX + 14, rowY + 14, wp.color);

            // Icon
            ctx.method_51433(this.field_22793, wp.icon, panelX + 18, rowY + 6, -1, false);

            // Name
            ctx.method_51433(this.field_22793, wp.name, panelX + 35, rowY + 6, -1, false);

            // Coordinates
            String coords = String.format("%.0f, %.0f, %.0f", wp.x, wp.y, wp.z);
            ctx.method_51433(this.field_22793, coords, panelX + 180, rowY + 6, 0xFF8E8E9A, false);

            // Dimension
            ctx.method_51433(this.field_22793, wp.dimension, panelX + 320, rowY + 6, 0xFF8E8E9A, false);

            // Visibility toggle
            String visText = wp.visible ? "V" : "-";
            // Drawn green when visible and red when hidden; a click between x offsets 420 and 440
            // flips it.
            ctx.method_51433(this.field_22793, visText, panelX + 420, rowY + 6, wp.visible ? 0xFF00FF00 : 0xFFFF0000, false);

            // Edit button
            if (hovered && mouseX > panelX + 450) {
                ctx.method_51433(this.field_22793, "Edit", panelX + 450, rowY + 6, 0xFFBB8FCE, false);
            }

            // Remove button
            if (hovered && mouseX > panelX + 520) {
                ctx.method_51433(this.field_22793, "X", panelX + 520, rowY + 6, 0xFFFF6666, false);
            }
        }
        ctx.method_44380();
        // The Add Waypoint button, built at init.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /**
     * Draws only the dim backdrop, the panel, the labels and the previews; the widgets from
     * initFormFields are drawn by the super call that follows. Each label sits 8 pixels above its
     * widget row.
     */
    private void renderFormOverlay(class_332 ctx, int mouseX, int mouseY) {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int formX = centerX - 150;
        int formY = centerY - 150;
        int formW = 300;
        int formH = 280;

        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);
        ScreenTheme.drawContentPanel(ctx, formX, formY, formW, formH, 1.0f);

        String title = editingWaypoint != null ? "Edit Waypoint" : "New Waypoint";
        ctx.method_51433(this.field_22793, title, formX + 20, formY + 10, -1, false);

        // Labels
        ctx.method_51433(this.field_22793, "Name:", formX + 20, formY + 22, 0xFF8E8E9A, false);
        ctx.method_51433(this.field_22793, "Coordinates:", formX + 20, formY + 62, 0xFF8E8E9A, false);
        ctx.method_51433(this.field_22793, "Color:", formX + 20, formY + 102, 0xFF8E8E9A, false);
        ctx.method_51433(this.field_22793, "Icon:", formX + 20, formY + 132, 0xFF8E8E9A, false);
        ctx.method_51433(this.field_22793, "Dimension:", formX + 20, formY + 162, 0xFF8E8E9A, false);

        // Color preview
        ctx.method_25294(formX + 275, formY + 105, formX + 290, formY + 115, selectedColor);
        ctx.method_51433(this.field_22793, selectedIcon, formX + 275, formY + 128, selectedColor, false);
        ctx.method_51433(this.field_22793, selectedDimension, formX + 180, formY + 175, 0xFFBB8FCE, false);

        // Visibility distance
        ctx.method_51433(this.field_22793, "Visibility: " + visibilityDistance + "m", formX + 20, formY + 195, 0xFF8E8E9A, false);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Must equal listHeight / ROW_HEIGHT from method_25394 (410 / 22 = 18). A scroll with
        // verticalAmount 1 lowers the offset by one; with 25 waypoints the offset stays within 0
        // to 7. This also runs while the form is open, and it always reports the event as handled.
        int maxVisibleRows = 18;
        int maxScroll = Math.max(0, waypoints.size() - maxVisibleRows);
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) verticalAmount));
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // In form mode, clicks go only to the widgets.
        if (showingForm) return super.method_25402(mouseX, mouseY, button);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int panelX = centerX - PANEL_WIDTH / 2;
        int panelY = centerY - PANEL_HEIGHT / 2;

        int listY = panelY + HEADER_HEIGHT;
        int listHeight = PANEL_HEIGHT - HEADER_HEIGHT - 40;
        int maxVisibleRows = listHeight / ROW_HEIGHT;

        // Only the drawn rows take clicks: 18 rows of 22 pixels, 396 of the list's 410.
        if (mouseX >= panelX && mouseX <= panelX + PANEL_WIDTH && mouseY >= listY && mouseY < listY + maxVisibleRows * ROW_HEIGHT) {
            // For example, a click 50 pixels below listY with scrollOffset 3 gives row 2 + 3 = 5.
            int rowIndex = (int) ((mouseY - listY) / ROW_HEIGHT) + scrollOffset;
            // Clicks on empty rows below the last waypoint are ignored.
            if (rowIndex < waypoints.size()) {
                if (mouseX > panelX + 450 && mouseX < panelX + 490) {
                    // Edit
                    editingWaypoint = waypoints.get(rowIndex);
                    editingIndex = rowIndex;
                    showingForm = true;
                    this.method_41843();
                    return true;
                } else if (mouseX > panelX + 520) {
                    // Remove
                    WaypointManager.removeWaypoint(rowIndex);
                    // Refreshed right away so later row indexes match the manager's list after the
                    // entries shift up.
                    waypoints = new ArrayList<>(WaypointManager.getWaypoints());
                    return true;
                } else if (mouseX > panelX + 420 && mouseX < panelX + 440) {
                    // Toggle visibility
                    WaypointManager.Waypoint wp = waypoints.get(rowIndex);
                    // Flips the flag on the object in the local copy, then passes it to
                    // updateWaypoint at the same index.
                    wp.visible = !wp.visible;
                    WaypointManager.updateWaypoint(rowIndex, wp);
                    return true;
                }
            }
        }

        // Clicks outside the rows, or on a row outside the three zones, reach the Add Waypoint
        // button through the super call.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25422() {
        // While the form is open, this closes it and returns false; from the list view it returns
        // true.
        if (showingForm) {
            showingForm = false;
            this.method_41843();
            return false;
        }
        return true;
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(null);
    }
}
