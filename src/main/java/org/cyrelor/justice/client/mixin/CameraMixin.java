/*
 * After the camera update method_19321 finishes, overrides the camera's position and rotation for
 * two modes read from FreecamController and FreelookController. Freecam takes precedence: when
 * active, it places the camera at the controller's interpolated position and angles and returns.
 * Otherwise, when freelook is active and the focused entity is the local player, it anchors the
 * camera at a point above the player, applies the freelook angles and offsets it by the clipped
 * distance. The four invokers expose class_4184 methods for these steps.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.FreecamController;
import org.cyrelor.justice.client.FreelookController;

@Mixin(class_4184.class)
public abstract class CameraMixin {
	@Invoker("method_19325")
	protected abstract void justice$setRotation(float yaw, float pitch);

	@Invoker("method_19327")
	protected abstract void justice$setPos(double x, double y, double z);

	@Invoker("method_19324")
	protected abstract void justice$moveBy(float x, float y, float z);

	@Invoker("method_19318")
	protected abstract float justice$clipToSpace(float distance);

	/**
	 * TAIL lets the original set everything first, so these values overwrite its result for this
	 * frame.
	 */
	@Inject(method = "method_19321", at = @At("TAIL"))
	private void justice$applyFreelookRotation(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
		if (FreecamController.isActive()) {
			class_243 freecamPos = FreecamController.getInterpolatedCameraPos(tickDelta);
			justice$setPos(freecamPos.field_1352, freecamPos.field_1351, freecamPos.field_1350);
			justice$setRotation(FreecamController.getCameraYaw(), FreecamController.getCameraPitch());
			return;
		}

		class_310 client = class_310.method_1551();
		if (FreelookController.isActive() && client.field_1724 != null && focusedEntity == client.field_1724) {
			// The anchor is method_30950 for this tickDelta, raised on the middle axis by the
			// player's method_5751.
			class_243 anchor = client.field_1724.method_30950(tickDelta).method_1031(0.0, client.field_1724.method_5751(), 0.0);
			justice$setRotation(FreelookController.getCameraYaw(), FreelookController.getCameraPitch());
			justice$setPos(anchor.field_1352, anchor.field_1351, anchor.field_1350);
			// The clipped distance is negated and passed as the first offset component, with no
			// offset on the other two.
			justice$moveBy(-justice$clipToSpace((float) FreelookController.getCameraDistance()), 0.0f, 0.0f);
		}
	}

}
