// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.List;

/** PlayerListS2CPacket: the players it adds. */
public class class_2703 {
    private final List<class_2705> entries;

    public class_2703(List<class_2705> entries) { this.entries = entries; }
    public List<class_2705> method_46330() { return entries; }

    /** Entry. */
    public record class_2705(GameProfile comp_1107) {}
}
