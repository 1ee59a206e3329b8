// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** StatusEffectInstance: an effect, its amplifier and the ticks left. */
public class class_1293 {
    private final class_6880<class_1291> type;
    private final int duration, amplifier;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type; this.duration = duration; this.amplifier = amplifier;
    }
    public class_6880<class_1291> method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
}
