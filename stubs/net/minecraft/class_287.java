// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** BufferBuilder: records the vertices it gets, with their positions transformed and colours. */
public class class_287 implements class_4588 {
    /** One vertex: the transformed position, the ARGB colour and the normal as given. */
    public record Vertex(float x, float y, float z, int argb, Vector3f normal) {}

    public final String layer;
    public final List<Vertex> vertices = new ArrayList<>();

    public class_287(String layer) { this.layer = layer; }

    @Override public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
        vertices.add(new Vertex(p.x, p.y, p.z, 0xFFFFFFFF, new Vector3f()));
        return this;
    }
    @Override public class_4588 method_39415(int argb) {
        Vertex v = vertices.remove(vertices.size() - 1);
        vertices.add(new Vertex(v.x(), v.y(), v.z(), argb, v.normal()));
        return this;
    }
    @Override public class_4588 method_1336(int r, int g, int b, int a) {
        return method_39415((a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255));
    }
    @Override public class_4588 method_22913(float u, float v) { return this; }
    @Override public class_4588 method_22922(int overlay) { return this; }
    @Override public class_4588 method_60803(int light) { return this; }
    @Override public class_4588 method_22914(float x, float y, float z) {
        Vertex v = vertices.remove(vertices.size() - 1);
        vertices.add(new Vertex(v.x(), v.y(), v.z(), v.argb(), new Vector3f(x, y, z)));
        return this;
    }

    public class_9801 method_60800() { return new class_9801(layer, List.copyOf(vertices)); }
}
