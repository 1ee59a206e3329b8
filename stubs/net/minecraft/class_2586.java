// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** BlockEntity: its position. */
public class class_2586 {
    private final class_2338 pos;

    public class_2586(class_2338 pos) { this.pos = pos; }
    public class_2338 method_11016() { return pos; }
}
