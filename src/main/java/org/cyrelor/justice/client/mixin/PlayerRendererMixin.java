/*
 * Runs once for each constructed class_1007, at the constructor's return, so the renderer is fully
 * built before any features are attached. The slim flag is ignored, so both variants get the same
 * features.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_1007;
import net.minecraft.class_3883;
import net.minecraft.class_5617;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.CosmeticCapeRenderer;
import org.cyrelor.justice.client.CosmeticHatRenderer;
import org.cyrelor.justice.client.CosmeticWingsRenderer;
import org.cyrelor.justice.client.HealthIndicatorFeatureRenderer;

/**
 * Adds the cape, hat, wings and health indicator feature renderers to the player renderer
 * after its constructor runs, via LivingEntityRendererAccessor.
 */
@Mixin(class_1007.class)
public class PlayerRendererMixin {
    @Inject(method = "<init>", at = @At("RETURN"))
    private void justice$addCosmeticRenderers(class_5617.class_5618 ctx, boolean slim, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of class_1007
        // at compile time; at runtime this is the target instance.
        class_1007 self = (class_1007)(Object) this;
        // Feature registration goes through the LivingEntityRendererAccessor invoker rather than a
        // direct call from here.
        LivingEntityRendererAccessor accessor = (LivingEntityRendererAccessor) self;
        accessor.invokeAddFeature(new CosmeticCapeRenderer((class_3883) self));
        accessor.invokeAddFeature(new CosmeticHatRenderer((class_3883) self));
        accessor.invokeAddFeature(new CosmeticWingsRenderer((class_3883) self));
        accessor.invokeAddFeature(new HealthIndicatorFeatureRenderer((class_3883) self));
    }
}
