// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** SimpleOption: one option value. */
public class class_7172<T> {
    private T value;

    public class_7172(T value) { this.value = value; }
    public T method_41753() { return value; }
    public void method_41748(T value) { this.value = value; }
}
