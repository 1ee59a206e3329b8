/*
 * Moves a detached camera while the freecam module is on, in toggle or hold mode, from the key
 * state passed in. tick runs per client tick: it handles activation, pins the player in place and
 * advances camera position and velocity. activate saves the perspective and the field_1730 flag
 * and turns off FreelookController; deactivate restores both saved values. Callers read the camera
 * through the getters, and getInterpolatedCameraPos blends the last two tick positions.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_10185;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5498;

public final class FreecamController {
    private static final double BASE_SPEED = 3.2D;
    private static final double SPRINT_SPEED = 5.6D;
    /**
     * Fraction of velocity kept each tick; with no input, velocity falls to 0.82, then about 0.67,
     * then 0.55 of its value.
     */
    private static final double SMOOTHING = 0.82D;

    private static boolean active;
    /**
     * Key state from the previous tick, compared with the new one to catch a fresh press in toggle
     * mode.
     */
    private static boolean keyDown;
    private static class_5498 previousPerspective = class_5498.field_26664;

    // Camera state (separate from player position)
    private static class_243 previousCameraPos = class_243.field_1353;
    private static class_243 cameraPos = class_243.field_1353;
    private static float cameraYaw;
    private static float cameraPitch;

    private static class_243 cameraVelocity = class_243.field_1353;

    private static boolean previousChunkCullingEnabled;

    private FreecamController() {
    }

    public static void tick(class_310 client, boolean pressed) {
        try {
            if (!ClientModules.freecamEnabled || client.field_1724 == null || client.field_1687 == null) {
                if (active) {
                    deactivate(client);
                }
                // keyDown is updated even here, so a key held while freecam is off is not read as
                // a new press once it turns on.
                keyDown = pressed;
                return;
            }

            if (ClientModules.freecamToggleMode) {
                if (pressed && !keyDown) {
                    if (active) {
                        deactivate(client);
                    } else {
                        activate(client);
                    }
                }
            } else {
                if (pressed) {
                    if (!active) {
                        activate(client);
                    }
                } else if (active) {
                    deactivate(client);
                }
            }

            keyDown = pressed;

            if (active && client.field_1724 != null) {
                freezePlayerInput(client);
                tickMovement(client);
            }
        } catch (Exception e) {
            // Any exception drops straight to an inactive state with zero velocity, without going
            // through deactivate.
            active = false;
            keyDown = false;
            cameraVelocity = class_243.field_1353;
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static class_243 getCameraPos() {
        return cameraPos;
    }

    /**
     * Blends between the positions at the start and end of the last tick, since tickMovement
     * copies cameraPos into previousCameraPos before moving.
     */
    public static class_243 getInterpolatedCameraPos(float tickDelta) {
        return previousCameraPos.method_35590(cameraPos, tickDelta);
    }

    public static float getCameraYaw() {
        return cameraYaw;
    }

    public static float getCameraPitch() {
        return cameraPitch;
    }

    public static void onLook(double deltaX, double deltaY) {
        // Mouse delta is scaled by 0.15, so a delta of 100 turns the camera 15 degrees; pitch is
        // then clamped to plus or minus 90.
        float sensitivity = 0.15f;
        cameraYaw += (float) deltaX * sensitivity;
        cameraPitch += (float) deltaY * sensitivity;
        cameraPitch = Math.max(-90.0f, Math.min(90.0f, cameraPitch));
    }

    public static void deactivate(class_310 client) {
        if (!active) return;
        try {
            if (client != null && client.field_1690 != null) {
                client.field_1690.method_31043(previousPerspective);
                client.field_1730 = previousChunkCullingEnabled;
            }
        } catch (Exception ignored) {
        }
        previousCameraPos = class_243.field_1353;
        cameraVelocity = class_243.field_1353;
        // Clearing frozenPlayerPos makes the next activation capture the position again.
        frozenPlayerPos = null;
        active = false;
    }

    private static void activate(class_310 client) {
        if (client.field_1724 == null) return;

        // The saved flag is restored by deactivate; if reading it throws, true is saved instead.
        try {
            previousChunkCullingEnabled = client.field_1730;
        } catch (Exception ignored) {
            previousChunkCullingEnabled = true;
        }

        // Freelook is turned off first, so only one controller drives the camera and the view it
        // restores is the one saved here.
        FreelookController.deactivate(client);

        previousPerspective = client.field_1690.method_31044();
        client.field_1690.method_31043(class_5498.field_26664);

        try {
            client.field_1730 = false;
        } catch (Exception ignored) {
        }

        // Initialize camera at player's eye position
        cameraPos = client.field_1724.method_5836(1.0F);
        // Starting previous equal to current keeps the first interpolated frame from sweeping in
        // from an older position.
        previousCameraPos = cameraPos;
        cameraYaw = client.field_1724.method_36454();
        cameraPitch = client.field_1724.method_36455();
        cameraVelocity = class_243.field_1353;

        active = true;
    }

    private static class_243 frozenPlayerPos = null;

    private static void freezePlayerInput(class_310 client) {
        if (client.field_1724 == null) return;

        // The position is captured on the first frozen tick only, and the player is put back onto
        // it on every tick after.
        if (frozenPlayerPos == null) {
            frozenPlayerPos = client.field_1724.method_19538();
        }

        client.field_1724.method_18799(class_243.field_1353);
        client.field_1724.method_33574(frozenPlayerPos);

        if (client.field_1724.field_3913 != null) {
            client.field_1724.field_3913.field_3905 = 0.0F;
            client.field_1724.field_3913.field_3907 = 0.0F;
            try {
                client.field_1724.field_3913.field_54155 = class_10185.field_54098;
            } catch (Exception ignored) {
            }
        }
    }

    private static void tickMovement(class_310 client) {
        previousCameraPos = cameraPos;

        class_243 forward = getForwardVector(cameraYaw);
        class_243 right = getRightVector(cameraYaw);
        class_243 movement = class_243.field_1353;

        double speed = client.field_1690.field_1867.method_1434() ? SPRINT_SPEED : BASE_SPEED;

        double tickDelta;
        try {
            // tickDelta is floored at 0.05, which is also used if reading it throws; at that floor
            // BASE_SPEED gives 3.2 * 0.05 = 0.16 per tick of input.
            tickDelta = Math.max(0.05D, client.method_61966().method_60637(false));
        } catch (Exception ignored) {
            tickDelta = 0.05D;
        }

        // Each binding pair adds and subtracts the same axis, so holding both of a pair cancels
        // out.
        if (client.field_1690.field_1894.method_1434()) movement = movement.method_1019(forward);
        if (client.field_1690.field_1881.method_1434()) movement = movement.method_1020(forward);
        if (client.field_1690.field_1913.method_1434()) movement = movement.method_1020(right);
        if (client.field_1690.field_1849.method_1434()) movement = movement.method_1019(right);
        if (client.field_1690.field_1903.method_1434()) movement = movement.method_1031(0.0D, 1.0D, 0.0D);
        if (client.field_1690.field_1832.method_1434()) movement = movement.method_1031(0.0D, -1.0D, 0.0D);

        // Rescaling runs only when this check passes, so with no bindings held the velocity just
        // decays.
        if (movement.method_1027() > 0.0D) {
            movement = movement.method_1029().method_1021(speed * tickDelta);
        }

        // With steady input m, velocity approaches m / (1 - 0.82), about 5.6 times m, so 0.16 per
        // tick builds toward roughly 0.89.
        cameraVelocity = cameraVelocity.method_1021(SMOOTHING).method_1019(movement);
        cameraPos = cameraPos.method_1019(cameraVelocity);
    }

    private static class_243 getForwardVector(float yaw) {
        double radians = Math.toRadians(yaw);
        // Yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0); the vertical part is always zero, so
        // pitch never tilts movement.
        return new class_243(-Math.sin(radians), 0.0D, Math.cos(radians));
    }

    private static class_243 getRightVector(float yaw) {
        // Adding 90 degrees first makes yaw 0 give (-1, 0, 0).
        double radians = Math.toRadians(yaw + 90.0F);
        return new class_243(-Math.sin(radians), 0.0D, Math.cos(radians));
    }
}
