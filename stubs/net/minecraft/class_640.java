// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** PlayerListEntry: a player in the tab list, with latency. */
public class class_640 {
    private final GameProfile profile;
    public int latency;

    public class_640(GameProfile profile) { this.profile = profile; }
    public GameProfile method_2966() { return profile; }
    public int method_2959() { return latency; }
}
