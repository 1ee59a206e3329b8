package org.cyrelor.justice.client.mixin;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.JusticeClient;
import org.cyrelor.justice.client.ZoomController;

@Mixin(class_312.class)
public class MouseMixin {
    @Inject(method = "method_22684", at = @At("HEAD"))
    private void justice$trackCps(long window, int button, int action, int mods, CallbackInfo ci) {
        // 1 = pressed
        if (action != 1) return;
        // Button 0 counts as a left click and 1 as a right click. Other buttons are ignored.
        if (button == 0) {
            JusticeClient.cps.registerLeftClick();
        } else if (button == 1) {
            JusticeClient.cps.registerRightClick();
        }
    }

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void justice$onScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // While zoom is active, vertical scroll adjusts the zoom and the game never sees the
        // scroll.
        if (ZoomController.isActive()) {
            ZoomController.onScroll(vertical);
            ci.cancel();
        }
    }
}
