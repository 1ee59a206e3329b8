// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** SelectWorldScreen. */
public class class_526 extends class_437 {
    public class_526(class_437 parent) { super(class_2561.method_30163("Select World")); }
}
