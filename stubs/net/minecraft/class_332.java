// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.joml.Vector3f;

/** DrawContext: records what is drawn, with positions through its matrix stack. */
public class class_332 {
    /** A drawn string at its transformed position. */
    public record Text(int x, int y, int color, String text) {}

    private final class_4587 matrices = new class_4587();
    public final List<Text> texts = new ArrayList<>();
    public final List<String> textures = new ArrayList<>();
    public int fills, lines;

    public class_4587 method_51448() { return matrices; }

    private int[] at(float x, float y) {
        Vector3f p = matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
        return new int[]{Math.round(p.x), Math.round(p.y)};
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        int[] p = at(x, y);
        texts.add(new Text(p[0], p[1], color, text));
        return x + font.method_1727(text);
    }
    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
    }
    /**
     * Only counts the call, ignoring coordinates and colour, whereas Minecraft fills the
     * rectangle.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills++; }
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) { fills++; }
    public void method_25292(int x1, int x2, int y, int color) { lines++; }
    public void method_25301(int x, int y1, int y2, int color) { lines++; }
    public void method_25290(Function<class_2960, class_1921> layer, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        textures.add(layer.apply(texture) + " " + texture);
    }
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        textures.add(texture.toString());
    }
    public void method_51427(class_1799 stack, int x, int y) { textures.add("item " + stack); }
    /**
     * Empty here, so nothing is clipped, whereas Minecraft limits later drawing to this rectangle.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {}
    public void method_44380() {}
}
