// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Items: the items the mod names. */
public final class class_1802 {
    public static final class_1792 field_8288 = new class_1792("totem_of_undying");
}
