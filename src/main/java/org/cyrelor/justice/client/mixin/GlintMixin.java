package org.cyrelor.justice.client.mixin;

import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_918.class)
public class GlintMixin {
    
    /**
     * Cancelling at HEAD skips the original entirely, but only when the colorizer is enabled and
     * show-glint is off.
     */
    @Inject(method = "method_62476", at = @At("HEAD"), cancellable = true)
    private static void justice$customizeGlint(CallbackInfo ci) {
        if (!Settings.getBool("glint-colorizer.enabled")) return;
        
        if (!Settings.getBool("glint-colorizer.show-glint")) {
            ci.cancel();
        }
    }
}
