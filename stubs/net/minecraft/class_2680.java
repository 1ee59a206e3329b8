// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** BlockState: a block id; its map colour is taken from the id. */
public class class_2680 {
    public static final class_2680 AIR = new class_2680("air");
    public final String id;

    public class_2680(String id) { this.id = id; }
    public boolean isAir() { return id.equals("air"); }
    public class_3620 method_26205(class_638 world, class_2338 pos) {
        return new class_3620(isAir() ? 0 : id.hashCode() & 0xFFFFFF);
    }
}
