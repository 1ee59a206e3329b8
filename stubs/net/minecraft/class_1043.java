// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.function.Supplier;

/** NativeImageBackedTexture: a texture over an image. */
public class class_1043 extends class_1044 {
    private final class_1011 image;

    public class_1043(class_1011 image) { this.image = image; }
    public class_1043(Supplier<String> name, class_1011 image) { this(image); }
    public class_1043(int width, int height, boolean clear) { this(new class_1011(width, height, clear)); }
    public class_1011 method_4525() { return image; }
    public void method_4524() {}
}
