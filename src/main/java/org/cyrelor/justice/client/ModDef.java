/*
 * Describes a module by id, display text, category and a list of typed settings, built by chained
 * calls that each record a setting definition and register its default with Settings under the key
 * id + "." + key. register adds the default for id + ".enabled" from defaultEnabled and passes the
 * definition to ModRegistry. isEnabled, setEnabled and toggleEnabled then read and write that same
 * key.
 */
package org.cyrelor.justice.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Declarative definition of a Justice module. A mod registers itself by
 * calling {@link #register()}, which registers its enabled default and
 * adds it to the registry.
 */
public final class ModDef {

    /**
     * defaultValue holds a boxed value of the matching kind: Boolean, Integer, Float, Double or
     * Long for the numeric types, a String for COLOR and an Integer for KEY.
     */
    public enum SettingType {
        BOOL, INT, FLOAT, DOUBLE, LONG, COLOR, KEY
    }

    /**
     * key already carries the module id prefix; min and max are 0 for BOOL, COLOR and KEY, which
     * take no range.
     */
    public static final class SettingDef {
        public final String key;
        public final String label;
        public final SettingType type;
        public final Object defaultValue;
        public final double min;
        public final double max;

        SettingDef(String key, String label, SettingType type, Object defaultValue, double min, double max) {
            this.key = key;
            this.label = label;
            this.type = type;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }
    }

    public final String id;
    public final String name;
    public final String description;
    public final String category;
    /**
     * The one mutable field, changed through icon(), which returns this for chaining.
     */
    public String icon = "•";
    public final boolean defaultEnabled;
    private final List<SettingDef> settings = new ArrayList<>();

    public ModDef(String id, String name, String description, String category, boolean defaultEnabled) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.category = category;
        this.defaultEnabled = defaultEnabled;
    }

    public ModDef icon(String icon) {
        this.icon = icon;
        return this;
    }

    /**
     * For example a module with id minimap calling bool("border", ...) stores and registers
     * minimap.border, the key MinimapRenderer reads.
     */
    public ModDef bool(String key, String label, boolean def) {
        settings.add(new SettingDef(id + "." + key, label, SettingType.BOOL, def, 0, 0));
        Settings.registerDefault(id + "." + key, def);
        return this;
    }

    /**
     * def is stored and registered as given, without checking it against min and max.
     */
    public ModDef intVal(String key, String label, int def, int min, int max) {
        settings.add(new SettingDef(id + "." + key, label, SettingType.INT, def, min, max));
        Settings.registerDefault(id + "." + key, def);
        return this;
    }

    /**
     * The float bounds are widened to double when stored in SettingDef.
     */
    public ModDef floatVal(String key, String label, float def, float min, float max) {
        settings.add(new SettingDef(id + "." + key, label, SettingType.FLOAT, def, min, max));
        Settings.registerDefault(id + "." + key, def);
        return this;
    }

    public ModDef doubleVal(String key, String label, double def, double min, double max) {
        settings.add(new SettingDef(id + "." + key, label, SettingType.DOUBLE, def, min, max));
        Settings.registerDefault(id + "." + key, def);
        return this;
    }

    public ModDef longVal(String key, String label, long def, long min, long max) {
        settings.add(new SettingDef(id + "." + key, label, SettingType.LONG, def, min, max));
        Settings.registerDefault(id + "." + key, def);
        return this;
    }

    public ModDef color(String key, String label, String def) {
        settings.add(new SettingDef(id + "." + key, label, SettingType.COLOR, def, 0, 0));
        Settings.registerDefault(id + "." + key, def);
        return this;
    }

    public ModDef key(String key, String label, int defKey) {
        settings.add(new SettingDef(id + "." + key, label, SettingType.KEY, defKey, 0, 0));
        Settings.registerDefault(id + "." + key, defKey);
        return this;
    }

    /**
     * Registers the enabled default before handing this to ModRegistry, so isEnabled has a value
     * to read from then on.
     */
    public ModDef register() {
        Settings.registerDefault(id + ".enabled", defaultEnabled);
        ModRegistry.register(this);
        return this;
    }

    public boolean isEnabled() {
        return Settings.getBool(id + ".enabled");
    }

    public void setEnabled(boolean v) {
        Settings.setBool(id + ".enabled", v);
    }

    public void toggleEnabled() {
        Settings.toggleBool(id + ".enabled");
    }

    /**
     * Read-only view: callers see settings added later but cannot add or remove any.
     */
    public List<SettingDef> getSettings() {
        return Collections.unmodifiableList(settings);
    }

    /**
     * The same key that isEnabled, setEnabled and toggleEnabled use.
     */
    public String enabledKey() {
        return id + ".enabled";
    }
}
