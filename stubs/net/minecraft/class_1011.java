// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** NativeImage: ARGB pixels; PNG bytes are decoded by javax.imageio. */
public class class_1011 {
    public final int width, height;
    private final int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }
    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        if (img == null) throw new IOException("Not an image");
        class_1011 out = new class_1011(img.getWidth(), img.getHeight(), false);
        img.getRGB(0, 0, out.width, out.height, out.pixels, 0, out.width);
        return out;
    }
    public void method_61941(int x, int y, int argb) { pixels[y * width + x] = argb; }
    public int getColor(int x, int y) { return pixels[y * width + x]; }
}
