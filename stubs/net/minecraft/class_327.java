// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** TextRenderer: a fixed-width font, six pixels a character. */
public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_1727(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }

    /** Draws text in the world: one quad a character into the text layer. */
    public int method_27521(String text, float x, float y, int color, boolean shadow, org.joml.Matrix4f matrix,
                            class_4597 consumers, class_6415 layerType, int background, int light) {
        class_4588 buffer = consumers.getBuffer(class_1921.text());
        for (int i = 0; i < text.length(); i++) {
            float x0 = x + i * CHAR_WIDTH;
            buffer.method_22918(matrix, x0, y, 0).method_39415(color);
            buffer.method_22918(matrix, x0, y + 8, 0).method_39415(color);
            buffer.method_22918(matrix, x0 + CHAR_WIDTH, y + 8, 0).method_39415(color);
            buffer.method_22918(matrix, x0 + CHAR_WIDTH, y, 0).method_39415(color);
        }
        return (int) x + method_1727(text);
    }

    /** TextLayerType. */
    public enum class_6415 { field_33993 }
}
