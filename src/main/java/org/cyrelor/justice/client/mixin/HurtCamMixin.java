/*
 * Skips method_3198 of class_757 at its start when hurt-cam.enabled and hurt-cam.disable-hurt-cam
 * are both true, so it never touches the matrices.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_757.class)
public class HurtCamMixin {

    @Inject(method = "method_3198", at = @At("HEAD"), cancellable = true)
    private void justice$disableHurtCam(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        if (Settings.getBool("hurt-cam.enabled") && Settings.getBool("hurt-cam.disable-hurt-cam")) {
            ci.cancel();
        }
    }
}
