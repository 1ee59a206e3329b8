// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Click: a mouse position and button. */
public record class_11909(double comp_4798, double comp_4799, int button) {
    public int method_74245() { return button; }
}
