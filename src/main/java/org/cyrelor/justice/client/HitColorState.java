/*
 * Keeps the entity being drawn in a per-thread slot, so getArmorRenderColor, which receives only a
 * colour, can decide whether to replace it. Callers set the entity before the draw and clear it
 * afterwards. The configured colour is returned only while both module flags are on and field_6235
 * or field_6213 is positive.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_1309;

public final class HitColorState {
    private static final ThreadLocal<class_1309> CURRENT_ENTITY = new ThreadLocal<>();

    private static final String DEFAULT_ARMOR_COLOR = "#66990000";

    private HitColorState() {
    }

    public static void setCurrentEntity(class_1309 entity) {
        CURRENT_ENTITY.set(entity);
    }

    public static void clear() {
        CURRENT_ENTITY.remove();
    }

    public static int getArmorRenderColor(int originalColor) {
        class_1309 entity = CURRENT_ENTITY.get();
        if (!ClientModules.hitColorsEnabled || !ClientModules.shouldColorArmor || entity == null) {
            return originalColor;
        }
        if (entity.field_6235 <= 0 && entity.field_6213 <= 0) {
            return originalColor;
        }
        return ColorConfigHelper.parseArgb(ClientModules.hitArmorColor, DEFAULT_ARMOR_COLOR);
    }
}
