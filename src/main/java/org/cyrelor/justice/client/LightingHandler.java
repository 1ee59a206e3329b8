package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_315;

public final class LightingHandler {

    private LightingHandler() {}

    public static void tick(class_310 client) {
        if (!Settings.getBool("lighting.enabled")) return;

        class_315 options = client.field_1690;

        if (Settings.getBool("lighting.full-bright")) {
            // Sets 1.0 on every tick while both settings are on. This method never writes any
            // other value.
            options.method_42473().method_41748(1.0);
        }
    }
}
