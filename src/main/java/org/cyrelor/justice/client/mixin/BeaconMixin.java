/*
 * Skips method_3541 of class_822 entirely when performance.enabled and
 * performance.disable-beacon-beams are both true.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_822;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_822.class)
public class BeaconMixin {

    /**
     * Cancelling at HEAD means nothing in the original runs. With either setting false the method
     * proceeds normally.
     */
    @Inject(method = "method_3541", at = @At("HEAD"), cancellable = true)
    private void justice$disableBeaconBeam(CallbackInfo ci) {
        if (Settings.getBool("performance.enabled") && Settings.getBool("performance.disable-beacon-beams")) {
            ci.cancel();
        }
    }
}
