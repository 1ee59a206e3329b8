// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen. The host opens it with method_25423 (size, font and client set, then method_25426) and
 * hands it input; the base methods pass input to its child widgets.
 */
public abstract class class_437 {
    public class_310 field_22787;
    public int field_22789, field_22790;
    public class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {}

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }
    protected void method_25426() {}
    /** Clears the widgets and builds them again. */
    protected void method_41843() {
        children.clear();
        method_25426();
    }
    protected <T extends class_339> T method_37063(T widget) { children.add(widget); return widget; }

    /** Draws the child widgets; the background is drawn apart, by method_25420. */
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        for (class_339 child : List.copyOf(children)) child.method_25394(ctx, mx, my, delta);
    }
    public void method_25420(class_332 ctx, int mx, int my, float delta) { method_57734(delta); method_52752(ctx); }
    protected void method_57734() {}
    protected void method_57734(float delta) { method_57734(); }
    public void method_52752(class_332 ctx) {}
    public void method_48267() {}
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }
    public void method_25419() { field_22787.method_1507(null); }

    /** The first child under the mouse takes the focus and, for the left button, the click. */
    public boolean method_25402(double mx, double my, int button) {
        for (class_339 child : children) child.focused = false;
        for (class_339 child : children) {
            if (child.isMouseOver(mx, my)) {
                child.focused = true;
                if (button == 0) child.onClick(mx, my);
                return true;
            }
        }
        return false;
    }
    public boolean method_25403(double mx, double my, int button, double dx, double dy) { return false; }
    public boolean method_25406(double mx, double my, int button) { return false; }
    public boolean method_25401(double mx, double my, double horizontal, double vertical) { return false; }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) { method_25419(); return true; }
        for (class_339 child : children) if (child.focused && child.keyPressed(keyCode)) return true;
        return false;
    }
    public boolean method_25400(char chr, int modifiers) {
        for (class_339 child : children) if (child.focused && child.charTyped(chr)) return true;
        return false;
    }
}
