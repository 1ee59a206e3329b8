// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** StatusEffect: named by its id. */
public class class_1291 {
    private final String name;

    public class_1291(String name) { this.name = name; }
    public class_2561 method_5560() { return class_2561.method_30163(name); }
}
