/*
 * Keeps every mod definition the client knows in one static registry, together with fixed lookup
 * tables for the category browser and the default values of shared settings. init() is the single
 * start-up entry point and runs its work once. It first builds each definition through a chain of
 * option calls that ends in register(), then seeds Settings with HUD scale and position defaults
 * keyed by widget strings. Definitions stored through register(ModDef) go into two shared static
 * collections: an id-keyed map serves get(), and an ordered list is walked in registration order
 * by all(), byCategory() and search(). The category methods are plain switches over fixed string
 * keys and work without init().
 */
package org.cyrelor.justice.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

/**
 * All mods in Justice are declared here as {@link ModDef} instances.
 */
public final class ModRegistry {

    /**
     * The private constructor means the class is used only through its static members, so every
     * caller in the process shares the single set of collections and the init flag declared below.
     */
    private ModRegistry() {}

    // ── Registry storage ──────────────────────────────────────────────────────
    private static final Map<String, ModDef>  modsById   = new LinkedHashMap<>();
    /**
     * modsById and allMods are written together by register(ModDef), and nothing in this class
     * ever removes from either, so they only grow. The map gives get() a direct lookup by id. The
     * list keeps every registration in arrival order, including a second definition with an id
     * already present. LinkedHashMap also keeps insertion order, but nothing here iterates the
     * map; ordering always comes from allMods.
     */
    private static final List<ModDef>         allMods    = new ArrayList<>();
    /**
     * False until the first init() call and never reset anywhere in this class, so the
     * registration body runs at most once per class load. Any later init() call only reads it and
     * returns.
     */
    private static boolean initialized = false;

    /**
     * Nothing checks for an id that is already present. Registering "cps" twice leaves the map
     * holding only the second definition while allMods holds both. get("cps") then returns the
     * newer object, but all(), byCategory("HUD") and search("cps") each report two entries. A null
     * argument throws NullPointerException as soon as mod.id is read, before either collection
     * changes.
     */
    public static void register(ModDef mod) {
        // Map.put replaces an earlier definition stored under the same id. A LinkedHashMap accepts
        // a null key, so a definition whose id is null would be stored and found again through
        // get(null).
        modsById.put(mod.id, mod);
        // The append comes after the map write, and neither step validates the definition's
        // fields. A definition with a null category later makes byCategory() throw when the scan
        // reaches it. A null name or description makes search() throw for any non-empty query that
        // reaches that entry.
        allMods.add(mod);
    }

    /**
     * Returns the definition most recently registered under the id. It returns null for an id
     * never registered, which covers every id looked up before anything has been registered, so
     * callers have to handle a null result themselves.
     */
    public static ModDef get(String id)                { return modsById.get(id); }
    /**
     * Wraps the live list rather than copying it. The returned view therefore shows definitions
     * registered after the call, and any attempt to add, remove or set through it throws
     * UnsupportedOperationException. The ModDef objects it exposes are the same instances the
     * registry holds.
     */
    public static List<ModDef> all()                   { return Collections.unmodifiableList(allMods); }
    /**
     * Builds a fresh list on each call by scanning every registered definition and keeping those
     * whose category string equals cat exactly. Case matters: "HUD" returns cps, keystrokes, fps
     * and the other HUD widgets in registration order, while "hud" returns nothing. No definition
     * registered in this file uses "ALL" or "THEME" as its category, so those two keys from
     * categories() give an empty list.
     */
    public static List<ModDef> byCategory(String cat)  {
        // The result belongs to the caller, who may sort or trim it without affecting the registry
        // or later calls.
        List<ModDef> result = new ArrayList<>();
        // cat is the argument to equals, so a null cat matches nothing and gives an empty list
        // rather than an exception. A definition whose own category is null throws as soon as the
        // loop reaches it.
        for (ModDef m : allMods) if (m.category.equals(cat)) result.add(m);
        // Returns an empty list, never null, when nothing matches, including when nothing has been
        // registered yet.
        return result;
    }

    /** Return all mods whose name or description contains the query (case-insensitive). */
    public static List<ModDef> search(String query) {
        // A null or empty query returns a copy of every mod, so the caller may modify it freely.
        if (query == null || query.isEmpty()) return new ArrayList<>(allMods);
        // Lower-cases the query once with the default locale, and the loop lower-cases each name
        // and description the same way, so neither side's casing affects the match. For example,
        // "HIT" becomes "hit" and matches the name "Hitboxes" as well as the description "Displays
        // your hit combo".
        String lower = query.toLowerCase();
        // A new list on every call, filled in registration order, so results appear in the same
        // relative order as all() and the caller is free to change them.
        List<ModDef> result = new ArrayList<>();
        // A linear scan over every registered definition. Each visit lower-cases up to two
        // strings, so the cost of a search grows with both the number of definitions and the
        // length of their texts.
        for (ModDef m : allMods) {
            // The test is a plain substring match, not a word match. "cam" matches the name
            // "Freecam" and also the description "Hold to zoom in with smooth camera". The name is
            // tested first and the || skips the description once the name matches.
            if (m.name.toLowerCase().contains(lower) || m.description.toLowerCase().contains(lower)) {
                // Each definition is added at most once per search, even when both its name and
                // its description contain the query, because the add happens inside a single if.
                result.add(m);
            }
        }
        // An empty list means nothing matched. The query is not trimmed, so a single space matches
        // every definition whose name or description contains a space, such as "Hit Color".
        return result;
    }

    // ── Categories (in display order) ─────────────────────────────────────────
    public static String[] categories() {
        // Returns a new array on every call, so callers can reorder or overwrite their copy
        // without changing what later calls return. The order shown is the display order of the
        // browser. The six keys from "HUD" to "OTHER" are categories used by definitions in
        // registerAllMods; "ALL" and "THEME" are extra keys that no definition carries as its
        // category.
        return new String[]{
            "ALL", "HUD", "VISUALS", "CAMERA", "GAMEPLAY", "HYPIXEL", "OTHER",
            "THEME"
        };
    }

    /** Human-friendly display name for a category key. */
    public static String categoryLabel(String cat) {
        // Switch expression on the key, with an arm for each of the eight keys from categories().
        // Most labels are the key in title case, so "VISUALS" becomes "Visuals". A null key throws
        // NullPointerException, because a switch on a String without a null case does so.
        return switch (cat) {
            // "ALL" is the one key whose label is not a recasing of the key itself.
            case "ALL"       -> "All Mods";
            // For "HUD" the label equals the key, so this arm returns the same text the default
            // arm would give.
            case "HUD"       -> "HUD";
            case "VISUALS"   -> "Visuals";
            case "CAMERA"    -> "Camera";
            case "GAMEPLAY"  -> "Gameplay";
            case "HYPIXEL"   -> "Hypixel";
            case "OTHER"     -> "Other";
            case "THEME"     -> "Theme";
            // Unknown keys, including lower-case spellings such as "hud", come back unchanged. Any
            // non-null key therefore yields a non-null string that can be shown as is.
            default          -> cat;
        };
    }

    /** Short description for a category key. */
    public static String categoryDescription(String cat) {
        // Covers the same eight keys as categoryLabel and also throws on null. It differs in its
        // fallback: an unknown key gets an empty string here rather than the key itself.
        return switch (cat) {
            case "ALL"       -> "Browse and configure all modules";
            case "HUD"       -> "On-screen overlay widgets";
            case "VISUALS"   -> "Rendering and visual effects";
            case "CAMERA"    -> "Camera and perspective tools";
            case "GAMEPLAY"  -> "Gameplay tweaks and utilities";
            case "HYPIXEL"   -> "Hypixel server integrations";
            case "OTHER"     -> "Miscellaneous mods";
            // "THEME" gets a description even though no definition uses it as a category, because
            // categories() lists it as a browser entry.
            case "THEME"     -> "Customize your palette";
            // The empty fallback lets a caller tell an unknown key apart from a known one by
            // checking isEmpty() on the result.
            default          -> "";
        };
    }

