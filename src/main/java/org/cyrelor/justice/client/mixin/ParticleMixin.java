/*
 * Caps particle creation in class_702. Each call to method_3056 recounts every element across the
 * groups held in the shadowed field_3830 map. Once that count reaches the configured limit, the
 * hook returns null before the original method builds a particle. A second hook cancels
 * addWeatherParticle outright. Both hooks do nothing unless particle-limiter.enabled is true.
 */
package org.cyrelor.justice.client.mixin;

import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.cyrelor.justice.client.Settings;

@Mixin(class_702.class)
public class ParticleMixin {
    @Shadow private Map<?, ?> field_3830;

    @Inject(method = "method_3056", at = @At("HEAD"), cancellable = true)
    private void justice$limitParticles(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ, CallbackInfoReturnable<class_703> cir) {
        if (!Settings.getBool("particle-limiter.enabled")) return;

        // The count is rebuilt by full iteration on every call, so its cost grows with the number
        // of live particles; map values that are not Iterable add nothing.
        int totalParticles = 0;
        for (Object group : field_3830.values()) {
            if (group instanceof Iterable<?> iterable) {
                for (Object ignored : iterable) {
                    totalParticles++;
                }
            }
        }

        int maxParticles = Settings.getInt("particle-limiter.max-particles");
        // The test is greater-or-equal, so with a limit of 500, any call made while 500 are
        // counted returns null; a limit of 0 blocks every call.
        if (totalParticles >= maxParticles) {
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "addWeatherParticle", at = @At("HEAD"), cancellable = true)
    private void justice$disableWeatherParticles(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ, CallbackInfo ci) {
        if (!Settings.getBool("particle-limiter.enabled")) return;
        if (Settings.getBool("particle-limiter.disable-weather")) {
            ci.cancel();
        }
    }
}
