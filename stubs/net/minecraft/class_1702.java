// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** HungerManager. */
public class class_1702 {
    public int foodLevel = 20;

    public int method_7586() { return foodLevel; }
}
