// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** RegistryEntry: a registered value and its id. */
public interface class_6880<T> {
    T comp_349();
    String method_55840();

    static <T> class_6880<T> of(String id, T value) {
        return new class_6880<>() {
            @Override public T comp_349() { return value; }
            @Override public String method_55840() { return id; }
        };
    }
}
