// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** ClientWorld: the blocks, entities, time, light and biome that the host sets. */
public class class_638 {
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public long time, timeOfDay;
    public int blockLight, skyLight = 15;
    public String biome = "minecraft:plains", dimension = "minecraft:overworld";
    private final class_631 chunks = new class_631(this);

    public Iterable<class_1297> method_18112() { return entities; }
    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_742 p) players.add(p);
        return players;
    }
    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public String method_8597() { return dimension; }
    public int method_8615() { return 63; }
    public int method_8314(class_1944 type, class_2338 pos) { return type == class_1944.field_9282 ? blockLight : skyLight; }
    public class_6880<class_1959> method_23753(class_2338 pos) { return class_6880.of(biome, new class_1959()); }
    public class_631 method_8398() { return chunks; }
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()), class_2680.AIR);
    }
    /** The Y above the highest block at the column, or the world's bottom where it has none. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        int top = -64;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 p = e.getKey();
            if (p.method_10263() == x && p.method_10260() == z && !e.getValue().isAir()) top = Math.max(top, p.method_10264() + 1);
        }
        return top;
    }
}
