// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Style: colour and bold of a text. */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, false);
    public final class_124 color;
    public final boolean bold;

    private class_2583(class_124 color, boolean bold) { this.color = color; this.bold = bold; }
    public class_2583 method_10977(class_124 c) { return new class_2583(c, bold); }
    public class_2583 method_10982(Boolean b) { return new class_2583(color, b != null && b); }
}
