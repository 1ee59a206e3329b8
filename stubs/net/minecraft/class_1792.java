// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Item: named by its id. */
public class class_1792 {
    public final String id;

    public class_1792(String id) { this.id = id; }
    @Override public boolean equals(Object o) { return o instanceof class_1792 i && i.id.equals(id); }
    @Override public String toString() { return id; }
}
