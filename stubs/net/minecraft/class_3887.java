// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** FeatureRenderer: a layer drawn on an entity. */
public abstract class class_3887<S, M> {
    private final class_3883<S, M> context;

    protected class_3887(class_3883<S, M> context) { this.context = context; }
    public M method_17165() { return context.method_4038(); }
    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, S state, float limbAngle, float limbDistance);
}
