// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** WorldChunk: a loaded 16x16 column. */
public class class_2818 {
    public final int x, z;

    public class_2818(int x, int z) { this.x = x; this.z = z; }
}
