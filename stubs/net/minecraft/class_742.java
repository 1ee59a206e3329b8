// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** AbstractClientPlayerEntity: a player seen by this client. */
public class class_742 extends class_1657 {
    public class_742(String name) { super(name); }
}
