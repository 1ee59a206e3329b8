// Stand-in for the host (Fabric), written from this mod's callers: it holds state and lets the mod's code run.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** Called when the HUD is drawn. */
@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = Event.create(ls -> (ctx, t) -> { for (HudRenderCallback l : ls) l.onHudRender(ctx, t); });

    void onHudRender(class_332 drawContext, class_9779 tickCounter);
}
