package net.minecraft;

import mod.lwhrvw.astrocraft.mixin.MixinBiomeAccess;

/**
 * Stand-in for the world's biome access, which holds the world seed; it implements the mod's
 * accessor as the class that Mixin generates would.
 */
public class class_4543 implements MixinBiomeAccess {
    private final long seed;

    public class_4543(long seed) {
        this.seed = seed;
    }

    @Override
    public long getSeed() {
        return seed;
    }
}
