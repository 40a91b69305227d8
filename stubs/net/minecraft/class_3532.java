package net.minecraft;

/**
 * Stand-in for the game's math helpers.
 */
public final class class_3532 {
    /**
     * Exact Math.cos here, whereas the game's helper uses a sine lookup table.
     */
    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    public static float method_15363(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
