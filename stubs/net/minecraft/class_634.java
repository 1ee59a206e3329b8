// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** ClientPlayNetworkHandler: the player list of the connection. */
public class class_634 {
    public final Map<UUID, class_640> playerList = new LinkedHashMap<>();

    public class_640 method_2871(UUID id) { return playerList.get(id); }
}
