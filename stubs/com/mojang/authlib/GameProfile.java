// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package com.mojang.authlib;

import java.util.UUID;

/** GameProfile: a player's name (the id is taken, not kept). */
public class GameProfile {
    private final String name;

    public GameProfile(UUID id, String name) { this.name = name; }
    public String getName() { return name; }
}
