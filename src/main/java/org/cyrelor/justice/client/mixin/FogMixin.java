package org.cyrelor.justice.client.mixin;

import net.minecraft.class_4184;
import net.minecraft.class_6854;
import net.minecraft.class_758;
import net.minecraft.class_9958;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.cyrelor.justice.client.Settings;

@Mixin(class_758.class)
public class FogMixin {
    
    /**
     * Disabling fog cancels at HEAD, so none of the original fog setup runs. The caller uses the
     * returned fog, so it gets one that starts beyond any distance. Both options must be on.
     */
    @Inject(method = "method_3211", at = @At("HEAD"), cancellable = true)
    private static void justice$customizeFog(class_4184 camera, class_758.class_4596 fogType, Vector4f color, float viewDistance, boolean thickFog, float tickDelta, CallbackInfoReturnable<class_9958> cir) {
        if (!Settings.getBool("fog-customizer.enabled")) return;
        
        if (Settings.getBool("fog-customizer.disable-fog")) {
            cir.setReturnValue(new class_9958(Float.MAX_VALUE, Float.MAX_VALUE, class_6854.field_36350, 0f, 0f, 0f, 0f));
        }
    }
}
