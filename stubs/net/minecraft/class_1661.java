// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/**
 * PlayerInventory: 41 slots, as the host counts them: 36 main, 4 armour (empty here) and the
 * offhand (40).
 */
public class class_1661 {
    public final class_1799[] slots = new class_1799[41];

    public class_1661() { java.util.Arrays.fill(slots, class_1799.field_8037); }
    public class_1799 method_5438(int slot) { return slots[slot]; }
}
