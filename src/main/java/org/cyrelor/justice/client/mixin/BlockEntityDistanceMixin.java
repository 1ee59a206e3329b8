/*
 * Skips rendering a single block entity in class_824 when it lies farther from the player than
 * performance.block-entity-distance, provided performance.enabled and
 * performance.limit-block-entities are both on. The test compares squared distances, so no square
 * root is taken.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_824.class)
public class BlockEntityDistanceMixin {
    
    @Inject(method = "method_3555", at = @At("HEAD"), cancellable = true)
    private <E extends class_2586> void justice$cullDistantBlockEntities(E blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, CallbackInfo ci) {
        if (!Settings.getBool("performance.enabled") || !Settings.getBool("performance.limit-block-entities")) return;
        
        class_310 client = class_310.method_1551();
        // Without a client or player there is no reference point, so the block entity renders as
        // usual.
        if (client == null || client.field_1724 == null) return;
        
        // The block position's three coordinates are measured against the player's position, so
        // the offset is taken from the block position itself, not a centre point.
        class_2338 pos = blockEntity.method_11016();
        class_243 playerPos = client.field_1724.method_19538();
        double maxDist = Settings.getInt("performance.block-entity-distance");
        
        double dx = pos.method_10263() - playerPos.field_1352;
        double dy = pos.method_10264() - playerPos.field_1351;
        double dz = pos.method_10260() - playerPos.field_1350;
        double distSq = dx * dx + dy * dy + dz * dz;
        
        // Example: a setting of 64 gives a limit of 4096. A block entity 70 blocks away (4900) is
        // skipped, while one at 60 (3600) renders.
        if (distSq > maxDist * maxDist) {
            ci.cancel();
        }
    }
}
