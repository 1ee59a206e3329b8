/*
 * Attaches a handler at the tail of method_22710 in class_761. The handler has no body, so each
 * call returns without changing anything.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {

    @Inject(method = "method_22710", at = @At("TAIL"))
    private void justice$renderCustomHitboxes(CallbackInfo ci) {
    }
}
