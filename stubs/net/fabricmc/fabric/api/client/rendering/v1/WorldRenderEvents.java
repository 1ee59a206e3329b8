// Stand-in for the host (Fabric), written from this mod's callers: it holds state and lets the mod's code run.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/** World render events. */
public final class WorldRenderEvents {
    public static final Event<AfterEntities> AFTER_ENTITIES = Event.create(ls -> c -> { for (AfterEntities l : ls) l.afterEntities(c); });

    @FunctionalInterface
    public interface AfterEntities { void afterEntities(WorldRenderContext context); }
}
