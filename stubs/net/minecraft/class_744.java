// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Input: the local player's movement input. */
public class class_744 {
    public float field_3905, field_3907;
    public class_10185 field_54155 = class_10185.field_54098;
}
