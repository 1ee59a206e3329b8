// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** BufferBuilderStorage. */
public class class_4599 {
    private final class_4597.class_4598 entityConsumers = new class_4597.class_4598();

    public class_4597.class_4598 method_23000() { return entityConsumers; }
}
