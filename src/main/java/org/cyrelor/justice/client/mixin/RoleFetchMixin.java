/*
 * After the hooked class_634 method handles a class_2703 packet, this hook collects the usable
 * names from the packet's entries. It calls JusticeRolesAPI.ensureFetched for each name as it is
 * found, then requests roles for the whole batch in one fetchRoles call. Nothing happens while
 * justice-badges.enabled is false.
 */
package org.cyrelor.justice.client.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2703;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.cyrelor.justice.client.JusticeRolesAPI;
import org.cyrelor.justice.client.Settings;

/**
 * Hooks into the client network handler to trigger role fetching when player list updates.
 */
@Mixin(class_634.class)
public class RoleFetchMixin {

    @Inject(method = "method_11113", at = @At("RETURN"))
    private void justice$fetchRolesOnPlayerList(class_2703 packet, CallbackInfo ci) {
        try {
            if (!Settings.getBool("justice-badges.enabled")) return;

            List<String> playerNames = new ArrayList<>();
            for (class_2703.class_2705 entry : packet.method_46330()) {
                // An entry whose comp_1107 is null, or whose name is null or empty, is skipped, so
                // it is neither marked nor sent.
                if (entry.comp_1107() != null) {
                    String name = entry.comp_1107().getName();
                    if (name != null && !name.isEmpty()) {
                        playerNames.add(name);
                        JusticeRolesAPI.ensureFetched(name);
                    }
                }
            }

            // A packet with no usable names makes no batch request.
            if (!playerNames.isEmpty()) {
                JusticeRolesAPI.fetchRoles(playerNames);
            }
        } catch (Exception ignored) {}
    }
}
