// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** OverlayTexture. */
public final class class_4608 {
    public static final int field_21444 = 655360;
}
