// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ShaderProgramKeys. */
public final class class_10142 {
    public static final String field_53876 = "position_color";
}
