/*
 * Intercepts method_5872 on every class_1297 with cursor deltas and routes them to freecam or
 * freelook instead of the original. Freecam wins when active, but only for the local player;
 * otherwise FreelookController.handlesLook decides per entity. Whenever a controller takes the
 * deltas, the original is cancelled.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.FreecamController;
import org.cyrelor.justice.client.FreelookController;

@Mixin(class_1297.class)
public class EntityMixin {
	@Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
	private void justice$redirectFreelook(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
		// The cast through Object is needed because the mixin class is not a class_1297 subtype at
		// compile time.
		class_1297 self = (class_1297) (Object) this;

		if (FreecamController.isActive()) {
			class_310 client = class_310.method_1551();
			if (client.field_1724 != null && self == client.field_1724) {
				FreecamController.onLook(cursorDeltaX, cursorDeltaY);
				ci.cancel();
				return;
			}
		}

		if (FreelookController.handlesLook(self)) {
			FreelookController.onLook(cursorDeltaX, cursorDeltaY);
			ci.cancel();
		}
	}
}
