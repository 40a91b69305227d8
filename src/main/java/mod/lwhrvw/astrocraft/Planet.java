package mod.lwhrvw.astrocraft;

import java.util.List;
import java.util.Random;

import mod.lwhrvw.astrocraft.config.AstrocraftConfig.ConfigurablePlanet;

/**
 * A body of the settings' tree, with its parent (null for one that circles the Sun) and its moons.
 */
public class Planet {
    public enum Texture {
        NONE, TERRESTIAL, SMOOTH, MOON, BANDED, SUN
    }

    public enum Atmosphere {
        NONE, THIN, NORMAL, THICK
    }

    final ConfigurablePlanet config;
    final Planet parent;
    final List<Planet> moons;

    /**
     * Builds the whole subtree at once; toList makes moons unmodifiable.
     */
    Planet(ConfigurablePlanet config, Planet parent) {
        this.config = config;
        this.parent = parent;
        this.moons = config.moons.stream().map(moon -> new Planet(moon, this)).toList();
    }

    /**
     * This body or one of its moons, at any depth, with that name; null if none has it.
     */
    Planet find(String name) {
        // Depth first in list order, so where names repeat, this body or an earlier moon wins.
        if (config.name.equals(name)) return this;
        for (Planet moon : moons) {
            Planet found = moon.find(name);
            if (found != null) return found;
        }
        return null;
    }

    private Atmosphere atmosphere() {
        // A body with no atmosphere set counts as NONE.
        return config.appearance.atmosphere == null ? Atmosphere.NONE : config.appearance.atmosphere;
    }

    public boolean hasThinAtmosphere() {
        // Relies on the declared order NONE, THIN, NORMAL, THICK; reordering the enum changes
        // these tests.
        return atmosphere().compareTo(Atmosphere.THIN) >= 0;
    }

    public boolean hasNormalAtmosphere() {
        return atmosphere().compareTo(Atmosphere.NORMAL) >= 0;
    }

    public boolean hasThickAtmosphere() {
        return atmosphere() == Atmosphere.THICK;
    }

    /**
     * Degrees along the orbit on that day: a start drawn from the body's seed and the world seed,
     * then a turn each period (in years of CONFIG.yearLength days).
     */
    double getLongitude(double day, long worldSeed) {
        // A fresh Random with the same seed gives the same start on each call.
        double start = 360.0 * new Random(config.seed ^ worldSeed).nextDouble();
        // Example: with period 1 and yearLength 365, one degree takes 365 / 360 days.
        return start + 360.0 * day / (config.orbit.period * Astrocraft.CONFIG.yearLength);
    }
}
