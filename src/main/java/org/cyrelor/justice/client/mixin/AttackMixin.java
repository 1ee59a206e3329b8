/*
 * Before method_2918 of class_636 runs with a player and a target, records a hit on
 * ComboCounterRenderer and passes ReachRenderer a distance taken from the two entities'
 * method_19538 values. It only observes, so the original call is never cancelled.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.ComboCounterRenderer;
import org.cyrelor.justice.client.ReachRenderer;

@Mixin(class_636.class)
public class AttackMixin {
    @Inject(method = "method_2918", at = @At("HEAD"))
    private void onAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        // Exceptions are swallowed so the original always runs; if onHit throws, the reach update
        // is skipped too.
        try {
            ComboCounterRenderer.onHit();
            double distance = player.method_19538().method_1022(target.method_19538());
            ReachRenderer.onAttack(distance);
        } catch (Exception e) {
        }
    }
}
