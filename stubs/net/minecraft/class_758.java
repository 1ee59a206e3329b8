// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** BackgroundRenderer (fog). */
public class class_758 {
    /** FogType. */
    public enum class_4596 {}
}
