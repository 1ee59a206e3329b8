// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Texture assets of a player's skin. */
public final class class_12079 {
    /** A texture asset. */
    public interface class_12081 { class_2960 texture(); }

    /** A texture asset with an id and its texture path. */
    public record class_10726(class_2960 id, class_2960 texture) implements class_12081 {}
}