    /** A symbol icon for each category. */
    public static String categoryIcon(String cat) {
        // Maps each key to a single-character symbol. As with the other two switches, a null key
        // throws NullPointerException.
        return switch (cat) {
            case "ALL"       -> "☰";
            case "HUD"       -> "▣";
            case "VISUALS"   -> "◈";
            case "CAMERA"    -> "⌖";
            case "GAMEPLAY"  -> "⚙";
            case "HYPIXEL"   -> "✦";
            case "OTHER"     -> "•";
            // "THEME" reuses the symbol given to "HYPIXEL", so those two entries cannot be told
            // apart by icon alone.
            case "THEME"     -> "✦";
            // The fallback symbol is the one "OTHER" uses, so any unknown key is drawn with the
            // same icon as that category.
            default          -> "•";
        };
    }

    // ── Initialise ────────────────────────────────────────────────────────────
    public static void init() {
        // The early return makes every call after the first a no-op. Without it, a second call
        // would append every definition to allMods again, since register(ModDef) does not reject
        // ids that are already present.
        if (initialized) return;
        // The flag is raised before any registration work begins. If registerAllMods throws
        // partway, later init() calls will not retry, and the registry keeps whatever had been
        // added before the failure. A call that re-enters init() during registration also returns
        // at once.
        initialized = true;
        // Declares the global ui.* defaults and then builds every definition; after this returns,
        // get(), all(), byCategory() and search() see the full set.
        registerAllMods();
        // Runs after the definitions exist, but it only writes Settings defaults from its own
        // fixed string lists. It never reads modsById or allMods, so its keys do not depend on
        // which definitions were actually registered.
        registerHudScaleDefaults();
    }

    /** Register default "hud-scale" and position keys for the listed HUD widgets. */
    private static void registerHudScaleDefaults() {
        // Each of these 21 ids gets a "<id>.hud-scale" default. The strings are plain key prefixes
        // and are not checked against the registry. "cps", "keystrokes", "stats" and "coords"
        // appear only in this list, so this method gives them a scale default but no position
        // defaults. "fps" is declared with the HUD category but appears in neither list.
        String[] widgets = {
            "cps", "keystrokes", "stats", "coords", "armor-status", "potion-effects",
            "clock", "combo-counter", "day-counter", "direction-hud", "memory-usage",
            "momentum", "reach-display", "playtime", "ping", "pack-display",
            "health-indicators", "totem-counter", "tps-display", "biome-display", "light-level"
        };
        // The key is built by appending a dot and the suffix to the id, so "light-level" yields
        // "light-level.hud-scale".
        for (String w : widgets) {
            // This key is separate from the "scale" option many definitions declare through
            // floatVal, such as the one on "cps". Both start at 1.0f, and the value here is a
            // float literal.
            Settings.registerDefault(w + ".hud-scale", 1.0f);
        }
        // Default HUD positions
        String[] positionedWidgets = {
            "armor-status", "clock", "combo-counter", "day-counter",
            "direction-hud", "memory-usage", "momentum", "potion-effects",
            "reach-display", "playtime", "ping", "pack-display",
            "health-indicators", "totem-counter", "tps-display", "biome-display",
            "light-level"
        };
        // These 17 ids are a subset of the scale list above: every entry except "cps",
        // "keystrokes", "stats" and "coords". Each one gets two position keys in addition to its
        // scale key.
        for (String w : positionedWidgets) {
            // Both position keys get the same default, so every listed widget starts with
            // identical values. For example, "clock" gets "clock.hud-x" = 10 and "clock.hud-y" =
            // 10.
            Settings.registerDefault(w + ".hud-x", 10);
            // The positions are passed as int literals, whereas the scale default above is passed
            // as a float literal.
            Settings.registerDefault(w + ".hud-y", 10);
        }
    }

