package mod.lwhrvw.astrocraft;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import mod.lwhrvw.astrocraft.config.AstrocraftConfig;
import mod.lwhrvw.astrocraft.mixin.MixinBiomeAccess;

import net.fabricmc.api.ClientModInitializer;

import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * The entry point, and the sky state that the mixins draw: the Sun and the observer's first moon
 * for the world's time, the moon's phase, and eclipses. Angles are in degrees.
 */
public class Astrocraft implements ClientModInitializer {
    public static AstrocraftConfig CONFIG; // set once: MixinClientWorld keeps the same object

    private static final double AU = 149597870.7; // km

    // What the last getSolarAltitude or getLunarAltitude call worked out.
    static double sunAltitude;
    static double moonAltitude;
    private static double phaseAngle;
    private static double apsisAngle;
    private static float solarUneclipsed;
    private static float lunarUneclipsed;

    @Override
    public void onInitializeClient() {
        AutoConfig.register(AstrocraftConfig.class, GsonConfigSerializer::new);
        CONFIG = AutoConfig.getConfigHolder(AstrocraftConfig.class).getConfig();
    }

    /**
     * The body named CONFIG.observerPlanet, at any depth; the first body where none has that name.
     */
    public static Planet getObserver() {
        // A new tree is built for each top-level body on every call, so two calls never return the
        // same Planet object.
        for (AstrocraftConfig.ConfigurablePlanet body : CONFIG.planets) {
            Planet observer = new Planet(body, null).find(CONFIG.observerPlanet);
            if (observer != null) return observer;
        }
        // CONFIG.planets must hold at least one body, or this get(0) throws.
        return new Planet(CONFIG.planets.get(0), null);
    }

    /**
     * The Sun's distance from the zenith as a fraction of a turn (0 overhead, 0.25 on the horizon),
     * which the mixin takes for the game's sky angle.
     */
    public static float getSolarAltitude(class_638 world, float tickDelta) {
        update(world, tickDelta);
        // Example: an altitude of 90 gives 0, 0 gives 0.25 and -90 gives 0.5.
        return (float) ((90.0 - sunAltitude) / 360.0);
    }

    public static float getLunarAltitude(class_638 world, float tickDelta) {
        update(world, tickDelta);
        return (float) ((90.0 - moonAltitude) / 360.0);
    }

    public static float getSpaceMultiplier() {
        // Clamped, so y at or above spaceHeight gives 1 and y at or below 0 gives 0.
        return class_3532.method_15363((float) (playerPosition()[1] / CONFIG.spaceHeight), 0.0f, 1.0f);
    }

    public static float getSolarUneclipsed() {
        return solarUneclipsed;
    }

    public static float getLunarUneclipsed() {
        return lunarUneclipsed;
    }

    public static double getPhaseAngle() {
        return phaseAngle;
    }

    public static double getApsisAngle() {
        return apsisAngle;
    }

    private static double[] playerPosition() {
        class_746 player = class_310.method_1551().field_1724;
        // With no player the observer stands at the origin, which globeMode and timezones then
        // use.
        if (player == null) return new double[3];
        return new double[] {player.method_23317(), player.method_23318(), player.method_23321()};
    }

