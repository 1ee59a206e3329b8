/*
 * Observes two input methods of class_312. Each left or right button press is counted on
 * JusticeClient.cps before the original runs, and that handler is never cancelled. Scroll events
 * go to ZoomController while it is active and are then cancelled, so the original scroll handling
 * is skipped.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.JusticeClient;
import org.cyrelor.justice.client.ZoomController;
import org.lwjgl.glfw.GLFW;

@Mixin(class_312.class)
public class MouseMixin {
    @Inject(method = "method_22684", at = @At("HEAD"))
    private void justice$trackCps(long window, int button, int action, int mods, CallbackInfo ci) {
        // Only press actions count, so releases add nothing.
        if (action != GLFW.GLFW_PRESS) return;
        // Other buttons are ignored.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            JusticeClient.cps.registerLeftClick();
        } else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            JusticeClient.cps.registerRightClick();
        }
    }

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void justice$onScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        if (ZoomController.isActive()) {
            // Only the vertical delta is passed on, and the horizontal one is dropped.
            ZoomController.onScroll(vertical);
            ci.cancel();
        }
    }
}
