// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** RenderLayer: a named layer, with its texture where it has one. */
public final class class_1921 {
    private static final Map<String, class_1921> LAYERS = new ConcurrentHashMap<>();
    private final String name;

    private class_1921(String name) { this.name = name; }
    private static class_1921 of(String name, class_2960 texture) {
        String key = texture == null ? name : name + "(" + texture + ")";
        return LAYERS.computeIfAbsent(key, class_1921::new);
    }

    public static class_1921 method_23594() { return of("lines", null); }
    public static class_1921 method_23578(class_2960 texture) { return of("entity_cutout", texture); }
    public static class_1921 method_23580(class_2960 texture) { return of("entity_translucent", texture); }
    public static class_1921 method_62277(class_2960 texture) { return of("gui_textured", texture); }
    public static class_1921 text() { return of("text", null); }
    @Override public String toString() { return name; }
}
