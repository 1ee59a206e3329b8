// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** VertexConsumer: takes vertices with their attributes. */
public interface class_4588 {
    class_4588 method_22918(org.joml.Matrix4f matrix, float x, float y, float z);
    class_4588 method_39415(int argb);
    class_4588 method_1336(int r, int g, int b, int a);
    class_4588 method_22913(float u, float v);
    class_4588 method_22922(int overlay);
    class_4588 method_60803(int light);
    class_4588 method_22914(float x, float y, float z);

    default class_4588 method_22915(float r, float g, float b, float a) {
        return method_1336((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
    }
}
