package com.terraformersmc.modmenu.api;

/**
 * Stand-in for Mod Menu's ModMenuApi, the "modmenu" entrypoint: it hands Mod Menu a mod's
 * settings screen.
 */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
