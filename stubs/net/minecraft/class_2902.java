// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Heightmap. */
public final class class_2902 {
    /** Heightmap type. */
    public enum class_2903 { field_13197 }
}
