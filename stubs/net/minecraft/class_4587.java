// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** MatrixStack: a stack of transforms. */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f())); }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().position)));
    }
    public void method_22909() { stack.pop(); }
    public class_4665 method_23760() { return stack.peek(); }
    public void method_46416(float x, float y, float z) { stack.peek().position.translate(x, y, z); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_22905(float x, float y, float z) { stack.peek().position.scale(x, y, z); }
    public void method_22907(Quaternionf q) { stack.peek().position.rotate(q); }

    /** Entry: the position matrix. */
    public static final class class_4665 {
        final Matrix4f position;

        class_4665(Matrix4f position) { this.position = position; }
        public Matrix4f method_23761() { return position; }
    }
}
