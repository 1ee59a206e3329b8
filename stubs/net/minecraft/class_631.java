// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ClientChunkManager: a chunk is loaded once a block is set in it. */
public class class_631 {
    private final class_638 world;

    class_631(class_638 world) { this.world = world; }
    public class_2818 method_21730(int x, int z) {
        for (class_2338 pos : world.blocks.keySet()) {
            if (pos.method_10263() >> 4 == x && pos.method_10260() >> 4 == z) return new class_2818();
        }
        return null;
    }
}
