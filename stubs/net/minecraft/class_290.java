// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** VertexFormats. */
public final class class_290 {
    public static final class_293 field_1576 = new class_293("position_color");
}
