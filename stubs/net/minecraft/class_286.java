// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** BufferRenderer: "draws" a built buffer by keeping it for the host to read. */
public final class class_286 {
    public static final List<class_9801> drawn = new ArrayList<>();

    public static void method_43433(class_9801 buffer) { drawn.add(buffer); }
}
