// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ResourcePackProfile: a pack's display name. */
public class class_3288 {
    private final String name;

    public class_3288(String name) { this.name = name; }
    public class_2561 method_14457() { return class_2561.method_30163(name); }
}
