// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** MathHelper: the helpers the mod calls. */
public final class class_3532 {
    public static int method_15386(float v) { return (int) Math.ceil(v); }
    public static int method_15340(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }
    public static float method_15363(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }
}
