/*
 * Drives Astrocraft through the stub client world. Each helper builds a class_638 and calls
 * getSkyColor, whose mixin handlers refresh Astrocraft's static sky state; the values read
 * afterwards come from that state. Every test changes the one shared CONFIG object, and restore
 * resets it after each test by copying the defaults into that same object. restore also clears the
 * player, so positions read as the origin.
 */
package mod.lwhrvw.astrocraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import mod.lwhrvw.astrocraft.config.AstrocraftConfig;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The sky as the game draws it each frame: getSkyColor first, then what reads the angle it caches.
 */
class SkyTest {
    /**
     * At tick 6000, day is 0.25, so Astrocraft gives the Sun an hour angle of 0; at 18000 the hour
     * angle is 180.
     */
    private static final long NOON = 6000;
    private static final long MIDNIGHT = 18000;
    private static final class_243 ORIGIN = new class_243(0, 0, 0);
    private static AstrocraftConfig config;

    @BeforeAll
    static void start() {
        new Astrocraft().onInitializeClient();
        config = Astrocraft.CONFIG;
    }

    @AfterEach
    void restore() throws IllegalAccessException {
        AstrocraftConfig defaults = new AstrocraftConfig();
        // CONFIG is reset in place, field by field, instead of being replaced, because the mixin
        // keeps a reference to the same object.
        for (Field field : AstrocraftConfig.class.getFields()) field.set(config, field.get(defaults));
        // With no player, playerPosition gives zeros: the space multiplier is 0, and globe
        // latitude and timezones use z = 0 and x = 0.
        class_310.method_1551().field_1724 = null;
    }

    private static class_638 world(long seed, long tick, float rain) {
        class_638 world = new class_638(seed, tick, rain, rain);
        // This call runs first so that the sky state is fresh for whatever the caller reads next
        // from Astrocraft or the world.
        world.getSkyColor(ORIGIN, 0);
        return world;
    }

    private static double skyBlue(long tick) {
        return world(0, tick, 0).getSkyColor(ORIGIN, 0).field_1350;
    }

    private static double sunAltitude(long tick) {
        // This inverts getSolarAltitude: a fraction f gives 90 − 360·f degrees, for example 0.25
        // gives 0 (the horizon).
        return 90 - 360 * Astrocraft.getSolarAltitude(new class_638(0, tick, 0, 0), 0);
    }

    private static double phase(long seed) {
        world(seed, NOON, 0);
        return Astrocraft.getPhaseAngle();
    }

    @Test
    void skyIsBrightAtNoonAndBlackAtMidnightInSpaceAndDimOnAnAirlessBody() {
        double earthNoon = skyBlue(NOON);
        assertTrue(earthNoon > 0.9, "noon " + earthNoon);
        assertEquals(0, skyBlue(MIDNIGHT), 1e-9);
        config.observerPlanet = "Moon";
        assertEquals(earthNoon / 100, skyBlue(NOON), 1e-6);
        config.observerPlanet = "Earth";
        // At y = spaceHeight, getSpaceMultiplier clamps y / spaceHeight to 1.
        class_310.method_1551().field_1724 = new class_746(0, config.spaceHeight, 0);
        assertEquals(0, skyBlue(NOON), 1e-9);
    }

    @Test
    void cloudsAndStarsFollowTheSun() {
        assertEquals(1, world(0, NOON, 0).getCloudsColor(0).field_1352, 1e-6);
        assertEquals(0, world(0, MIDNIGHT, 0).getCloudsColor(0).field_1352, 1e-6);
        // With no sky light, getStarBrightness gives 0.5 × (1 − 0)² = 0.5.
        assertEquals(0.5, world(0, MIDNIGHT, 0).method_23787(0), 1e-6);
        assertEquals(0, world(0, NOON, 0).method_23787(0), 1e-6);
        config.legacyMoon = true;
        config.observerPlanet = "Moon";
        assertEquals(0.5, world(0, NOON, 0).method_23787(0), 1e-6);
    }

