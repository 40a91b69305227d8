package mod.lwhrvw.astrocraft;

/**
 * The Sun's light on the sky, the stars and the ground, from Astrocraft's last sky state.
 */
public class Star {
    public static double getSkyBrightness() {
        // Full at about 14.5 degrees of altitude, 0.5 on the horizon, dark below about -14.5.
        return light(Astrocraft.sunAltitude, 0.5);
    }

    /**
     * 0.5 in a dark sky; each atmosphere level that the observer lacks lets a tenth of the sky's
     * light through, as in the sky colour.
     */
    public static float getStarBrightness() {
        double sky = getSkyBrightness() * Astrocraft.getSolarUneclipsed() * (1.0 - Astrocraft.getSpaceMultiplier());
        Planet observer = Astrocraft.getObserver();
        if (!observer.hasNormalAtmosphere()) sky *= 0.1;
        if (!observer.hasThinAtmosphere()) sky *= 0.1;
        // A sky of 0 gives 0.5 and a sky of 1 gives 0; an airless body multiplies the sky by 0.01
        // first.
        return (float) (0.5 * (1.0 - sky) * (1.0 - sky));
    }

    /**
     * The light of the Sun and the moon on the ground, at most 1.
     */
    public static double getSurfaceBrightness() {
        double sun = light(Astrocraft.sunAltitude, 0.2) * Astrocraft.getSolarUneclipsed() * Astrocraft.CONFIG.sunLight / 100.0;
        // The lit part of the disc: 1 at full moon (phase 0), 0 at new moon (180).
        double moon = light(Astrocraft.moonAltitude, 0.2) * (1.0 + Math.cos(Math.toRadians(Astrocraft.getPhaseAngle()))) / 2.0
                * Astrocraft.getLunarUneclipsed() * Astrocraft.CONFIG.moonLight / 100.0;
        return Math.min(1.0, sun + moon);
    }

    private static double light(double altitude, double offset) {
        // With offset 0.2 this reaches 1 at about 23.6 degrees and 0 at about -5.7.
        return Math.max(0.0, Math.min(1.0, 2.0 * Math.sin(Math.toRadians(altitude)) + offset));
    }
}
