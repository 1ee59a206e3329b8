// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** PlayerEntityRenderState: what a player is drawn with. */
public class class_10055 extends class_10042 {
    public String field_53529;
    public boolean field_53334;
}
