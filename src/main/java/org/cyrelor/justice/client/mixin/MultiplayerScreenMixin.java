/*
 * Draws a themed backdrop through ScreenTheme before each render call of class_500 when
 * custom-main-menu.enabled is on. Two per-screen fields carry state between frames: a fade factor
 * that ramps up and a time value that advances with delta and drives the particles. Every draw
 * call receives the same fade, so all layers fade in together.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_500;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.ScreenTheme;
import org.cyrelor.justice.client.Settings;

@Mixin(class_500.class)
public class MultiplayerScreenMixin {

    @Unique
    private float justice$fadeIn = 0.0f;
    
    @Unique
    private float justice$time = 0f;

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void justice$renderBefore(class_332 ctx, int mx, int my, float delta, CallbackInfo ci) {
        if (!Settings.getBool("custom-main-menu.enabled"))
            return;

        // Rises 0.05 per rendered frame and caps at 1, so a full fade takes 20 frames whatever the
        // delta.
        justice$fadeIn = Math.min(1f, justice$fadeIn + 0.05f);
        // Example: a delta of 1.0 adds 0.02 each frame.
        justice$time += delta * 0.02f;

        float fade = justice$fadeIn;

        int w = class_310.method_1551().method_22683().method_4486();
        int h = class_310.method_1551().method_22683().method_4502();

        // Layers are drawn in this order, so each later one paints over the earlier ones.
        ScreenTheme.drawBackground(ctx, w, h, fade);

        ScreenTheme.drawParticles(
                ctx,
                w,
                h,
                justice$time,
                fade
        );
        ScreenTheme.drawHeader(
                ctx,
                class_310.method_1551().field_1772,
                w,
                "MULTIPLAYER",
                "Choose a server to join",
                fade
        );

        ScreenTheme.drawFooter(
                ctx,
                w,
                h,
                fade
        );

        ScreenTheme.drawSideAccents(
                ctx,
                w,
                h,
                fade
        );

        ScreenTheme.drawCornerDecorations(
                ctx,
                w,
                h,
                fade
        );

        // The list area is 400 wide and centred; a window width of 854 gives listX 227.
        int listX = w / 2 - 200;
        int listW = 400;

        // The panel extends 4 past each side of the list, starts at y 42 and is 108 shorter than
        // the window; a height of 480 gives 372.
        ScreenTheme.drawContentPanel(
                ctx,
                listX - 4,
                42,
                listW + 8,
                h - 108,
                fade
        );
    }
}
