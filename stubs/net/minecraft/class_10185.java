// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** PlayerInput: the pressed movement keys. */
public final class class_10185 {
    public static final class_10185 field_54098 = new class_10185();
}
