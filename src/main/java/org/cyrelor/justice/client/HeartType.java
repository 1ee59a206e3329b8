package org.cyrelor.justice.client;

import net.minecraft.class_2960;

/**
 * The heart sprites of the GUI atlas that the health indicator draws.
 */
public enum HeartType {
    EMPTY("hud/heart/container"),
    RED_FULL("hud/heart/full"),
    RED_HALF("hud/heart/half"),
    YELLOW_FULL("hud/heart/absorbing_full"),
    YELLOW_HALF("hud/heart/absorbing_half");

    public final class_2960 texture;

    HeartType(String sprite) {
        this.texture = class_2960.method_60655("minecraft", sprite);
    }
}
