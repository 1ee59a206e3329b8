// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** GuiAtlasManager: GUI sprites on one atlas, a 16th of it each, in the order asked. */
public class class_8658 {
    private static final class_2960 ATLAS = class_2960.method_60655("minecraft", "textures/atlas/gui.png");
    private final Map<class_2960, class_1058> sprites = new LinkedHashMap<>();

    public class_1058 method_18667(class_2960 id) {
        return sprites.computeIfAbsent(id, k -> {
            int i = sprites.size();
            float u = (i % 4) / 4f, v = (i / 4 % 4) / 4f;
            return new class_1058(ATLAS, u, u + 0.25f, v, v + 0.25f);
        });
    }
}