    @Test
    void skyLightFollowsTheMoonsPhaseAndDimsInRainAndThunder() {
        config.legacyMoon = true;
        float fullMoon = world(0, MIDNIGHT, 0).method_23783(0);
        float newMoon = world(0, MIDNIGHT + 15 * 24000, 0).method_23783(0);
        assertEquals(0.1, newMoon, 1e-6);
        assertTrue(fullMoon > newMoon + 0.01, "full moon " + fullMoon);
        config.legacyMoon = false;
        assertEquals(Math.pow(11 / 16.0, 2) * 0.9 + 0.1, world(0, NOON, 1).method_23783(0), 1e-6);
    }

    @Test
    void seasonsAndPlaceMoveTheSun() {
        double highest = -90;
        double lowest = 90;
        // The noon altitude over a year spans twice the obliquity, here 2 × 23.45 = 46.9. Sampling
        // every 5 days catches both extremes only while yearLength is at most 366 days.
        for (int day = 0; day < 366; day += 5) {
            double altitude = sunAltitude(NOON + day * 24000L);
            highest = Math.max(highest, altitude);
            lowest = Math.min(lowest, altitude);
        }
        assertEquals(2 * 23.45, highest - lowest, 0.5);

        config.latitude = 30;
        double north = sunAltitude(NOON);
        // With angledSky off, latitude is forced to 0, so the setting of +30 or −30 no longer
        // matters.
        config.angledSky = false;
        double level = sunAltitude(NOON);
        config.latitude = -30;
        assertEquals(level, sunAltitude(NOON), 1e-6);
        assertNotEquals(north, level, 1);
        config.angledSky = true;
        config.globeMode = true;
        // Globe latitude is (equatorZ − z) / blocks90 × 90. With z = −blocks90/3 this gives 30,
        // provided equatorZ is 0 and the division by 3 is exact.
        class_310.method_1551().field_1724 = new class_746(0, 64, -config.earthGlobe.blocks90 / 3);
        assertEquals(north, sunAltitude(NOON), 1e-6);
    }

    @Test
    void eclipsesDimTheSunAtNewMoonAndTheMoonAtFullMoonOnTheNode() {
        config.legacyMoon = true;
        config.moonInclination = 0;
        // At noon, day is 0.25, so the legacy moon's longitude is sun + 180 + 360 × 0.25 / 0.5 =
        // sun + 360: the moon is in line with the Sun.
        config.monthLength = 0.5; // new at noon on day 0
        double eclipsedSky = skyBlue(NOON);
        assertTrue(Astrocraft.getSolarUneclipsed() < 0.5, "solar " + Astrocraft.getSolarUneclipsed());
        // At midnight, day is 0.75, so the longitude is sun + 180 + 360 × 0.75 / 0.75 = sun + 540,
        // which lies opposite the Sun.
        config.monthLength = 0.75; // full at midnight on day 0
        world(0, MIDNIGHT, 0);
        assertTrue(Astrocraft.getLunarUneclipsed() < 0.5, "lunar " + Astrocraft.getLunarUneclipsed());
        config.enableEclipses = false;
        world(0, MIDNIGHT, 0);
        assertEquals(1, Astrocraft.getLunarUneclipsed(), 1e-6);
        config.monthLength = 0.5;
        // skyBlue re-runs update at the same new moon, but with eclipses off, so the Sun is no
        // longer dimmed.
        assertTrue(eclipsedSky < skyBlue(NOON), "eclipsed sky " + eclipsedSky);
        assertEquals(1, Astrocraft.getSolarUneclipsed(), 1e-6);
    }

    @Test
    void theWorldSeedSetsThePhaseOnlyWhenAskedTo() {
        // With useWorldSeed off, the world seed used is 0 whatever seed the world has, so the
        // moon's start angle is identical.
        assertEquals(phase(1), phase(2), 1e-9);
        config.useWorldSeed = true;
        assertNotEquals(phase(1), phase(2), 1e-3);
    }

    @Test
    void anUnknownObserverIsTheFirstBody() {
        config.observerPlanet = "Vulcan";
        // No body matches the name, so getObserver falls back to planets[0], which is Mercury in
        // the defaults.
        assertEquals("Mercury", Astrocraft.getObserver().config.name);
    }
}
