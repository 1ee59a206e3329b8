// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Formatting: the colours the role badges use. */
public enum class_124 {
    field_1065, field_1060, field_1076
}
