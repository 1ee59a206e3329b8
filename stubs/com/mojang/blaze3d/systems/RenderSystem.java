// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package com.mojang.blaze3d.systems;

/** RenderSystem: the render state calls, which draw nothing here. */
public final class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableCull() {}
    public static void disableCull() {}
    public static void lineWidth(float width) {}
    public static void setShader(Object program) {}
}
