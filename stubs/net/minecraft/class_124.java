// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Formatting: the colours the role badges use. */
public enum class_124 {
    field_1065(0xFF5555), field_1060(0x55FF55), field_1076(0xFF55FF);

    public final int color;
    class_124(int color) { this.color = color; }
}
