/*
 * When crosshair.enabled is on, intercepts method_1736 of class_329 at its start and draws
 * CrosshairRenderer's crosshair using the sizes from method_22683. With crosshair.hide also on,
 * the original is cancelled, but the custom one is still drawn.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.CrosshairRenderer;
import org.cyrelor.justice.client.Settings;

@Mixin(class_329.class)
public class CrosshairMixin {

    @Inject(method = "method_1736", at = @At("HEAD"), cancellable = true)
    private void justice$customCrosshair(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (!Settings.getBool("crosshair.enabled")) return;

        // Cancelling does not return here, so execution continues to the custom drawing below.
        if (Settings.getBool("crosshair.hide")) {
            ci.cancel();
        }

        // Render custom crosshair
        class_310 client = class_310.method_1551();
        // Width and height come from method_4486 and method_4502 and are passed straight to the
        // renderer.
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        CrosshairRenderer.renderCustomCrosshair(context, w, h);
    }
}
