/*
 * Skips rendering an entity in class_898 when entity-culling.enabled is on and the entity is
 * either beyond entity-culling.render-distance from the camera or, with behind-camera on, sits
 * behind it. The local player, the method_1560 entity and the entity returned by the player's
 * method_5854 are never culled. Distances use squared values, so no square root is taken.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_898.class)
public class EntityCullingMixin {
    
    @Inject(method = "method_62424", at = @At("HEAD"), cancellable = true)
    private <E extends class_1297> void justice$cullEntity(E entity, double x, double y, double z, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (!Settings.getBool("entity-culling.enabled")) return;
        
        class_310 client = class_310.method_1551();
        // A missing client, player or field_1773 leaves the entity rendered.
        if (client == null || client.field_1724 == null || client.field_1773 == null) return;
        
        if (entity == client.field_1724 || entity == client.method_1560()) return;
        if (client.field_1724.method_5854() == entity) return;
        
        class_4184 camera = client.field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();
        // Distance is measured from the camera position, not the player, so it follows the camera
        // wherever it is placed.
        double maxDist = Settings.getInt("entity-culling.render-distance");
        
        double dx = entity.method_23317() - cameraPos.field_1352;
        double dy = entity.method_23318() - cameraPos.field_1351;
        double dz = entity.method_23321() - cameraPos.field_1350;
        double distSq = dx * dx + dy * dy + dz * dz;
        
        // Example: render-distance 48 gives 2304; an entity 50 blocks away (2500) is dropped and
        // the direction test is skipped.
        if (distSq > maxDist * maxDist) {
            ci.cancel();
            return;
        }
        
        // Entities within 3 blocks (distSq 9) are never culled by direction.
        if (Settings.getBool("entity-culling.behind-camera") && distSq > 9.0) {
            class_243 cameraDir = class_243.method_1030(camera.method_19329(), camera.method_19330());
            double dot = dx * cameraDir.field_1352 + dy * cameraDir.field_1351 + dz * cameraDir.field_1350;
            
            // A negative dot means the entity lies on the side opposite cameraDir; the -2.0 margin
            // spares entities just past that plane.
            if (dot < -2.0) {
                ci.cancel();
            }
        }
    }
}
