// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Sprite: a region of an atlas. */
public class class_1058 {
    private final class_2960 atlas;
    private final float minU, maxU, minV, maxV;

    public class_1058(class_2960 atlas, float minU, float maxU, float minV, float maxV) {
        this.atlas = atlas; this.minU = minU; this.maxU = maxU; this.minV = minV; this.maxV = maxV;
    }
    public float method_4594() { return minU; }
    public float method_4577() { return maxU; }
    public float method_4593() { return minV; }
    public float method_4575() { return maxV; }
    public class_2960 method_45852() { return atlas; }
}
