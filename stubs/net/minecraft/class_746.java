// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ClientPlayerEntity: the local player. */
public class class_746 extends class_742 {
    public final class_744 field_3913 = new class_744();

    public class_746(String name) { super(name); }
}
