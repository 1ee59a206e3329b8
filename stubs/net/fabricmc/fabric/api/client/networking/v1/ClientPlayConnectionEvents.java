// Stand-in for the host (Fabric), written from this mod's callers: it holds state and lets the mod's code run.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** Connection events: JOIN once the player is in a world, DISCONNECT on leaving it. */
public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = Event.create(ls -> (h, s, c) -> { for (Join l : ls) l.onPlayReady(h, s, c); });
    public static final Event<Disconnect> DISCONNECT = Event.create(ls -> (h, c) -> { for (Disconnect l : ls) l.onPlayDisconnect(h, c); });

    @FunctionalInterface
    public interface Join { void onPlayReady(class_634 handler, Object sender, class_310 client); }

    @FunctionalInterface
    public interface Disconnect { void onPlayDisconnect(class_634 handler, class_310 client); }
}
