// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ItemEntity. */
public class class_1542 extends class_1297 {
    public class_1542(String name) { super(name); width = 0.25f; height = 0.25f; }
}
