// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Fog: the fog the background renderer hands to world rendering. */
public class class_9958 {
    public class_9958(float start, float end, class_6854 shape, float red, float green, float blue, float alpha) {}
}
