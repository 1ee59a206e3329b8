/*
 * Loads a skin image from the file named by the justice.offline.skin system property, at most once
 * per run, after the injected method on class_310 returns. The image is decoded, wrapped in a
 * texture and registered under the fixed identifier JUSTICE_OFFLINE_SKIN. On success it publishes
 * that identifier through OfflineSkinHolder, which OfflineSkinPlayerMixin reads. On any failure
 * the holder stays unset, so skins fall back to their normal source.
 */
package org.cyrelor.justice.client.mixin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.OfflineSkinHolder;

@Mixin(class_310.class)
public class OfflineSkinMixin {

    /**
     * Static, so the load is attempted at most once per JVM even if the hook fires again.
     */
    @Unique private static boolean justice$offlineSkinLoaded = false;
    @Unique private static final class_2960 JUSTICE_OFFLINE_SKIN =
            class_2960.method_60655("justice", "textures/offline_skin");

    @Inject(method = "method_53465", at = @At("RETURN"))
    private void justice$loadOfflineSkin(CallbackInfo ci) {
        if (justice$offlineSkinLoaded) return;
        // The flag is set before the property and file checks, so a missing property or a missing
        // file is not retried on later calls.
        justice$offlineSkinLoaded = true;

        String skinPath = System.getProperty("justice.offline.skin");
        if (skinPath == null || skinPath.isEmpty()) return;

        Path path = Path.of(skinPath);
        if (!Files.exists(path)) return;

        try (InputStream is = new FileInputStream(path.toFile())) {
            class_1011 image = class_1011.method_4309(is);
            class_1043 texture = new class_1043(() -> "justice_offline_skin", image);
            class_310.method_1551().method_1531().method_4616(JUSTICE_OFFLINE_SKIN, texture);

            // The identifier is stored before the flag, and only after registration succeeded, so
            // readers never see the flag without a usable identifier.
            OfflineSkinHolder.skinId = JUSTICE_OFFLINE_SKIN;
            OfflineSkinHolder.loaded = true;
        } catch (Exception e) {
            // Read or decode errors are only logged, and the holder keeps its defaults.
            System.err.println("[Justice] Failed to load offline skin: " + e.getMessage());
        }
    }
}
