// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** FogShape: the shape the fog's distance is measured in. */
public enum class_6854 {
    field_36350
}
