// Stand-in for the host (Fabric), written from this mod's callers: it holds state and lets the mod's code run.
package net.fabricmc.api;

/** The client entrypoint of a mod. */
public interface ClientModInitializer {
    void onInitializeClient();
}
