// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** PlayerEntityModel: its head part. */
public class class_591 extends class_583<class_10055> {
    public final class_630 field_3398 = new class_630();
}
