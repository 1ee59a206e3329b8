// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package com.mojang.blaze3d.systems;

/** RenderSystem: keeps the render state the mod sets. */
public final class RenderSystem {
    private RenderSystem() {}
    public static boolean blend, cull = true;
    public static float lineWidth = 1.0f;
    public static Object shader;

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() {}
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void lineWidth(float width) { lineWidth = width; }
    public static void setShader(Object program) { shader = program; }
}