    /**
     * Declares every definition in one long sequence. Each is built by chaining option calls such
     * as bool, intVal, floatVal, longVal, doubleVal, color and key on a new ModDef and closing
     * with register(). Definitions with no options, such as kill-sounds, still end in register().
     * Option keys such as "scale", "background", "border-color" or "key" repeat across many
     * definitions, so a key is only distinct together with its mod id.
     */
    private static void registerAllMods() {
        // ── Global UI settings ─────────────────────────────────────────────────
        Settings.registerDefault("ui.accent-color",   "#FF888888");
        // The ui.* keys are global defaults registered straight into Settings, not options of any
        // definition. Each color value is written as '#' followed by eight hex digits, the same
        // form every color option declared below uses.
        Settings.registerDefault("ui.accent-alt-color", "#FFAAAAAA");
        // The surface and text color defaults follow the same key pattern, "ui." plus a hyphenated
        // name, as the two accent entries.
        Settings.registerDefault("ui.surface-color",    "#FF000000");
        Settings.registerDefault("ui.text-color",       "#FFFFFFFF");
        // ui.transparency is the only ui.* default given as a number rather than a string, passed
        // as the float literal 0.6f.
        Settings.registerDefault("ui.transparency",     0.6f);

        // ── CPS ────────────────────────────────────────────────────────────────
        new ModDef("cps", "CPS", "Displays your clicking speed on the HUD", "HUD", false).icon("✎")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("right-click","Right Click",false)
            .color("line-color","Line Color","#FFFFFFFF")
            .bool("show-cpstext","Show CPS Text",true)
            .bool("reverse-text","Reverse Text",false)
            .bool("ignore-cancelled-clicks","Ignore Cancelled Clicks",false)
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",false)
            .bool("static-background-height","Static Background Height",false)
            .intVal("background-width","Background Width",40,40,62)
            .intVal("background-height","Background Height",10,10,22)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .register();

        // ── Keystrokes ─────────────────────────────────────────────────────────
        new ModDef("keystrokes", "Keystrokes", "Displays your key presses on screen", "HUD", false).icon("⌨")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("key-strokes-clicks","Key Strokes Clicks",true)
            .bool("left-cps","Left CPS",false)
            .bool("right-cps","Right CPS",false)
            .bool("use-arrows","Use Arrows",false)
            .bool("key-strokes-movement","Key Strokes Movement",true)
            .bool("key-strokes-spacebar","Key Strokes Spacebar",true)
            .bool("text-shadow","Text Shadow",false)
            .bool("border","Border",false)
            .bool("inner-border","Inner Border",false)
            .bool("animate","Animate",false)
            .floatVal("duration","Duration",0.5f,0.1f,1.0f)
            .bool("animate-color","Animate Color",false)
            .color("animation-start-color","Animation Start Color","#FFFFFFFF")
            .color("animation-center-color","Animation Center Color","#FFFFFFFF")
            .color("animation-end-color","Animation End Color","#FFFFFFFF")
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .floatVal("box-size","Box Size",18f,10f,32f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .color("text-pressed-color","Text Pressed Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("background-pressed-color","Background Pressed Color","#FFFFFFFF")
            .longVal("key-fade-delay","Key Fade Delay",75L,0L,500L)
            .floatVal("spacebar-thickness","Spacebar Thickness",1.0f,1.0f,4.25f)
            .register();

        // ── FPS ────────────────────────────────────────────────────────────────
        new ModDef("fps", "FPS", "Displays your frames per second on the HUD", "HUD", false).icon("★")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("reverse-order","Reverse Order",false)
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",false)
            .bool("static-background-height","Static Background Height",false)
            .intVal("background-width","Background Width",50,50,62)
            .intVal("background-height","Background Height",10,10,22)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .register();

        // ── Coordinates ────────────────────────────────────────────────────────
        new ModDef("coords", "Coordinates", "Displays your current coordinates on the HUD", "HUD", true).icon("⌖")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("text-shadow","Text Shadow",true)
            .bool("show-while-typing","Show While Typing",true)
            .bool("background","Background",true)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .bool("decimal-coordinates","Decimal Coordinates",false)
            .bool("move-children-individually","Move Children Individually",false)
            .color("background-color","Background Color","#FFFFFFFF")
            .color("border-color","Border Color","#FFFFFFFF")
            .register();

        // ── Freelook ────────────────────────────────────────────────────────
        new ModDef("freelook", "Freelook", "Allows you to look around without turning your character", "CAMERA", false).icon("◎")
            .bool("invert-pitch","Invert Pitch",false)
            .bool("invert-yaw","Invert Yaw",false)
            .bool("toggle","Toggle Mode",false)
            .bool("smooth-camera","Smooth Camera",true)
            .key("key","Toggle Key",GLFW.GLFW_KEY_LEFT_ALT)
            .register();

        // ── Freecam ─────────────────────────────────────────────────────────
        new ModDef("freecam", "Freecam", "Allows free movement without being restricted to your player position", "CAMERA", false).icon("⌘")
            .bool("toggle","Toggle Mode",true)
            .key("key","Toggle Key",GLFW.GLFW_KEY_F6)
            .register();

        // ── Zoom ────────────────────────────────────────────────────────────
        new ModDef("zoom", "Zoom", "Hold to zoom in with smooth camera", "CAMERA", true).icon("⊕")
            .bool("toggle","Toggle Mode",false)
            .bool("smooth","Smooth Camera",true)
            .key("key","Zoom Key",GLFW.GLFW_KEY_C)
            .register();

        // ── Hitboxes ────────────────────────────────────────────────────────
        new ModDef("hitboxes", "Hitboxes", "Displays entity hitboxes", "VISUALS", false).icon("□")
            .floatVal("line-width","Line Width",1.0f,1.0f,5.0f)
            .color("line-color","Line Color","#FFFFFFFF")
            .bool("look-vector","Show Look Vector",false)
            .bool("show-players","Show Players",true)
            .bool("show-mobs","Show Mobs",true)
            .bool("show-items","Show Items",true)
            .bool("show-projectiles","Show Projectiles",true)
            .bool("show-other","Show Other",true)
            .bool("max-distance-toggle","Max Distance Toggle",false)
            .intVal("max-distance","Max Distance",64,1,128)
            .register();

        // ── Hit Colors ──────────────────────────────────────────────────────
        new ModDef("hit-colors", "Hit Color", "Customizes the color of hit effects", "VISUALS", false).icon("⚔")
            .color("hit-armor-color","Hit Armor Color","#66990000")
            .bool("should-color-armor","Should Color Armor",true)
            .register();

        // ── 2D Items ────────────────────────────────────────────────────────
        new ModDef("2d-items", "2D Items", "Renders items in 2D", "VISUALS", false).icon("▭")
            .register();

        // ── 3D Skins ────────────────────────────────────────────────────────
        new ModDef("3d-skins", "3D Skins", "Renders 3D player skins", "VISUALS", false).icon("☺")
            .intVal("render-distance-lod","Render Distance LOD",14,5,40)
            .bool("show-others","Show Others",true)
            .bool("enable-hat","Enable Hat",true)
            .bool("enable-jacket","Enable Jacket",true)
            .bool("enable-left-sleeve","Enable Left Sleeve",true)
            .bool("enable-right-sleeve","Enable Right Sleeve",true)
            .bool("enable-left-pants","Enable Left Pants",true)
            .bool("enable-right-pants","Enable Right Pants",true)
            .floatVal("base-voxel-size","Base Voxel Size",1.15f,1.001f,1.4f)
            .floatVal("body-voxel-width-size","Body Voxel Width Size",1.05f,1.001f,1.4f)
            .floatVal("head-voxel-size","Head Voxel Size",1.18f,1.001f,1.25f)
            .floatVal("first-person-voxel-size","First Person Voxel Size",1.1f,1.001f,1.3f)
            .bool("enable-skulls","Enable Skulls",true)
            .bool("enable-skulls-items","Enable Skulls Items",true)
            .floatVal("skull-voxel-size","Skull Voxel Size",1.1f,1.001f,1.2f)
            .register();

        // ── Armor Status ────────────────────────────────────────────────────
        new ModDef("armor-status", "Armor Status", "Displays your armor durability", "HUD", true).icon("☖")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("move-armor-individually","Move Armor Individually",false)
            .bool("hide-unbreakable-durability","Hide Unbreakable Durability",false)
            .bool("item-name","Item Name",false)
            .bool("item-count","Item Count",true)
            .bool("show-while-typing","Show While Typing",false)
            .bool("text-shadow","Text Shadow",true)
            .bool("damage-overlay","Damage Overlay",true)
            .bool("item-damage","Item Damage",true)
            .bool("armor-damage","Armor Damage",true)
            .bool("max-damage","Max Damage",false)
            .bool("static-damage-colors","Static Damage Colors",false)
            .color("name-text-color","Name Text Color","#FFFFFFFF")
            .color("highest-color","Highest Color","#FFFFFFFF")
            .color("high-color","High Color","#FFFFFFFF")
            .color("medium-high-color","Medium High Color","#FFFFFFFF")
            .color("medium-color","Medium Color","#FFFFFFFF")
            .color("low-color","Low Color","#FFFFFFFF")
            .color("lowest-color","Lowest Color","#FFFFFFFF")
            .register();

        // ── Audio Subtitles ─────────────────────────────────────────────────
        new ModDef("audio-subtitles", "Audio Subtitles", "Displays subtitles for audio cues", "OTHER", false).icon("♫")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("text-shadow","Text Shadow",false)
            .bool("background","Background",true)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .register();

        // ── Auto Text Actions ───────────────────────────────────────────────
        new ModDef("auto-text-actions", "Auto Text Actions", "Automatically performs text actions", "GAMEPLAY", false).icon("✍")
            .register();

        // ── Auto Text Hot Key ───────────────────────────────────────────────
        new ModDef("auto-text-hotkey", "Auto Text Hot Key", "Auto text with hotkey support", "GAMEPLAY", false).icon("⌘")
            .bool("notify-on-blocked-input","Notify On Blocked Input",true)
            .register();

        // ── Block Outline ──────────────────────────────────────────────────
        new ModDef("block-outline", "Block Outline", "Outlines blocks you're looking at", "VISUALS", false).icon("▣")
            .bool("block-outline","Block Outline",true)
            .floatVal("block-outline-width","Block Outline Width",2.0f,1.0f,10.0f)
            .color("block-outline-color","Block Outline Color","#66000000")
            .color("block-outline-color-end","Block Outline Color End","#FFFFFFFF")
            .bool("block-outline-interpolate-alpha","Block Outline Interpolate Alpha",false)
            .bool("block-outline-accurate","Block Outline Accurate",true)
            .bool("block-outline-traversal","Block Outline Traversal",false)
            .floatVal("block-outline-traversal-speed","Block Outline Traversal Speed",1.0f,0.15f,5.0f)
            .bool("block-overlay","Block Overlay",false)
            .color("block-overlay-color","Block Overlay Color","#1A000000")
            .color("block-overlay-color-end","Block Overlay Color End","#FFFFFFFF")
            .bool("block-overlay-interpolate-alpha","Block Overlay Interpolate Alpha",false)
            .bool("block-overlay-accurate","Block Overlay Accurate",true)
            .bool("block-overlay-traversal","Block Overlay Traversal",false)
            .floatVal("block-overlay-traversal-speed","Block Overlay Traversal Speed",0.15f,0.15f,5.0f)
            .bool("block-outline-side","Block Outline Side",false)
            .bool("block-outline-show-hidden-foliage","Block Outline Show Hidden Foliage",true)
            .bool("block-outline-multi-block","Block Outline Multi Block",true)
            .bool("show-in-spectator","Show In Spectator",false)
            .register();

        // ── Boss Bar ───────────────────────────────────────────────────────
        new ModDef("boss-bar", "Boss Bar", "Displays boss health bars", "GAMEPLAY", true).icon("☠")
            .floatVal("scale","Scale",1.0f,0.5f,1.5f)
            .bool("render-bar","Render Bar",true)
            .bool("render-boss-text","Render Boss Text",true)
            .bool("custom-boss-bar","Custom Boss Bar",true)
            .color("bar-color","Bar Color","#FFF249F2")
            .bool("use-minecraft-guiscale","Use Minecraft GUIScale",true)
            .bool("hide","Hide",false)
            .register();

        // ── Chat ───────────────────────────────────────────────────────────
        new ModDef("chat", "Chat", "Customizes your chat appearance and functionality", "GAMEPLAY", true).icon("✉")
            .bool("unlimited-chat","Unlimited Chat",true)
            .bool("stack-messages","Stack Messages",false)
            .bool("stack-messages-time-based","Stack Messages Time Based",true)
            .intVal("time-based-stack-messages-timeframe","Time Based Stack Messages Timeframe",10,1,60)
            .bool("chat-shadow","Chat Shadow",true)
            .bool("disable-chat","Disable Chat",false)
            .bool("no-close-my-chat","No Close My Chat",true)
            .bool("chat-ping-sound","Chat Ping Sound",true)
            .bool("chat-ping-exact-match","Chat Ping Exact Match",false)
            .bool("copy-chat","Copy Chat",false)
            .bool("copy-chat-right-click","Copy Chat Right Click",true)
            .bool("smooth-chat","Smooth Chat",true)
            .intVal("smooth-chat-speed","Smooth Chat Speed",3,1,10)
            .floatVal("chat-background-opacity","Chat Background Opacity",1.0f,0.0f,1.0f)
            .floatVal("input-field-opacity","Input Field Opacity",5.0f,0.0f,10.0f)
            .bool("chat-timestamps","Chat Timestamps",false)
            .bool("timestamp-italics","Timestamp Italics",true)
            .bool("timestamp-bold","Timestamp Bold",false)
            .bool("twelve-hour-clock","Twelve Hour Clock",true)
            .bool("show-am-pm","Show AM PM",false)
            .bool("show-seconds","Show Seconds",false)
            .bool("show-brackets","Show Brackets",true)
            .register();

        // ── Chunk Borders ──────────────────────────────────────────────────
        new ModDef("chunk-borders", "Chunk Borders", "Shows chunk boundaries", "VISUALS", false).icon("▒")
            .bool("grid","Grid",true)
            .floatVal("grid-size","Grid Size",1.0f,1.0f,5.0f)
            .floatVal("grid-line-thickness","Grid Line Thickness",1.0f,1.0f,5.0f)
            .color("grid-color","Grid Color","#FFFFFF00")
            .bool("inner-corners","Inner Corners",true)
            .floatVal("inner-corner-thickness","Inner Corner Thickness",1.0f,1.0f,5.0f)
            .color("inner-chunk-corner-color","Inner Chunk Corner Color","#FF0000FF")
            .bool("outer-corners","Outer Corners",true)
            .floatVal("outer-corner-thickness","Outer Corner Thickness",1.0f,1.0f,5.0f)
            .color("outer-chunk-corner-color","Outer Chunk Corner Color","#FFFF0000")
            .register();

        // ── Clock ──────────────────────────────────────────────────────────
        new ModDef("clock", "Clock", "Displays the current time", "HUD", false).icon("⌚")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("military-time","Military Time",false)
            .bool("show-am-pm","Show AM PM",true)
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",true)
            .bool("static-background-height","Static Background Height",true)
            .intVal("background-width","Background Width",56,46,62)
            .intVal("background-height","Background Height",18,10,22)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .register();

        // ── Color Saturation ────────────────────────────────────────────────
        new ModDef("color-saturation", "Color Saturation", "Adjusts color saturation and brightness", "VISUALS", false).icon("◉")
            .floatVal("hue","Hue",0.0f,0.0f,10.0f)
            .floatVal("saturation","Saturation",5.0f,0.0f,10.0f)
            .floatVal("brightness","Brightness",5.0f,0.0f,10.0f)
            .floatVal("contrast","Contrast",5.0f,0.0f,10.0f)
            .bool("grayscale","Grayscale",false)
            .register();

        // ── Combo Counter ───────────────────────────────────────────────────
        new ModDef("combo-counter", "Combo Counter", "Displays your hit combo", "HUD", false).icon("✦")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",false)
            .bool("static-background-height","Static Background Height",false)
            .intVal("background-width","Background Width",46,46,62)
            .intVal("background-height","Background Height",10,10,22)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .register();

        // ── Cooldowns ──────────────────────────────────────────────────────
        new ModDef("cooldowns", "Cooldowns", "Displays item cooldowns", "HUD", true).icon("⧖")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .register();

        // ── Custom Crosshair ─────────────────────────────────────────────────
        new ModDef("crosshair", "Custom Crosshair", "Customize crosshair style, size, color and shape", "VISUALS", false).icon("✛")
            .bool("hide","Hide Default Crosshair",true)
            .intVal("style","Style (0=Plus 1=Dot 2=Circle 3=Square 4=Arrow)",0,0,4)
            .intVal("size","Size",6,1,20)
            .intVal("thickness","Thickness",1,1,5)
            .intVal("gap","Center Gap",2,0,10)
            .color("color","Crosshair Color","#FFFFFFFF")
            .bool("outline","Draw Outline",true)
            .color("outline-color","Outline Color","#FF000000")
            .bool("dot","Center Dot",false)
            .register();

        // ── Damage Tint ─────────────────────────────────────────────────────
        new ModDef("damage-tint", "Damage Tint", "Displays damage indicator vignette", "VISUALS", false).icon("♥")
            .color("vignette-color","Vignette Color","#FFFF0000")
            .floatVal("vignette-intensity","Vignette Intensity",1.0f,0.0f,1.0f)
            .intVal("show-vignette-below","Show Vignette Below",100,0,100)
            .bool("heartbeat-audio","Heartbeat Audio",false)
            .floatVal("heartbeat-audio-volume","Heartbeat Audio Volume",1.0f,0.0f,1.0f)
            .register();

        // ── Day Counter ────────────────────────────────────────────────────
        new ModDef("day-counter", "Day Counter", "Displays the current day", "HUD", false).icon("☀")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("use-world-type","Use World Type",false)
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",false)
            .bool("static-background-height","Static Background Height",false)
            .intVal("background-width","Background Width",46,46,62)
            .intVal("background-height","Background Height",10,10,22)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .register();

        // ── Direction HUD ──────────────────────────────────────────────────
        new ModDef("direction-hud", "Direction HUD", "Displays your facing direction", "HUD", true).icon("→")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .floatVal("width","Width",280f,168f,448f)
            .bool("text-shadow","Text Shadow",false)
            .bool("bold-directions","Bold Directions",false)
            .bool("background","Background",false)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .bool("show-with-tab","Show With Tab",false)
            .bool("show-marker","Show Marker",true)
            .bool("show-marker-value","Show Marker Value",true)
            .bool("show-waypoints","Show Waypoints",true)
            .bool("show-teammates","Show Teammates",true)
            .bool("show-external-markers","Show External Markers",true)
            .color("background-color","Background Color","#FFFFFFFF")
            .color("border-color","Border Color","#FFFFFFFF")
            .color("marker-color","Marker Color","#FFFFFFFF")
            .color("direction-color","Direction Color","#FFFFFFFF")
            .register();

        // ── F3 Display ─────────────────────────────────────────────────────
        new ModDef("f3-display", "F3 Display", "Customizes the F3 debug overlay", "OTHER", false).icon("ℹ")
            .doubleVal("enter-animation-duration","Enter Animation Duration",0.25,0.0,1.0)
            .doubleVal("exit-animation-duration","Exit Animation Duration",0.05,0.0,1.0)
            .bool("only-movers-in-f3","Only Movers In F3",true)
            .bool("text-shadow","Text Shadow",true)
            .bool("background","Background",false)
            .color("background-color","Background Color","#FFFFFFFF")
            .color("label-color","Label Color","#FFFFFFFF")
            .color("value-color","Value Color","#FFFFFFFF")
            .register();

        // ── Fog Customizer ─────────────────────────────────────────────────
        new ModDef("fog-customizer", "Fog Customizer", "Customizes fog density and colors", "VISUALS", false).icon("☁")
            .floatVal("water-fog-density","Water Fog Density",1.0f,0.0f,1.8f)
            .floatVal("render-distance-fog-density","Render Distance Fog Density",1.0f,0.0f,1.95f)
            .floatVal("atmospheric-fog-density","Atmospheric Fog Density",0.0f,0.0f,1.95f)
            .floatVal("dimension-fog-density","Dimension Fog Density",0.0f,0.0f,1.95f)
            .bool("render-distance-fog-color-toggle","Render Distance Fog Color Toggle",false)
            .color("render-distance-fog-color","Render Distance Fog Color","#FFFFFFFF")
            .bool("atmospheric-fog-color-toggle","Atmospheric Fog Color Toggle",false)
            .color("atmospheric-fog-color","Atmospheric Fog Color","#FFFFFFFF")
            .bool("dimension-fog-color-toggle","Dimension Fog Color Toggle",false)
            .color("dimension-fog-color","Dimension Fog Color","#FFFFFFFF")
            .bool("disable-fog","Disable Fog",false)
            .register();

        // ── FOV Changer ───────────────────────────────────────────────────
        new ModDef("fov-changer", "FOV Changer", "Dynamically changes your field of view", "GAMEPLAY", false).icon("◔")
            .bool("static-fov","Static FOV",false)
            .intVal("default-fov","Default FOV",70,30,110)
            .bool("smooth-fov","Smooth FOV",true)
            .bool("dynamic-bow","Dynamic Bow",true)
            .floatVal("aiming-modifier","Aiming Modifier",0.0f,0.0f,5.0f)
            .floatVal("aiming-min","Aiming Min",-200.0f,-200.0f,200.0f)
            .floatVal("aiming-max","Aiming Max",-200.0f,-200.0f,200.0f)
            .bool("dynamic-effects","Dynamic Effects",true)
            .intVal("speed-fov","Speed FOV",30,30,110)
            .intVal("speed-two-fov","Speed Two FOV",30,30,110)
            .intVal("slowness-fov","Slowness FOV",30,30,110)
            .floatVal("movement-modifier","Movement Modifier",0.0f,0.0f,5.0f)
            .floatVal("movement-min","Movement Min",-200.0f,-200.0f,200.0f)
            .floatVal("movement-max","Movement Max",-200.0f,-200.0f,200.0f)
            .bool("dynamic-sprint","Dynamic Sprint",true)
            .intVal("sprinting-fov","Sprinting FOV",30,30,110)
            .floatVal("sprint-modifier","Sprint Modifier",0.0f,0.0f,5.0f)
            .floatVal("sprint-min","Sprint Min",-200.0f,-200.0f,200.0f)
            .floatVal("sprint-max","Sprint Max",-200.0f,-200.0f,200.0f)
            .bool("dynamic-flying","Dynamic Flying",true)
            .intVal("flying-fov","Flying FOV",30,30,110)
            .floatVal("flying-modifier","Flying Modifier",0.0f,0.0f,5.0f)
            .floatVal("flying-min","Flying Min",-200.0f,-200.0f,200.0f)
            .floatVal("flying-max","Flying Max",-200.0f,-200.0f,200.0f)
            .register();

        // ── Glint Colorizer ─────────────────────────────────────────────────
        new ModDef("glint-colorizer", "Glint Colorizer", "Customizes enchantment glint colors", "VISUALS", false).icon("✨")
            .bool("show-glint","Show Glint",true)
            .bool("use-lunar-equation","Use Lunar Equation",true)
            .bool("override-item-glint","Override Item Glint",true)
            .color("item-glint-lunar-color","Item Glint Lunar Color","#FFFFFFFF")
            .color("item-glint-vanilla-color","Item Glint Vanilla Color","#FFFFFFFF")
            .bool("override-armor-glint","Override Armor Glint",true)
            .color("armor-glint-lunar","Armor Glint Lunar","#FFFFFFFF")
            .color("armor-glint-vanilla","Armor Glint Vanilla","#FFFFFFFF")
            .color("glint-color","Glint Color","#FFFFFFFF")
            .register();

        // ── Horse Stats ─────────────────────────────────────────────────────
        new ModDef("horse-stats", "Horse Stats", "Displays horse statistics", "GAMEPLAY", true).icon("♞")
            .color("text-color","Text Color","#FF404040")
            .color("speed-color","Speed Color","#FF2D68CF")
            .color("jump-color","Jump Color","#FF12AF0D")
            .color("health-color","Health Color","#FFCF2D2D")
            .register();

        // ── Hurt Cam ───────────────────────────────────────────────────────
        new ModDef("hurt-cam", "Hurt Cam", "Customizes the hurt camera effect", "GAMEPLAY", false).icon("✂")
            .bool("disable-hurt-cam","Disable Hurt Cam",false)
            .floatVal("hurt-shaking-intensity","Hurt Shaking Intensity",1.0f,0.0f,2.0f)
            .bool("old-camera-tilt","Old Camera Tilt",false)
            .register();

        // ── Hypixel Bedwars ─────────────────────────────────────────────────
        new ModDef("hypixel-bedwars", "Hypixel Bedwars", "Bedwars-specific features for Hypixel", "HYPIXEL", true).icon("✶")
            .bool("colored-beds","Colored Beds",true)
            .bool("enable-practice-color","Enable Practice Color",false)
            .bool("bw-hardcore-hearts","BW Hardcore Hearts",true)
            .bool("custom-trap-alert","Custom Trap Alert",false)
            .bool("mute-alert-sound","Mute Alert Sound",false)
            .color("alert-primary-color","Alert Primary Color","#FFFFFFFF")
            .color("alert-sub-color","Alert Sub Color","#FFFFFFFF")
            .register();

        // ── Hypixel Mods ───────────────────────────────────────────────────
        new ModDef("hypixel-mods", "Hypixel Mods", "Hypixel server quality of life features", "HYPIXEL", true).icon("✦")
            .bool("remove-guild-on-tab","Remove Guild On Tab",true)
            .bool("remove-guild-motd","Remove Guild MOTD",true)
            .bool("short-channel-names","Short Channel Names",false)
            .bool("auto-friend","Auto Friend",false)
            .bool("auto-tip","Auto Tip",false)
            .bool("auto-gg","Auto GG",false)
            .bool("anti-gg","Anti GG",false)
            .bool("auto-who","Auto Who",false)
            .bool("level-head","Level Head",false)
            .bool("hypixel-autocomplete","Hypixel Autocomplete",true)
            .color("level-color","Level Color","#FFFFFFFF")
            .color("level-head-number-color","Level Head Number Color","#FFFFFFFF")
            .bool("level-above","Level Above",false)
            .bool("use-bedwars-levels-format","Use Bedwars Levels Format",true)
            .bool("hide-private-messages","Hide Private Messages",false)
            .bool("hide-team-chat","Hide Team Chat",false)
            .bool("hide-party-chat","Hide Party Chat",false)
            .bool("hide-guild-chat","Hide Guild Chat",false)
            .bool("hide-shout","Hide Shout",false)
            .bool("hide-spectator-chat","Hide Spectator Chat",false)
            .bool("remove-lobby-statuses","Remove Lobby Statuses",false)
            .bool("hide-join-messages","Hide Join Messages",false)
            .bool("hide-leave-messages","Hide Leave Messages",false)
            .bool("hide-soul-well-announcements","Hide Soul Well Announcements",false)
            .bool("hide-mystery-box-announcements","Hide Mystery Box Announcements",false)
            .register();

        // ── Inventory ──────────────────────────────────────────────────────
        new ModDef("inventory", "Inventory", "Customizes inventory behavior", "GAMEPLAY", false).icon("▤")
            .bool("dont-reset-cursor","Don't Reset Cursor",false)
            .floatVal("reset-cursor-timeout","Reset Cursor Timeout",0.3f,0.1f,5.0f)
            .register();

        // ── Item Counter ────────────────────────────────────────────────────
        new ModDef("item-counter", "Item Counter", "Displays item counts on the HUD", "HUD", false).icon("№")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .floatVal("child-scale","Child Scale",1.0f,0.5f,1.5f)
            .bool("item-counter-grouped","Item Counter Grouped",false)
            .bool("background","Background",true)
            .bool("border","Border",false)
            .color("background-color","Background Color","#FFFFFFFF")
            .color("border-color","Border Color","#FFFFFFFF")
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .register();

        // ── Item Physics ────────────────────────────────────────────────────
        new ModDef("item-physics", "Item Physics", "Adds rotation physics to items", "VISUALS", false).icon("↻")
            .floatVal("rotation-speed","Rotation Speed",0.5f,0.1f,4.0f)
            .register();

        // ── Item Tracker ────────────────────────────────────────────────────
        new ModDef("item-tracker", "Item Tracker", "Tracks important item drops", "HUD", false).icon("◇")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("text-shadow","Text Shadow",false)
            .bool("skyblock-only","Skyblock Only",false)
            .floatVal("popup-duration-sec","Popup Duration Seconds",5.0f,0.1f,30.0f)
            .register();

        // ── Kill Sounds ─────────────────────────────────────────────────────
        new ModDef("kill-sounds", "Kill Sounds", "Plays sounds when you get kills", "GAMEPLAY", false).icon("♪")
            .register();

        // ── Lighting ────────────────────────────────────────────────────────
        new ModDef("lighting", "Lighting", "Brightness and lighting enhancements", "VISUALS", true).icon("☆")
            .bool("full-bright","Full Bright",true)
            .floatVal("brightness-boost","Brightness Boost",1.0f,1.0f,10.0f)
            .register();

        // ── Markers ──────────────────────────────────────────────────────────
        new ModDef("markers", "Markers", "Allows you to mark locations and players", "GAMEPLAY", true).icon("⚑")
            .floatVal("ding-volume-self","Ding Volume Self",0.5f,0.0f,1.0f)
            .floatVal("ding-volume-others","Ding Volume Others",0.5f,0.0f,1.0f)
            .bool("middle-click-remove","Middle Click Remove",true)
            .bool("chat-notify","Chat Notify",false)
            .bool("lunar-notify","Lunar Notify",false)
            .bool("team-members","Team Members",true)
            .bool("scoreboard-teams","Scoreboard Teams",false)
            .bool("apollo-teams","Apollo Teams",true)
            .bool("color-teams","Color Teams",false)
            .bool("hypixel-party","Hypixel Party",true)
            .bool("lunar-friends","Lunar Friends",false)
            .floatVal("scale","Scale",1.0f,0.5f,2.0f)
            .intVal("visible-duration","Visible Duration",20,5,120)
            .bool("animate-marker","Animate Marker",true)
            .bool("compact-mode","Compact Mode",false)
            .bool("text-shadow","Text Shadow",true)
            .bool("background","Background",false)
            .color("background-color","Background Color","#FFFFFFFF")
            .color("marker-color","Marker Color","#FFFFFFFF")
            .color("danger-color","Danger Color","#FFFFFFFF")
            .color("info-color","Info Color","#FFFFFFFF")
            .color("interest-color","Interest Color","#FFFFFFFF")
            .key("waypoint-screen-key","Waypoint Screen Key",GLFW.GLFW_KEY_M)
            .bool("deathpoints","Death Waypoints",true)
            .bool("show-distance","Show Distance",true)
            .bool("show-coordinates","Show Coordinates",false)
            .intVal("default-visibility","Default Visibility Distance",500,100,2000)
            .register();

        // ── Memory Usage ───────────────────────────────────────────────────
        new ModDef("memory-usage", "Memory Usage", "Displays current memory usage", "HUD", false).icon("▧")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("color-based-on-usage","Color Based On Usage",false)
            .color("low-mem-color","Low Mem Color","#FFFFFFFF")
            .color("med-mem-color","Med Mem Color","#FFFFFFFF")
            .color("high-mem-color","High Mem Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",false)
            .bool("static-background-height","Static Background Height",false)
            .intVal("background-width","Background Width",46,46,62)
            .intVal("background-height","Background Height",10,10,22)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .register();

        // ── Custom Main Menu ─────────────────────────────────────────────────
        new ModDef("custom-main-menu", "Custom Main Menu",
            "Replaces the vanilla title screen with a purple-themed Justice menu",
            "VISUALS", true).icon("⌂")
            .register();

        // ── Menu Blur ──────────────────────────────────────────────────────
        new ModDef("menu-blur", "Menu Blur", "Adds blur effect to menus", "VISUALS", true).icon("◌")
            .intVal("blur-strength","Blur Strength",4,0,20)
            .bool("blur-lunar-toggle","Blur Lunar Toggle",true)
            .color("blur-lunar-background","Blur Lunar Background","#FFFFFFFF")
            .bool("blur-inventory-toggle","Blur Inventory Toggle",true)
            .color("blur-inventory-background","Blur Inventory Background","#FFFFFFFF")
            .bool("blur-pause-toggle","Blur Pause Toggle",true)
            .color("blur-pause-background","Blur Pause Background","#FFFFFFFF")
            .register();

        // ── Minimap ────────────────────────────────────────────────────────
        new ModDef("minimap", "Minimap", "Displays a minimap", "HUD", false).icon("◰")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .intVal("map-width","Map Width",8,1,16)
            .intVal("map-height","Map Height",8,1,16)
            .floatVal("map-zoom","Map Zoom",1.0f,1.0f,2.0f)
            .bool("rotate-with-player","Rotate With Player",true)
            .bool("fit-text-to-width","Fit Text To Width",true)
            .bool("border","Border",true)
            .color("border-color","Border Color","#FFFFFFFF")
            .floatVal("border-thickness","Border Thickness",1.0f,1.0f,5.0f)
            .bool("compass","Compass",true)
            .color("compass-color","Compass Color","#FFFFFFFF")
            .bool("compass-shadow","Compass Shadow",true)
            .color("player-marker-color","Player Marker Color","#FFFFFFFF")
            .floatVal("player-marker-size","Player Marker Size",5.0f,1.0f,10.0f)
            .floatVal("entity-marker-opacity","Entity Marker Opacity",0.0f,0.0f,1.0f)
            .floatVal("entity-marker-size","Entity Marker Size",1.0f,1.0f,10.0f)
            .bool("entity-marker-shadow","Entity Marker Shadow",true)
            .bool("show-coordinates","Show Coordinates",true)
            .bool("show-biome","Show Biome",false)
            .bool("preset-biome-color","Preset Biome Color",true)
            .bool("show-clock","Show Clock",false)
            .bool("show-am-pm","Show AM PM",true)
            .bool("military-time","Military Time",false)
            .bool("show-distant-waypoints","Show Distant Waypoints",true)
            .register();

        // ── Mob Size ───────────────────────────────────────────────────────
        new ModDef("mob-size", "Mob Size", "Customizes mob and player sizes", "VISUALS", false).icon("↕")
            .bool("player-size-skyblock-only","Player Size Skyblock Only",false)
            .floatVal("player-size","Player Size",1.0f,0.5f,1.0f)
            .floatVal("other-player-size","Other Player Size",1.0f,0.5f,1.0f)
            .bool("change-npc-size","Change NPC Size",false)
            .register();

        // ── Momentum ────────────────────────────────────────────────────────
        new ModDef("momentum", "Momentum", "Displays your momentum/speed", "HUD", false).icon("⇒")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("use-ground-speed","Use Ground Speed",false)
            .bool("use-average-velocity","Use Average Velocity",false)
            .intVal("averaging-period","Averaging Period",8,1,50)
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",false)
            .bool("static-background-height","Static Background Height",false)
            .intVal("background-width","Background Width",50,50,62)
            .intVal("background-height","Background Height",10,10,22)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .register();

        // ── Motion Blur ─────────────────────────────────────────────────────
        new ModDef("motion-blur", "Motion Blur", "Adds motion blur effect", "VISUALS", false).icon("▶")
            .intVal("value","Value",5,1,10)
            .register();

        // ── Mumble Link ─────────────────────────────────────────────────────
        new ModDef("mumble-link", "Mumble Link", "Mumble link integration", "OTHER", false).icon("☎")
            .register();

        // ── Nametags ───────────────────────────────────────────────────────
        new ModDef("nametags", "Nametags", "Customizes player nametags", "VISUALS", true).icon("⌇")
            .bool("nametag-shadow","Nametag Shadow",false)
            .bool("nametag","Nametag",true)
            .bool("toggle-nametags","Toggle Nametags",true)
            .bool("hide-nametags-in-f1","Hide Nametags In F1",false)
            .floatVal("nametag-background-opacity","Nametag Background Opacity",1.0f,0.0f,1.0f)
            .bool("replace-own-nametag-color","Replace Own Nametag Color",false)
            .color("own-nametag-color","Own Nametag Color","#FFFFFFFF")
            .register();

        // ── Justice Badges ─────────────────────────────────────────────────
        new ModDef("justice-badges", "Justice Badges", "Shows badges next to Justice Client users", "VISUALS", true).icon("☘")
            .bool("show-in-tab", "Show In Tab List", true)
            .bool("show-above-head", "Show Above Head", true)
            .bool("show-own-badge", "Show Own Badge", true)
            .register();

        // ── Nick Hider ──────────────────────────────────────────────────
        new ModDef("nick-hider", "Nick Hider", "Hides your name and skin", "OTHER", false).icon("⊘")
            .bool("hide-name","Hide Name",true)
            .bool("hide-real-name","Hide Real Name",true)
            .bool("hide-others-names","Hide Others Names",false)
            .bool("custom-suffix","Custom Suffix",false)
            .bool("hide-lobby-id","Hide Lobby ID",false)
            .bool("hide-own-skin","Hide Own Skin",true)
            .bool("use-real-skin","Use Real Skin",true)
            .bool("hide-others-skin","Hide Others Skin",false)
            .register();

        // ── Not Enough Updates ───────────────────────────────────────────
        new ModDef("neu", "Not Enough Updates", "SkyBlock item and price database", "HYPIXEL", true).icon("≡")
            .register();

        // ── 1.7 Visuals ─────────────────────────────────────────────────
        new ModDef("1-7-visuals", "1.7 Visuals", "Enable 1.7 style visuals", "VISUALS", true).icon("↺")
            .bool("always-swing","Always Swing",true)
            .register();

        // ── Overlay ──────────────────────────────────────────────────────
        new ModDef("overlay", "Overlay", "Customizes various visual overlays", "VISUALS", true).icon("◐")
            .bool("minimal-view-bobbing","Minimal View Bobbing",false)
            .bool("disable-vignette","Disable Vignette",false)
            .bool("hide-status-effects","Hide Status Effects",false)
            .floatVal("fire-height","Fire Height",1.0f,0.0f,2.0f)
            .floatVal("shield-height","Shield Height",0.0f,0.0f,2.0f)
            .floatVal("totem-scale","Totem Scale",1.0f,0.25f,1.5f)
            .floatVal("held-item-scale","Held Item Scale",1.0f,0.25f,1.5f)
            .floatVal("pumpkin-overlay","Pumpkin Overlay",1.0f,0.0f,1.0f)
            .floatVal("spyglass-overlay","Spyglass Overlay",1.0f,0.0f,1.0f)
            .floatVal("frost-overlay","Frost Overlay",1.0f,0.0f,1.0f)
            .bool("hide-foliage","Hide Foliage",false)
            .bool("entity-shadow","Entity Shadow",true)
            .bool("ground-arrows","Ground Arrows",true)
            .bool("stuck-arrows","Stuck Arrows",true)
            .bool("hide-skulls","Hide Skulls",false)
            .bool("clear-glass","Clear Glass",false)
            .floatVal("clear-glass-transparency","Clear Glass Transparency",0.0f,0.0f,1.0f)
            .bool("clear-colored-glass","Clear Colored Glass",false)
            .bool("clear-glass-outline","Clear Glass Outline",false)
            .intVal("clear-glass-outline-thickness","Clear Glass Outline Thickness",1,1,3)
            .floatVal("clear-glass-outline-transparency","Clear Glass Outline Transparency",0.0f,0.0f,1.0f)
            .bool("ore-outlines","Ore Outlines",false)
            .bool("smart-outline-colors","Smart Outline Colors",true)
            .bool("shiny-ore-outlines","Shiny Ore Outlines",true)
            .intVal("ore-outline-thickness","Ore Outline Thickness",1,1,3)
            .bool("diamond-outline","Diamond Outline",false)
            .bool("gold-outline","Gold Outline",false)
            .bool("iron-outline","Iron Outline",false)
            .bool("lapis-outline","Lapis Outline",false)
            .bool("redstone-outline","Redstone Outline",false)
            .bool("emerald-outline","Emerald Outline",false)
            .bool("coal-outline","Coal Outline",false)
            .bool("nether-quartz-outline","Nether Quartz Outline",false)
            .bool("barrier-outlines","Barrier Outlines",false)
            .intVal("barrier-outline-thickness","Barrier Outline Thickness",1,1,3)
            .color("barrier-outline-color","Barrier Outline Color","#FFFFFFFF")
            .bool("colored-string","Colored String",false)
            .bool("bold-string","Bold String",false)
            .color("string-color","String Color","#FFFFFFFF")
            .bool("override-xp-orb-color","Override XP Orb Color",false)
            .color("xp-orb-color","XP Orb Color","#FFFFFFFF")
            .bool("custom-fishing-line","Custom Fishing Line",false)
            .floatVal("fishing-line-thickness","Fishing Line Thickness",0.5f,0.5f,3.0f)
            .color("fishing-line-color","Fishing Line Color","#FFFFFFFF")
            .bool("headless-horses","Headless Horses",false)
            .bool("disable-death-animation","Disable Death Animation",false)
            .bool("disable-damage-overlay","Disable Damage Overlay",false)
            .bool("disable-fire-overlay","Disable Fire Overlay",false)
            .bool("hide-helmet","Hide Helmet",false)
            .bool("hide-chest","Hide Chest",false)
            .bool("hide-leggings","Hide Leggings",false)
            .bool("hide-boots","Hide Boots",false)
            .bool("self-only","Self Only",true)
            .register();

        // ── Pack Display ───────────────────────────────────────────────────
        new ModDef("pack-display", "Pack Display", "Displays resource pack information", "HUD", false).icon("▦")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("pack-icon","Pack Icon",true)
            .bool("pack-description","Pack Description",false)
            .bool("pack-extension","Pack Extension",false)
            .bool("move-title-down","Move Title Down",true)
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .intVal("background-height","Background Height",24,12,64)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .color("description-replacement-color","Description Replacement Color","#FFFFFFFF")
            .register();

        // ── Pack Organizer ──────────────────────────────────────────────────
        new ModDef("pack-organizer", "Pack Organizer", "Organizes resource packs", "OTHER", true).icon("☰")
            .bool("show-incompatible","Show Incompatible",true)
            .register();

        // ── Particle Changer ────────────────────────────────────────────────
        new ModDef("particle-changer", "Particle Changer", "Customizes particle effects", "VISUALS", false).icon("✴")
            .bool("show-blood-particles","Show Blood Particles",false)
            .intVal("blood-multiplier","Blood Multiplier",1,1,10)
            .bool("player-blood-particles","Player Blood Particles",true)
            .bool("entity-blood-particles","Entity Blood Particles",true)
            .bool("play-blood-sound","Play Blood Sound",false)
            .bool("always-enchant-strikes","Always Enchant Strikes",false)
            .bool("affect-enchanted-weapons","Affect Enchanted Weapons",true)
            .bool("hide-first-person-particles","Hide First Person Particles",false)
            .bool("hide-all-particles","Hide All Particles",false)
            .color("color","Color","#FFFFFFFF")
            .floatVal("scale","Scale",0.5f,0.5f,2.0f)
            .intVal("particle-multiplier","Particle Multiplier",1,1,10)
            .bool("hide-particle","Hide Particle",false)
            .bool("overlay-color","Overlay Color",false)
            .register();

        // ── Ping ────────────────────────────────────────────────────────────
        new ModDef("ping", "Ping", "Displays your current ping", "HUD", false).icon("◆")
            .intVal("update-interval-sec","Update Interval Seconds",20,1,120)
            .intVal("average-samples","Average Samples",3,2,20)
            .bool("ping-spike-detection","Ping Spike Detection",false)
            .intVal("medium-spike-threshold","Medium Spike Threshold",20,1,200)
            .color("medium-spike-color","Medium Spike Color","#FFFFFFFF")
            .intVal("large-spike-threshold","Large Spike Threshold",50,1,200)
            .color("large-spike-color","Large Spike Color","#FFFFFFFF")
            .bool("ping-show-ms","Ping Show Ms",true)
            .bool("show-ping-prefix","Show Ping Prefix",true)
            .color("ping-prefix-color","Ping Prefix Color","#FFFFFFFF")
            .bool("dynamic-ping-color","Dynamic Ping Color",true)
            .color("ping-number-color","Ping Number Color","#FFFFFFFF")
            .color("low-ping-color","Low Ping Color","#FFFFFFFF")
            .color("medium-ping-color","Medium Ping Color","#FFFFFFFF")
            .color("high-ping-color","High Ping Color","#FFFFFFFF")
            .color("extreme-ping-color","Extreme Ping Color","#FFFFFFFF")
            .register();

        // ── Playtime ────────────────────────────────────────────────────────
        new ModDef("playtime", "Playtime", "Displays your playtime", "HUD", false).icon("⏱")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",false)
            .bool("static-background-height","Static Background Height",false)
            .intVal("background-width","Background Width",80,60,120)
            .intVal("background-height","Background Height",10,10,22)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .register();

        // ── Potion Effects ──────────────────────────────────────────────────
        new ModDef("potion-effects", "Potion Effects", "Displays active potion effects", "HUD", true).icon("⚗")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("show-in-inventory","Show In Inventory",true)
            .bool("show-while-typing","Show While Typing",true)
            .bool("effect-name","Effect Name",true)
            .bool("text-shadow","Text Shadow",true)
            .bool("background","Background",true)
            .bool("minimal-mode","Minimal Mode",false)
            .bool("minimal-mode-horizontal","Minimal Mode Horizontal",false)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .bool("formatted-durations","Formatted Durations",false)
            .bool("uppercase-potion-names","Uppercase Potion Names",false)
            .bool("reversed-text","Reversed Text",false)
            .bool("hide-modern-icons","Hide Modern Icons",true)
            .bool("potion-blink","Potion Blink",true)
            .intVal("blink-duration","Blink Duration",10,2,20)
            .color("background-color","Background Color","#FFFFFFFF")
            .color("border-color","Border Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .color("duration-color","Duration Color","#FFFFFFFF")
            .bool("color-name-based-on-effect","Color Name Based On Effect",false)
            .register();

        // ── PvP Info ────────────────────────────────────────────────────────
        new ModDef("pvp-info", "PvP Info", "Displays PvP statistics", "HUD", false).icon("⚔")
            .bool("reset-on-world-change","Reset On World Change",false)
            .register();

        // ── Quickplay ──────────────────────────────────────────────────
        new ModDef("hypixel-quickplay", "Hypixel Quickplay", "Quick play menu for Hypixel", "HYPIXEL", false).icon("▷")
            .register();

        // ── Radio ──────────────────────────────────────────────────────────
        new ModDef("radio", "Radio", "Plays background music", "OTHER", true).icon("♬")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .intVal("volume","Volume",50,0,100)
            .bool("mute-radio","Mute Radio",false)
            .bool("show-cover-art","Show Cover Art",true)
            .bool("show-progress","Show Progress",true)
            .bool("song-scroll-animation","Song Scroll Animation",true)
            .bool("show-when-nothing-playing","Show When Nothing Playing",false)
            .bool("bold-artist-name","Bold Artist Name",false)
            .bool("bold-song-name","Bold Song Name",true)
            .bool("show-duration","Show Duration",true)
            .bool("show-play-button","Show Play Button",true)
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",false)
            .bool("static-background-height","Static Background Height",false)
            .intVal("background-width","Background Width",140,60,300)
            .intVal("background-height","Background Height",24,22,64)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("song-name-text-color","Song Name Text Color","#FFFFFFFF")
            .color("artist-name-text-color","Artist Name Text Color","#FFFFFFFF")
            .color("radio-progress-bar-color","Radio Progress Bar Color","#FFFFFFFF")
            .register();

        // ── Reach Display ───────────────────────────────────────────────────
        new ModDef("reach-display", "Reach Display", "Displays your reach distance", "HUD", false).icon("↦")
            .floatVal("scale","Scale",1.0f,0.25f,5.0f)
            .bool("reverse-order","Reverse Order",false)
            .bool("hide-zero","Hide Zero",false)
            .bool("highlight-attackable-players","Highlight Attackable Players",false)
            .color("highlight-color","Highlight Color","#FFFFFFFF")
            .bool("text-shadow","Text Shadow",true)
            .bool("brackets","Brackets",true)
            .color("bracket-color","Bracket Color","#FFFFFFFF")
            .bool("background","Background",true)
            .bool("static-background-width","Static Background Width",false)
            .bool("static-background-height","Static Background Height",false)
            .intVal("background-width","Background Width",40,40,72)
            .intVal("background-height","Background Height",10,10,22)
            .bool("border","Border",false)
            .floatVal("border-thickness","Border Thickness",0.5f,0.5f,3.0f)
            .color("border-color","Border Color","#FFFFFFFF")
            .color("background-color","Background Color","#FFFFFFFF")
            .color("text-color","Text Color","#FFFFFFFF")
            .register();

        // ── Performance ──────────────────────────────────────────────────────
        new ModDef("performance", "Performance", "Master performance optimizer — disable expensive rendering to maximize FPS", "VISUALS", true)
            .bool("disable-shadows", "Disable Entity Shadows", true)
            .bool("limit-block-entities", "Limit Block Entity Distance", true)
            .intVal("block-entity-distance", "Block Entity Distance", 48, 16, 128)
            .bool("disable-clouds", "Disable Clouds", false)
            .bool("disable-stars", "Disable Stars", false)
            .bool("disable-beacon-beams", "Disable Beacon Beams", false)
            .bool("freeze-animations", "Freeze Animated Textures", false)
            .bool("force-flat-lighting", "Force Flat Lighting", false)
            .bool("reduce-biome-blend", "Reduce Biome Blend", false)
            .intVal("biome-blend-radius", "Biome Blend Radius", 0, 0, 7)
            .register();

        // Has no icon(...) call, like performance above and the definitions from health-indicators
        // onward, while most earlier definitions set one. It declares a boolean and an int option
        // under its own keys, and "render-distance" is unique to this definition within the file.
        new ModDef("entity-culling", "Entity Culling", "Skips rendering entities behind camera or beyond distance, boosting FPS 20-40% in crowded areas", "VISUALS", true)
            .bool("behind-camera", "Behind Camera Culling", true)
            .intVal("render-distance", "Entity Render Distance", 64, 16, 256)
            .register();

        // Its max-particles intVal uses the largest int numbers declared in this file (2000, 100
        // and 10000). disable-weather starts false like most boolean switches here.
        new ModDef("particle-limiter", "Particle Limiter", "Caps particle count and disables weather particles to reduce lag from rain, explosions, and farms", "VISUALS", true)
            .intVal("max-particles", "Max Particles", 2000, 100, 10000)
            .bool("disable-weather", "Disable Weather Particles", false)
            .register();

        // ── ReplayMod ────────────────────────────────────────────────────
        new ModDef("replaymod", "ReplayMod", "Records and replays your gameplay", "OTHER", false).icon("●")
            .bool("indicator","Indicator",true)
            .bool("auto-post-process","Auto Post Process",true)
            .bool("show-server-ip","Show Server IP",true)
            .bool("auto-sync","Auto Sync",true)
            .intVal("timeline-length","Timeline Length",1800,1500,2100)
            .bool("ask-for-open-eye","Ask For Open Eye",false)
            .bool("skip-post-render-gui","Skip Post Render GUI",false)
            .bool("skip-post-screenshot-gui","Skip Post Screenshot GUI",false)
            .register();

        // "health-indicators" appears in both widget lists of registerHudScaleDefaults. It
        // therefore gets hud-scale, hud-x and hud-y defaults there, alongside the single
        // show-number option declared here.
        new ModDef("health-indicators", "Health Indicators", "Shows health bars above other players' heads", "HUD", false)
            .bool("show-number","Show Health Number",true)
            .register();

        // Declares no options at all. The only Settings defaults tied to "totem-counter" are the
        // scale and position keys that registerHudScaleDefaults adds from its two lists.
        new ModDef("totem-counter", "Totem Counter", "Counts Totems of Undying in your inventory", "HUD", false)
            .register();

        // Same shape as totem-counter: no options and no icon. Its scale and position defaults
        // come from the "tps-display" entries in both widget lists.
        new ModDef("tps-display", "TPS Display", "Estimates server tick rate", "HUD", false)
            .register();

        // Also option-free. "biome-display" is in both widget lists, so it receives the same three
        // HUD defaults as the two definitions above.
        new ModDef("biome-display", "Biome Display", "Shows current biome name", "HUD", false)
            .register();

        // "auto-sprint" is a GAMEPLAY definition with no options and is in neither widget list, so
        // this class registers no Settings defaults of any kind for it.
        new ModDef("auto-sprint", "Auto Sprint", "Automatically sprints when moving forward", "GAMEPLAY", false)
            .register();

        // "light-level" is the last id in both widget lists, so it gets hud-scale 1.0f and
        // hud-x/hud-y 10 besides this option-free definition.
        new ModDef("light-level", "Light Level", "Shows block and sky light levels at your position", "HUD", false)
            .register();

        // Uses the option key "key" as freelook, freecam and zoom do, so only the mod id separates
        // these four settings. Its default is GLFW_KEY_RIGHT_SHIFT. The other key options default
        // to left Alt, F6, C and M, so no two key options in this file start with the same key
        // code.
        new ModDef("menu", "Menu Key", "Customize the key to open the Justice menu", "OTHER", true)
            .key("key","Menu Key",GLFW.GLFW_KEY_RIGHT_SHIFT)
            .register();
    }
}
