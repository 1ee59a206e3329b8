/*
 * Replaces the textures that getSkinTextures returns with the offline skin loaded by
 * OfflineSkinMixin. It does so only for the player object that is the same instance as the
 * client's field_1724.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_12079;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.cyrelor.justice.client.OfflineSkinHolder;

@Mixin(class_742.class)
public class OfflineSkinPlayerMixin {

    @Inject(method = "getSkinTextures", at = @At("RETURN"), cancellable = true)
    private void justice$overrideOfflineSkin(CallbackInfoReturnable<class_8685> cir) {
        if (!OfflineSkinHolder.loaded || OfflineSkinHolder.skinId == null) return;

        class_742 self = (class_742) (Object) this;
        class_310 mc = class_310.method_1551();
        // Every other player keeps its original textures, and the null check covers the time
        // before field_1724 is set.
        if (mc.field_1724 == null || self != mc.field_1724) return;

        class_8685 original = cir.getReturnValue();
        class_12079.class_12081 skinAsset =
                new class_12079.class_10726(OfflineSkinHolder.skinId, OfflineSkinHolder.skinId);
        // Both texture slots of the new asset use the same identifier. The two nulls replace
        // whatever the original held in those positions, and the last two values are copied from
        // it.
        class_8685 custom = new class_8685(
                skinAsset,
                null,
                null,
                original.comp_1629(),
                original.comp_1630()
        );

        cir.setReturnValue(custom);
    }
}
