// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.List;

/** BuiltBuffer: the vertices of a finished buffer. */
public record class_9801(String layer, List<class_287.Vertex> vertices) {}
