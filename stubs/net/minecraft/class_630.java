// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ModelPart: a part's rotation, applied to a matrix stack. */
public class class_630 {
    public float pitch, yaw, roll;

    public void method_22703(class_4587 matrices) {
        matrices.method_22907(new org.joml.Quaternionf().rotationZYX(roll, yaw, pitch));
    }
}
