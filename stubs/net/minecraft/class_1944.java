// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** LightType. */
public enum class_1944 { field_9284, field_9282 }
