// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ClickableWidget: a rectangle on a screen that takes the mouse. */
public abstract class class_339 {
    public int x, y, width, height;
    public boolean focused;

    protected class_339(int x, int y, int width, int height) {
        this.x = x; this.y = y; this.width = width; this.height = height;
    }
    public boolean isMouseOver(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }
    public abstract void method_25394(class_332 ctx, int mx, int my, float delta);
    public void onClick(double mx, double my) {}
    public boolean keyPressed(int keyCode) { return false; }
    public boolean charTyped(char chr) { return false; }
}
