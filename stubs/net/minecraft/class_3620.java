// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** MapColor. */
public class class_3620 {
    public final int field_16011;

    public class_3620(int color) { this.field_16011 = color; }
}
