package org.cyrelor.justice.client;

import net.minecraft.class_310;

/**
 * Auto-sprint functionality. Automatically sprints when moving forward.
 */
public final class AutoSprintHandler {
    private AutoSprintHandler() {
    }

    /**
     * Update sprint state each tick.
     * Checks if player should be sprinting based on movement and settings.
     */
    public static void tick(class_310 client) {
        if (!Settings.getBool("auto-sprint.enabled")) {
            return;
        }

        if (client.field_1724 == null) {
            return;
        }

        // Check if moving forward
        boolean movingForward = client.field_1690.field_1894.method_1434();

        // Check if sneaking (no sprint while sneaking)
        boolean sneaking = client.field_1690.field_1832.method_1434();

        // Sprint is only ever switched on here, never off, and only while forward is held without
        // sneak.
        if (movingForward && !sneaking) {
            // Check if player can sprint
            if (!client.field_1724.method_6115() && client.field_1724.method_7344().method_7586() > 6) {
                // Set sprinting state to true
                client.field_1724.method_5728(true);
            }
        }
    }
}
