// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** PlayerInput: the pressed movement keys. */
public record class_10185(boolean forward, boolean backward, boolean left, boolean right, boolean jump, boolean sneak, boolean sprint) {
    public static final class_10185 field_54098 = new class_10185(false, false, false, false, false, false, false);
}
