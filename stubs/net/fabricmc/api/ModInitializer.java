// Stand-in for the host (Fabric), written from this mod's callers: it holds state and lets the mod's code run.
package net.fabricmc.api;

/** The main entrypoint of a mod. */
public interface ModInitializer {
    void onInitialize();
}
