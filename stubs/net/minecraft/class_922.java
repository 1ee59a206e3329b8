// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** LivingEntityRenderer: its model and its feature renderers. */
public abstract class class_922<S extends class_10042, M extends class_583<? super S>> implements class_3883<S, M> {
    protected final M model;
    public final List<class_3887<S, M>> features = new ArrayList<>();

    protected class_922(M model) { this.model = model; }
    @Override public M method_4038() { return model; }
    protected boolean method_4046(class_3887<S, M> feature) { return features.add(feature); }
}
