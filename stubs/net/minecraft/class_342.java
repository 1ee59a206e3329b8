// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** TextFieldWidget: a box of editable text. */
public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
        this.font = font;
    }
    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public String method_1882() { return text; }
    public void method_1880(int maxLength) { this.maxLength = maxLength; method_1852(text); }

    @Override public void method_25394(class_332 ctx, int mx, int my, float delta) {
        ctx.method_25294(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        ctx.method_51433(font, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
    @Override public boolean keyPressed(int keyCode) {
        if (keyCode == 259 && !text.isEmpty()) { text = text.substring(0, text.length() - 1); return true; }
        return false;
    }
    @Override public boolean charTyped(char chr) {
        if (chr < ' ' || text.length() >= maxLength) return false;
        text += chr;
        return true;
    }
}
