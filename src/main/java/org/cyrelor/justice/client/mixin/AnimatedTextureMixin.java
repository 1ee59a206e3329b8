/*
 * Cancels the animation tick of class_7764 at its start whenever performance.enabled and
 * performance.freeze-animations are both true, so animated frames stop advancing; otherwise the
 * original runs unchanged.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_7764;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(value = class_7764.class, priority = 900)
public class AnimatedTextureMixin {

    /**
     * Two method names with require = 0 let the injection apply to whichever name exists, and
     * loading does not fail when neither matches.
     */
    @Inject(method = {"tickAnimation", "tick"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void justice$freezeAnimations(CallbackInfo ci) {
        // Any exception from the settings lookup is swallowed, and the original tick then
        // proceeds.
        try {
            if (Settings.getBool("performance.enabled") && Settings.getBool("performance.freeze-animations")) {
                ci.cancel();
            }
        } catch (Exception ignored) {}
    }
}
