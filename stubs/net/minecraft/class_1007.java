// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** PlayerEntityRenderer. */
public class class_1007 extends class_922 {
}
