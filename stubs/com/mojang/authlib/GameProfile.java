// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package com.mojang.authlib;

import java.util.UUID;

/** GameProfile: a player's id and name. */
public class GameProfile {
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) { this.id = id; this.name = name; }
    public String getName() { return name; }
}
