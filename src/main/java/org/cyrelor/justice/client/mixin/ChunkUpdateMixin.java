/*
 * Targets class_761 but declares no members, so it injects nothing.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_761.class)
public class ChunkUpdateMixin {
}
