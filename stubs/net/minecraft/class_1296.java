// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** PassiveEntity: animals. */
public class class_1296 extends class_1309 {
    public class_1296(String name) { super(name); }
}
