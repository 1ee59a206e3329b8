// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** IntegratedServer: the singleplayer world's server. */
public class class_1132 {
    private final class_5219 properties;

    public class_1132(String levelName) { this.properties = new class_5219(levelName); }
    public class_5219 method_27728() { return properties; }
}
