/*
 * Two head injections into class_329 each cancel their target method before any of its body runs.
 * Each acts only when the master key overlay.enabled is true and its own setting
 * (hide-status-effects or disable-vignette) is also true; in every other case the original method
 * runs unchanged.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_329.class)
public class OverlayMixin {
    @Inject(method = "method_1765", at = @At("HEAD"), cancellable = true)
    private void justice$modifyOverlay(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // The master key is checked first, so the per-feature key has no effect while
        // overlay.enabled is false.
        if (!Settings.getBool("overlay.enabled")) return;
        if (Settings.getBool("overlay.hide-status-effects")) {
            ci.cancel();
        }
    }

    @Inject(method = "method_55798", at = @At("HEAD"), cancellable = true)
    private void justice$customVignette(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (!Settings.getBool("overlay.enabled")) return;
        if (Settings.getBool("overlay.disable-vignette")) {
            ci.cancel();
        }
    }
}
