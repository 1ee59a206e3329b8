package org.cyrelor.justice.client;

import org.lwjgl.glfw.GLFW;

/**
 * Central place to store module state and draggable coordinates.
 */
public final class ClientModules {
    private ClientModules() {}

    // CPS
    public static boolean cpsEnabled = true;

    // Keystrokes
    public static boolean keystrokesEnabled = true;

    // Stats display
    public static boolean statsEnabled = true;

    // Coordinates display
    public static boolean coordsEnabled = true;

    // Hitboxes
    public static boolean hitboxesEnabled = false;
    public static float hitboxLineWidth = 1.0f;
    public static String hitboxLineColor = "#FFFFFFFF";
    public static boolean hitboxLookVector = false;
    public static boolean hitboxShowPlayers = true;
    public static boolean hitboxShowMobs = true;
    public static boolean hitboxShowItems = true;
    public static boolean hitboxShowProjectiles = true;
    public static boolean hitboxShowOther = true;
    public static boolean hitboxesMaxDistanceToggle = false;
    public static int hitboxesMaxDistance = 64; // blocks, default to a sensible max

    // Hit colors
    // enabled = tint entities when they get hit (visual feedback on damage)
    // Format: #AARRGGBB where AA = alpha (00-FF), RRGGBB = color
    public static boolean hitColorsEnabled = false;
    /**
     * Alpha 0x66 is 102 of 255, about 40%.
     */
    public static String hitArmorColor = "#66990000"; // Red with ~40% alpha
    // Whether to shade the armor red when entity is hit
    public static boolean shouldColorArmor = true;

    public static boolean freelookEnabled = false;
    public static boolean freelookToggleMode = false;
    public static int freelookKeyCode = 0;

    public static boolean freecamEnabled = false;
    public static boolean freecamToggleMode = true;
    public static int freecamKeyCode = 0;

    public static boolean zoomEnabled = true;
    public static boolean zoomToggleMode = false;
    public static boolean zoomSmooth = true;
    public static int zoomKeyCode = 0;
    
    // UI menu open keybind (GLFW key code). Default: Right Shift
    public static int menuKeyCode = GLFW.GLFW_KEY_RIGHT_SHIFT;
    
    // Menu theming colors (ARGB hex format, e.g., "#AARRGGBB")
    // Alpha channel controls transparency (00-FF, where FF = fully opaque)
    public static String uiAccentColor = "#FF888888";     // Button borders / main accent
    /**
     * Each value must be "#" followed by exactly eight hex digits in AARRGGBB order.
     */
    public static String uiAccentAltColor = "#FFAAAAAA";  // Button inner edges / alt accent
    public static String uiSurfaceColor = "#FF000000";    // Panel and button backgrounds
    public static String uiTextColor = "#FFFFFFFF";       // Menu text
    
    // HUD module positions
    public static final Draggable cpsPos = new Draggable(10, 10);
    /**
     * Defaults stack the modules down the left edge at y = 10, 52, 130 and 172. The references are
     * final, so each module keeps one Draggable.
     */
    public static final Draggable keystrokesPos = new Draggable(10, 52);
    public static final Draggable statsPos = new Draggable(10, 130);
    public static final Draggable coordsPos = new Draggable(10, 172);
}
