// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import org.joml.Quaternionf;

/** EntityRenderDispatcher: the camera rotation that billboards face. */
public class class_898 {
    public class_4184 camera;

    public Quaternionf method_24197() { return camera == null ? new Quaternionf() : camera.method_23767(); }
}
