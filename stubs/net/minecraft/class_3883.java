// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** FeatureRendererContext: the renderer that features draw for. */
public interface class_3883<S, M> {
    M method_4038();
}
