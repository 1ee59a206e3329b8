/*
 * Draws a themed backdrop through ScreenTheme before each frame of class_526's method_25394, so
 * the original screen content is drawn on top of it. The backdrop is made of a background,
 * particles, a header, a footer, accents and a content panel. Two per-instance fields carry state
 * between frames: a fade level and an animation clock.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_526;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.ScreenTheme;
import org.cyrelor.justice.client.Settings;

@Mixin(class_526.class)
public class SelectWorldScreenMixin {
    @Unique private float justice$fadeIn = 0f;
    @Unique private float justice$time = 0f;

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void justice$renderBefore(class_332 ctx, int mx, int my, float delta, CallbackInfo ci) {
        if (!Settings.getBool("custom-main-menu.enabled")) return;

        // The fade level rises by 0.05 per frame and caps at 1, so it reaches full after 20 frames
        // whatever the frame time.
        justice$fadeIn = Math.min(1f, justice$fadeIn + 0.05f);
        // The clock advances with delta, so particle motion follows elapsed time; it is only reset
        // when a new screen instance is created.
        justice$time += delta * 0.02f;
        float fade = justice$fadeIn;

        int w = class_310.method_1551().method_22683().method_4486();
        int h = class_310.method_1551().method_22683().method_4502();

        ScreenTheme.drawBackground(ctx, w, h, fade);
        ScreenTheme.drawParticles(ctx, w, h, justice$time, fade);

        ScreenTheme.drawHeader(ctx, class_310.method_1551().field_1772, w,
                "SINGLEPLAYER", "Select a world to play", fade);

        ScreenTheme.drawFooter(ctx, w, h, fade);
        ScreenTheme.drawSideAccents(ctx, w, h, fade);
        ScreenTheme.drawCornerDecorations(ctx, w, h, fade);

        // The panel is centred and 400 wide, with a 4-pixel margin on each side. At w = 854 it
        // spans x 223 to 631, and it runs from y 42 down to h - 66.
        int listX = w / 2 - 200;
        int listW = 400;
        ScreenTheme.drawContentPanel(ctx, listX - 4, 42, listW + 8, h - 108, fade);
    }
}
