// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** SaveProperties: the level name. */
public class class_5219 {
    private final String levelName;

    public class_5219(String levelName) { this.levelName = levelName; }
    public String method_150() { return levelName; }
}
