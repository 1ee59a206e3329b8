// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Direction: the horizontal facings the mod reads. */
public enum class_2350 {
    field_11043, field_11035, field_11039, field_11034
}
