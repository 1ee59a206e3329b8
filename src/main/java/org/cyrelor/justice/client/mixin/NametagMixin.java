/*
 * Changes nametag rendering in method_3926 of class_897 in two ways. One injection cancels it when
 * nametags.enabled is on and nametags.nametag is off. The other rewrites its first class_2561
 * argument by prefixing a badge from JusticeRolesAPI, looked up by the text's trimmed string, when
 * justice-badges.enabled and show-above-head are both on.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.JusticeRolesAPI;
import org.cyrelor.justice.client.Settings;

@Mixin(class_897.class)
public class NametagMixin {

    @Inject(method = "method_3926", at = @At("HEAD"), cancellable = true)
    private void justice$hideNametag(CallbackInfo ci) {
        // Hide nametags if enabled (checked via config)
        if (Settings.getBool("nametags.enabled") && !Settings.getBool("nametags.nametag")) {
            ci.cancel();
        }
    }

    /**
     * argsOnly with ordinal 0 selects the first class_2561 parameter, and the returned value
     * replaces it for the rest of the method.
     */
    @ModifyVariable(method = "method_3926", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private class_2561 justice$addBadgeToNametag(class_2561 text) {
        if (!Settings.getBool("justice-badges.enabled") || !Settings.getBool("justice-badges.show-above-head")) {
            return text;
        }

    	String playerName = text.getString().trim();
    	if (playerName == null || playerName.isEmpty()) return text;
    	
    	// ensureFetched is called before getBadge is read, and an empty badge leaves the text
    	// unchanged.
    	JusticeRolesAPI.ensureFetched(playerName);
    	class_2561 badge = JusticeRolesAPI.getBadge(playerName);
    	if (!badge.getString().isEmpty())
    		return badge.method_27661().method_27693(" ").method_10852(text);
    	return text;
    }
}
