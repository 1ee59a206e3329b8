// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import org.joml.Matrix4f;

/** VertexRendering: draws a box's twelve edges as lines. */
public final class class_9974 {
    public static void method_62295(class_4587 matrices, class_4588 consumer, class_238 box, float r, float g, float b, float a) {
        Matrix4f m = matrices.method_23760().method_23761();
        double[] xs = {box.field_1323, box.field_1320}, ys = {box.field_1322, box.field_1325}, zs = {box.field_1321, box.field_1324};
        for (int i = 0; i < 8; i++) {
            for (int axis = 0; axis < 3; axis++) {
                int j = i | (1 << axis);
                if (j == i) continue;
                consumer.method_22918(m, (float) xs[i & 1], (float) ys[i >> 1 & 1], (float) zs[i >> 2 & 1]).method_22915(r, g, b, a);
                consumer.method_22918(m, (float) xs[j & 1], (float) ys[j >> 1 & 1], (float) zs[j >> 2 & 1]).method_22915(r, g, b, a);
            }
        }
    }
}
