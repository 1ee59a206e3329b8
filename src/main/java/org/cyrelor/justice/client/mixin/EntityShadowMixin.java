/*
 * Cancels the static method_23166 of class_898 at its start whenever performance.enabled and
 * performance.disable-shadows are both true.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_898.class)
public class EntityShadowMixin {

    /**
     * The handler is static to match its static target and takes only the CallbackInfo, so it
     * never sees the arguments.
     */
    @Inject(method = "method_23166", at = @At("HEAD"), cancellable = true)
    private static void justice$disableShadow(CallbackInfo ci) {
        if (Settings.getBool("performance.enabled") && Settings.getBool("performance.disable-shadows")) {
            ci.cancel();
        }
    }
}
