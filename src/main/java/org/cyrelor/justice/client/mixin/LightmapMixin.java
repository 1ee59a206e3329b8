/*
 * After method_3313 of class_765 finishes, sets the shadowed flag field_4135 to true when
 * lighting.enabled and lighting.full-bright are both on.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_765.class)
public class LightmapMixin {
    @Shadow private boolean field_4135;
    
    @Inject(method = "method_3313", at = @At("TAIL"))
    private void justice$applyFullBright(float tickDelta, CallbackInfo ci) {
        if (!Settings.getBool("lighting.enabled")) return;
        
        if (Settings.getBool("lighting.full-bright")) {
            // This code only ever sets the flag to true and never resets it.
            field_4135 = true;
        }
    }
    
}
