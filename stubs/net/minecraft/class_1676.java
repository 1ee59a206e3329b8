// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ProjectileEntity. */
public class class_1676 extends class_1297 {
    public class_1676(String name) { super(name); width = 0.5f; height = 0.5f; }
}
