// Stand-in for the host (Fabric), written from this mod's callers: it holds state and lets the mod's code run.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9779;

/** What a world render event hands its listeners. */
public interface WorldRenderContext {
    class_4587 matrixStack();
    class_4184 camera();
    class_4597 consumers();
    class_9779 tickCounter();
}
