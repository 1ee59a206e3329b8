/*
 * Runs after class_355's method_1918 and rewrites the text it returned. This happens only when
 * both badge settings are on and every lookup succeeds. A missing entry, profile, name or badge,
 * or a null original value, leaves the return value exactly as computed.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.cyrelor.justice.client.JusticeRolesAPI;
import org.cyrelor.justice.client.Settings;

/**
 * Injects Justice rank badges into player names in the tab list.
 * Prepends the badge and a space before the player's name.
 */
@Mixin(class_355.class)
public class TabListMixin {

    @Inject(method = "method_1918", at = @At("RETURN"), cancellable = true)
    private void justice$addBadgeToTabList(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        try {
            if (!Settings.getBool("justice-badges.enabled")) return;
            if (!Settings.getBool("justice-badges.show-in-tab")) return;
            if (entry == null || entry.method_2966() == null) return;

            String playerName = entry.method_2966().getName();
            if (playerName == null || playerName.isEmpty()) return;

            // ensureFetched runs here before getBadge, so names are requested from the tab list as
            // well as from the list-packet hook.
            JusticeRolesAPI.ensureFetched(playerName);
            class_2561 badge = JusticeRolesAPI.getBadge(playerName);
            // The empty check uses getString, so a badge whose parts render no characters counts
            // as absent.
            if (badge == null || badge.getString().isEmpty()) return;

            class_2561 original = cir.getReturnValue();
            if (original != null) {
                class_2561 combined = badge.method_27661()
                        .method_27693(" ")
                        .method_10852(original);
                cir.setReturnValue(combined);
            }
        } catch (Exception ignored) {}
    }
}
