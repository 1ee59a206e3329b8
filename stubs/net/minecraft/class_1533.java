// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ItemFrameEntity. */
public class class_1533 extends class_1297 {
    public class_1533(String name) { super(name); }
}
