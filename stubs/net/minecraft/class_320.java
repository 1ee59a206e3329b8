// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Session: the user's name. */
public class class_320 {
    private final String username;

    public class_320(String username) { this.username = username; }
    public String method_1676() { return username; }
}
