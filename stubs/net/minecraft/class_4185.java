// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ButtonWidget: a labelled button that runs its action when clicked. */
public class class_4185 extends class_339 {
    private final class_2561 message;
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.message = message;
        this.onPress = onPress;
    }
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    @Override public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // Draws a flat grey fill where Minecraft draws its textured button sprite.
        ctx.method_25294(x, y, x + width, y + height, isMouseOver(mx, my) ? 0xFF707070 : 0xFF404040);
        ctx.method_25300(class_310.method_1551().field_1772, message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
    @Override public void onClick(double mx, double my) { onPress.method_25306(this); }

    /** PressAction. */
    public interface class_4241 { void method_25306(class_4185 button); }

    /** Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }
        public class_4185 method_46431() { return new class_4185(message, onPress, x, y, width, height); }
    }
}
