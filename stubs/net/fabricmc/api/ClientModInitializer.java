package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's ClientModInitializer: the loader calls it once when the client
 * starts, for each class named as a "client" entrypoint in fabric.mod.json.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
