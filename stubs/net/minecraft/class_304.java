// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** KeyBinding: pressed while the host holds it down. */
public class class_304 {
    public final String name;
    private boolean pressed;

    public class_304(String name) { this.name = name; }
    public boolean method_1434() { return pressed; }
    public void method_23481(boolean pressed) { this.pressed = pressed; }
}
