// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** VertexFormat. */
public final class class_293 {
    private final String name;

    class_293(String name) { this.name = name; }
    @Override public String toString() { return name; }

    /** DrawMode. */
    public enum class_5596 { field_27382 }
}
