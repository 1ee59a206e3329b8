/*
 * Orbits a camera at a fixed distance of 4 while freelook is on, in toggle or hold mode. tick
 * handles activation, onLook accumulates yaw and pitch, and getCameraOffset turns them into an
 * offset. It never activates while FreecamController is active, and handlesLook is true only while
 * freelook is active, freecam is not, and the entity is client.field_1724.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5498;

public final class FreelookController {
	private static final double CAMERA_DISTANCE = 4.0D;

	private static boolean active;
	private static boolean keyDown;
	private static float cameraYaw;
	private static float cameraPitch;

	private static class_5498 previousPerspective = class_5498.field_26664;

	private FreelookController() {
	}

	public static void tick(class_310 client, boolean pressed) {
		// deactivate returns at once when inactive, so calling it every tick here only has an
		// effect once.
		if (!ClientModules.freelookEnabled || client.field_1724 == null) {
			deactivate(client);
			keyDown = pressed;
			return;
		}

		// Handle toggle vs hold mode
		if (ClientModules.freelookToggleMode) {
			// Toggle mode: press once to enable/disable
			if (pressed && !keyDown) {
				if (active) {
					deactivate(client);
				} else if (!FreecamController.isActive()) {
					activate(client);
				}
			}
		} else {
			// Hold mode: active while held
			if (pressed && !FreecamController.isActive()) {
				if (!active) {
					activate(client);
				}
			} else {
				// Releasing the key, or freecam becoming active while it is held, ends freelook.
				if (active) {
					deactivate(client);
				}
			}
		}

		keyDown = pressed;
	}

	public static boolean isActive() {
		return active;
	}

	public static boolean handlesLook(class_1297 entity) {
		class_310 client = class_310.method_1551();
		return active && client.field_1724 != null && entity == client.field_1724 && !FreecamController.isActive();
	}

	public static void onLook(double deltaX, double deltaY) {
		float sensitivity = 0.15F;
		boolean invertYaw = Settings.getBool("freelook.invert-yaw");
		boolean invertPitch = Settings.getBool("freelook.invert-pitch");

		// Each invert setting flips the sign of its axis; sensitivity 0.15 turns a delta of 100
		// into 15 degrees.
		cameraYaw += (float) deltaX * sensitivity * (invertYaw ? -1.0F : 1.0F);
		cameraPitch += (float) deltaY * sensitivity * (invertPitch ? -1.0F : 1.0F);

		if (cameraPitch > 90.0F) {
			cameraPitch = 90.0F;
		}
		if (cameraPitch < -90.0F) {
			cameraPitch = -90.0F;
		}
	}

	public static float getCameraYaw() {
		return cameraYaw;
	}

	public static float getCameraPitch() {
		return cameraPitch;
	}

	public static class_243 getCameraOffset() {
		double yawRadians = Math.toRadians(cameraYaw);
		double pitchRadians = Math.toRadians(cameraPitch);
		double horizontalDistance = Math.cos(pitchRadians) * CAMERA_DISTANCE;

		// Yaw 0 and pitch 0 give (0, 0, -4), opposite to FreecamController's forward vector for
		// the same yaw; pitch 90 gives about (0, -4, 0).
		double offsetX = Math.sin(yawRadians) * horizontalDistance;
		double offsetY = -Math.sin(pitchRadians) * CAMERA_DISTANCE;
		double offsetZ = -Math.cos(yawRadians) * horizontalDistance;

		return new class_243(offsetX, offsetY, offsetZ);
	}

	public static double getCameraDistance() {
		return CAMERA_DISTANCE;
	}

	public static void deactivate(class_310 client) {
		if (!active) return;

		client.field_1690.method_31043(previousPerspective);
		active = false;
	}

	private static void activate(class_310 client) {
		previousPerspective = client.field_1690.method_31044();
		// The orbit starts from the entity's current rotation, so turning it on does not jump the
		// view.
		cameraYaw = client.field_1724.method_36454();
		cameraPitch = client.field_1724.method_36455();
		client.field_1690.method_31043(class_5498.field_26665);
		active = true;
	}
}
