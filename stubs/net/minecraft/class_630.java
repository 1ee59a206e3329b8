// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ModelPart: a part's transform, applied to a matrix stack (none here: parts are not posed). */
public class class_630 {
    public void method_22703(class_4587 matrices) {}
}
