// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** AbstractTexture. */
public abstract class class_1044 {
    public boolean closed;

    public void close() { closed = true; }
}
