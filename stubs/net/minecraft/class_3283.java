// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** ResourcePackManager: the enabled packs. */
public class class_3283 {
    public final List<class_3288> enabled = new ArrayList<>();

    public Collection<class_3288> method_14444() { return enabled; }
}
