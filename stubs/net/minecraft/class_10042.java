// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** LivingEntityRenderState. */
public class class_10042 {
    public boolean field_53333;
    public float field_53450, field_53451;
}
