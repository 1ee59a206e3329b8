// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** RenderTickCounter: the partial tick of the frame. */
public class class_9779 {
    public float tickDelta;

    public float method_60637(boolean ignoreFreeze) { return tickDelta; }
}
