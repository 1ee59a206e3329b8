// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import org.joml.Quaternionf;

/** Camera: position and rotation. */
public class class_4184 {
    public class_243 pos = class_243.field_1353;
    public float yaw, pitch;

    public class_243 method_19326() { return pos; }
    public float method_19329() { return pitch; }
    public float method_19330() { return yaw; }
    public Quaternionf method_23767() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0);
    }
}
