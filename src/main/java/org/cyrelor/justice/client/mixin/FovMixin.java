/*
 * Adjusts the value that method_3196 of class_757 returns. While ZoomController reports zooming,
 * the original result is multiplied by zoomLevel, so 70 with 0.25 gives 17.5. Otherwise, with
 * fov-changer.enabled and static-fov on, the result is replaced by fov-changer.default-fov. Zoom
 * therefore wins over the static value.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.cyrelor.justice.client.Settings;
import org.cyrelor.justice.client.ZoomController;

@Mixin(class_757.class)
public class FovMixin {
    
    /**
     * RETURN lets the original compute its value first, which the zoom branch then scales.
     */
    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void justice$overrideFov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        // Check zoom first (highest priority)
        if (ZoomController.isZooming()) {
            float fov = cir.getReturnValue();
            cir.setReturnValue(fov * ZoomController.zoomLevel);
            return;
        }
        
        // Then check static FOV override
        if (Settings.getBool("fov-changer.enabled") && Settings.getBool("fov-changer.static-fov")) {
            // The integer setting is widened to float, so fractional static values are not
            // possible.
            float staticFov = Settings.getInt("fov-changer.default-fov");
            cir.setReturnValue(staticFov);
        }
    }
}
