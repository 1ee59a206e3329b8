// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** EquipmentSlot: the armour slots. */
public enum class_1304 { field_6169, field_6174, field_6172, field_6166 }
