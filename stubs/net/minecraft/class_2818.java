// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** WorldChunk: a loaded 16x16 column. */
public class class_2818 {
}
