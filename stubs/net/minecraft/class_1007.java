// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** PlayerEntityRenderer. */
public class class_1007 extends class_922<class_10055, class_591> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) { super(new class_591()); }
}
