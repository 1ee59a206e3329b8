// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ServerInfo: the server's address. */
public class class_642 {
    public final String field_3761;

    public class_642(String address) { this.field_3761 = address; }
}