    private static void update(class_638 world, float tickDelta) {
        // A day is 24000 ticks, so tick 6000 is day 0.25.
        double day = (world.method_8532() + tickDelta) / 24000.0;
        // Without useWorldSeed the seed is 0, and the XOR in getLongitude leaves each body's own
        // seed.
        long worldSeed = CONFIG.useWorldSeed ? ((MixinBiomeAccess) world.method_22385()).getSeed() : 0;
        Planet observer = getObserver();
        Planet primary = observer;
        while (primary.parent != null) primary = primary.parent;
        // The top-level body's orbit places the Sun, seen from the opposite side, hence the 180.
        double sunLongitude = primary.getLongitude(day, worldSeed) + 180.0 + CONFIG.seasonOffset;
        double obliquity = observer.config.orbit.obliquity;

        double[] position = playerPosition();
        AstrocraftConfig.Globe globe = CONFIG.earthGlobe;
        double latitude = CONFIG.angledSky ? CONFIG.latitude : 0.0;
        // Example: z lying blocks90 / 3 on the smaller side of equatorZ gives latitude 30.
        if (CONFIG.globeMode) latitude = (globe.equatorZ - position[2]) / globe.blocks90 * 90.0;
        double[] sun = equatorial(sunLongitude, 0.0, obliquity);
        // The Sun's hour angle is 0 at noon (tick 6000) and 180 at midnight.
        double sidereal = sun[0] + 360.0 * (day - 0.25);
        // Each blocks90 of x past meridianX adds 90 degrees of hour angle, a quarter day.
        if (CONFIG.timezones) sidereal += (position[0] - globe.meridianX) / globe.blocks90 * 90.0;
        sunAltitude = altitude(sun, sidereal, latitude);

        // With no moon these stand: the moon below the horizon, new, and no eclipse.
        moonAltitude = -90.0;
        phaseAngle = 180.0;
        apsisAngle = 0.0;
        solarUneclipsed = 1.0f;
        lunarUneclipsed = 1.0f;
        if (observer.moons.isEmpty()) return;

        Planet moon = observer.moons.get(0);
        // Worked out even for the legacy moon, since apsisAngle always uses the orbit.
        double moonOrbit = moon.getLongitude(day, worldSeed);
        // The legacy moon is full on day 0 and goes round once a monthLength.
        double moonLongitude = CONFIG.legacyMoon ? sunLongitude + 180.0 + 360.0 * day / CONFIG.monthLength : moonOrbit;
        double inclination = CONFIG.legacyMoon ? CONFIG.moonInclination : moon.config.orbit.inclination;
        // The nodes lie at longitudes 0 and 180; the moon is furthest off the ecliptic at 90 and
        // 270.
        double moonLatitude = inclination * Math.sin(Math.toRadians(moonLongitude));
        moonAltitude = altitude(equatorial(moonLongitude, moonLatitude, obliquity), sidereal, latitude);

        // The angle between the moon and the Sun, 0 to 180.
        double elongation = Math.toDegrees(Math.acos(Math.cos(Math.toRadians(moonLatitude))
                * Math.cos(Math.toRadians(moonLongitude - sunLongitude))));
        phaseAngle = 180.0 - elongation; // 0 at full moon, 180 at new moon
        // Java's % keeps the sign, so adding 360 keeps a negative orbit in [0, 360).
        apsisAngle = (moonOrbit % 360.0 + 360.0) % 360.0;

        if (!CONFIG.enableEclipses) return;
        double moonDistance = moon.config.orbit.semiMajorAxis * AU;
        double sunRadius = angularRadius(CONFIG.sunAppearance.diameter, primary.config.orbit.semiMajorAxis * AU);
        double moonRadius = angularRadius(moon.config.appearance.diameter, moonDistance);
        // The shadow is the observer's own disc at the moon's distance.
        double shadowRadius = angularRadius(observer.config.appearance.diameter, moonDistance);
        // No overlap gives 1; a moon covering the whole Sun gives 0.
        solarUneclipsed = (float) (1.0 - overlap(sunRadius, moonRadius, elongation) / (Math.PI * sunRadius * sunRadius));
        // The shadow's centre is opposite the Sun, so its distance from the moon is 180 -
        // elongation.
        lunarUneclipsed = (float) (1.0 - overlap(moonRadius, shadowRadius, 180.0 - elongation)
                / (Math.PI * moonRadius * moonRadius));
    }

    // Ecliptic longitude and latitude to right ascension and declination.
    private static double[] equatorial(double longitude, double latitude, double obliquity) {
        double l = Math.toRadians(longitude);
        double b = Math.toRadians(latitude);
        double e = Math.toRadians(obliquity);
        double rightAscension = Math.atan2(Math.sin(l) * Math.cos(e) - Math.tan(b) * Math.sin(e), Math.cos(l));
        double declination = Math.asin(Math.sin(b) * Math.cos(e) + Math.cos(b) * Math.sin(e) * Math.sin(l));
        return new double[] {Math.toDegrees(rightAscension), Math.toDegrees(declination)};
    }

    private static double altitude(double[] equatorial, double sidereal, double latitude) {
        double p = Math.toRadians(latitude);
        double d = Math.toRadians(equatorial[1]);
        double hourAngle = Math.toRadians(sidereal - equatorial[0]);
        // Example: hour angle 0 and a declination equal to the latitude give 90.
        return Math.toDegrees(Math.asin(Math.sin(p) * Math.sin(d) + Math.cos(p) * Math.cos(d) * Math.cos(hourAngle)));
    }

    private static double angularRadius(double diameter, double distance) {
        return Math.toDegrees(Math.atan(diameter / 2.0 / distance));
    }

    // The area that two discs of radii r1 and r2, d apart, share.
    private static double overlap(double r1, double r2, double d) {
        if (d >= r1 + r2) return 0.0;
        // One disc lies inside the other, so the shared area is the smaller disc; this also
        // catches d = 0.
        if (d <= Math.abs(r1 - r2)) return Math.PI * Math.min(r1, r2) * Math.min(r1, r2);
        double lens1 = r1 * r1 * Math.acos((d * d + r1 * r1 - r2 * r2) / (2.0 * d * r1));
        double lens2 = r2 * r2 * Math.acos((d * d + r2 * r2 - r1 * r1) / (2.0 * d * r2));
        // The two circular segments minus the kite between the centres and the crossing points.
        return lens1 + lens2 - 0.5 * Math.sqrt((r1 + r2 - d) * (d + r1 - r2) * (d - r1 + r2) * (d + r1 + r2));
    }
}
