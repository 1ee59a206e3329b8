// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Perspective. */
public enum class_5498 {
    field_26664, field_26665
}
