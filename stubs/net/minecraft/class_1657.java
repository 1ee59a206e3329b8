// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** PlayerEntity: inventory and hunger. */
public class class_1657 extends class_1309 {
    public final class_1661 inventory = new class_1661();
    public final class_1702 hunger = new class_1702();

    public class_1657(String name) { super(name); }
    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return hunger; }
    /** A player's offhand is its inventory's slot 40. */
    public class_1799 method_6079() { return inventory.slots[40]; }
}
