// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Window: its size, GUI scale and GLFW handle (0 without a display). */
public class class_1041 {
    public final long handle;
    public final int width, height;
    public final double scale;

    public class_1041(long handle, int width, int height, double scale) {
        this.handle = handle; this.width = width; this.height = height; this.scale = scale;
    }
    public long method_4490() { return handle; }
    public double method_4495() { return scale; }
    public int method_4486() { return (int) Math.ceil(width / scale); }
    public int method_4502() { return (int) Math.ceil(height / scale); }
}
