// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** SkinTextures: the skin, cape and elytra textures and the model. */
public record class_8685(class_12079.class_12081 comp_1626, class_2960 comp_1627, class_2960 comp_1628, Object comp_1629, Object comp_1630) {}
