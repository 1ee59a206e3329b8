/*
 * Each time class_442's method_25426 is called with custom-main-menu.enabled true, the hook opens
 * a new JusticeTitleScreen through class_310 and cancels the rest of the original method. When the
 * setting is false, the original method runs normally.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.JusticeTitleScreen;
import org.cyrelor.justice.client.Settings;

@Mixin(class_442.class)
public class TitleScreenMixin {
    @Inject(method = "method_25426", at = @At("HEAD"), cancellable = true)
    private void justice$replaceTitleScreen(CallbackInfo ci) {
        if (!Settings.getBool("custom-main-menu.enabled")) return;
        class_310.method_1551().method_1507(new JusticeTitleScreen());
        ci.cancel();
    }
}
