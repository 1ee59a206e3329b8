/*
 * Suppresses method_1796 of class_337 at its start when boss-bar.enabled and boss-bar.hide are
 * both true; otherwise it renders as usual.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_332;
import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.Settings;

@Mixin(class_337.class)
public class BossBarMixin {

    /**
     * boss-bar.enabled is read first, so with it off the hide flag has no effect.
     */
    @Inject(method = "method_1796", at = @At("HEAD"), cancellable = true)
    private void justice$customizeBossBar(class_332 context, CallbackInfo ci) {
        if (Settings.getBool("boss-bar.enabled") && Settings.getBool("boss-bar.hide")) {
            ci.cancel();
        }
    }
}
