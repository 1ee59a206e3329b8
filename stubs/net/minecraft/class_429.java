// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** OptionsScreen. */
public class class_429 extends class_437 {
    public class_429(class_437 parent, class_315 options) { super(class_2561.method_30163("Options")); }
}
