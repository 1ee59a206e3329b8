/*
 * Exposes method_4046 of class_922 as an invoker, so code holding a renderer cast to this
 * interface can pass in a class_3887 and get its boolean result.
 */
package org.cyrelor.justice.client.mixin;

import net.minecraft.class_10042;
import net.minecraft.class_3887;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_922.class)
public interface LivingEntityRendererAccessor<S extends class_10042, M extends class_583<? super S>> {
    @Invoker("method_4046")
    boolean invokeAddFeature(class_3887<S, M> feature);
}
