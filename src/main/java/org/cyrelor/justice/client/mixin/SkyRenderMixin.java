/*
 * Cancels two class_9975 methods at their head, renderClouds and method_62310. Each is cancelled
 * only when performance.enabled is true and its matching disable-clouds or disable-stars key is
 * also true.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_9975;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_9975.class)
public class SkyRenderMixin {
    @Inject(method = "renderClouds", at = @At("HEAD"), cancellable = true)
    private void justice$disableClouds(CallbackInfo ci) {
        // With the master key off, the per-feature keys are ignored and the original method runs.
        if (!Settings.getBool("performance.enabled")) return;
        if (Settings.getBool("performance.disable-clouds")) {
            ci.cancel();
        }
    }

    @Inject(method = "method_62310", at = @At("HEAD"), cancellable = true)
    private void justice$disableStars(CallbackInfo ci) {
        if (!Settings.getBool("performance.enabled")) return;
        if (Settings.getBool("performance.disable-stars")) {
            ci.cancel();
        }
    }
}
