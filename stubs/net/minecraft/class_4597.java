// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** VertexConsumerProvider: a buffer per render layer. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate: keeps every layer's buffer, so the host can read what was drawn. */
    class class_4598 implements class_4597 {
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_287(l.toString()));
        }
    }
}
