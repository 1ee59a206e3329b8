/*
 * Offers a render method that accepts a draw context and client and does nothing with them.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class HealthIndicatorRenderer {

    private HealthIndicatorRenderer() {}

    public static void render(class_332 ctx, class_310 client) {
    }
}
