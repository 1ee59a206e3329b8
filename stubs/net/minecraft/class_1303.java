// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ExperienceOrbEntity. */
public class class_1303 extends class_1297 {
    public class_1303(String name) { super(name); }
}
