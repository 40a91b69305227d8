/*
 * Defines the mod's settings as an AutoConfig data class: each public field is one option, placed
 * by @ConfigEntry.Category into a general, stars, planets or advanced tab, with annotations that
 * set how the config screen shows, bounds or hides it. Nested static classes (Star,
 * ConfigurablePlanet with its Orbit and Appearance, Globe, Color) hold structured values that
 * AutoConfig edits and saves field by field. The default planets list builds a tree of
 * ConfigurablePlanet objects through positional constructors, with each moon list passed to its
 * parent. Apart from Color's float getters and the toString methods, the classes only hold mutable
 * values and nothing here validates them.
 */
package mod.lwhrvw.astrocraft.config;

import java.util.List;
import java.util.Random;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

import mod.lwhrvw.astrocraft.Planet;

/**
 * AutoConfig registers and saves this config under the given name, so renaming it makes stored
 * settings be looked up under a different name.
 */
@Config(name = "astrocraft")
public class AstrocraftConfig implements ConfigData {

    // General options
    @ConfigEntry.Category("general")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 6)
    public int magnitudeLimit = 5;

    @ConfigEntry.Category("general")
    public boolean enableStarColor = true;

    @ConfigEntry.Category("general")
    @ConfigEntry.Gui.Tooltip
    public boolean angledSky = true;

    /**
     * There is no bound annotation here, so the config screen accepts any double for this field.
     */
    @ConfigEntry.Category("general")
    @ConfigEntry.Gui.Tooltip
    public double latitude = -30;

    // Stars options
    @ConfigEntry.Category("stars")
    public float baseSize = 0.8f;

    @ConfigEntry.Category("stars")
    @ConfigEntry.Gui.Tooltip
    public boolean showConstellations = false;

    @ConfigEntry.Category("stars")
    public boolean enableRealStars = true;

    @ConfigEntry.Category("stars")
    public boolean enableCustomStars = true;

    /**
     * List.of() is immutable, so code that adds stars must assign a new list instead of calling
     * add on this default.
     */
    @ConfigEntry.Category("stars")
    public List<Star> customStars = List.of();

    /**
     * Element type of customStars; it has only the implicit no-arg constructor, so a new entry
     * starts with an empty name, zero numbers and the white, opaque colour from Color().
     */
    public static class Star {
        public String name = "";
        public double magn = 0.0;
        public double ra = 0.0;
        public double de = 0.0;
        public double dist = 0.0;
        /**
         * TransitiveObject shows the colour's red, green and blue inline in the star entry rather
         * than as a nested group; alpha stays hidden by its own Excluded.
         */
        @ConfigEntry.Gui.TransitiveObject
        public Color color = new Color();
    }

    //Planets options
   @ConfigEntry.Category("planets")
   public boolean enablePlanets = true;

   @ConfigEntry.Category("planets")
   public boolean enableAsteroids = true;

   @ConfigEntry.Category("planets")
   @ConfigEntry.Gui.Tooltip(count = 2)
   public double yearLength = 365.25;

    @ConfigEntry.Category("planets")
    @ConfigEntry.Gui.Tooltip
    public String observerPlanet = "Earth";

    /**
     * Each entry is positional: name, magnitude, diameter, semi-major axis, period, inclination,
     * eccentricity, obliquity, equatorial, colour, texture, rings, atmosphere, then an optional
     * moons list. For Earth this gives magnitude -3.99, diameter 12742, semi-major axis 1, period
     * 1, inclination 1.57869 and obliquity 23.45. Moons are ConfigurablePlanet entries nested in
     * their parent's list, e.g. Moon under Earth.
     */
    @ConfigEntry.Category("planets")
    public List<ConfigurablePlanet> planets = List.of(
        new ConfigurablePlanet("Mercury", -0.613, 4879.4, 0.39, 0.240846, 11.2, 0.20563, 0.101, false, new Color(0xFFE4C4),
            Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE),
        new ConfigurablePlanet("Venus", -4.384, 12104, 0.723, 0.615198, 5.424, 0.006772, 2.6, false, new Color(255, 255, 247, 1),
            Planet.Texture.SMOOTH, false, Planet.Atmosphere.THICK),
        new ConfigurablePlanet("Earth", -3.99, 12742, 1, 1, 1.57869, 0.0167086, 23.45, false, new Color(47, 151, 255, 1),
            Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NORMAL, List.of(
                new ConfigurablePlanet("Moon", 0.28, 8687, 0.00257, 0.0748026, 12.86, 0.1098, 6.68, false, new Color(85, 122, 212, 1),
                    Planet.Texture.MOON, false, Planet.Atmosphere.NONE)
            )
        ),
        new ConfigurablePlanet("Mars", -2.601, 6779, 1.524, 1.88085, 1.85, 0.0934, 25.19, false, new Color(0xFF9F3F),
            Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NORMAL, List.of(
                new ConfigurablePlanet("Phobos", 11.7770310244, 23.16, 0.00006267469, 0.0008731286, 1.093, 0.0151, 0, true, new Color(255, 255, 255, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE),
                new ConfigurablePlanet("Deimos", 13.0133921222, 12.54, 0.0001568, 0.0034579, 0.93, 0.00033, 0, true, new Color(255, 255, 255, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE)
            )
        ),
        new ConfigurablePlanet("Jupiter", -9.395, 139820, 5.2, 11.862, 1.31, 0.0484, 3.12, false, new Color(0xFFE99F),
            Planet.Texture.BANDED, false, Planet.Atmosphere.THICK, List.of(
                new ConfigurablePlanet("Io", -1.67775163585, 10929.599999999999, 0.01409779425, 0.0048436, 0.05, 0, 0, true, new Color(255, 255, 64, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE),
                new ConfigurablePlanet("Europa", -1.41944836229, 9364.8, 0.02243013209, 0.0097226, 0.471, 0, 0, true, new Color(239, 239, 255, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE),
                new ConfigurablePlanet("Ganymede", -2.074, 15804.599999999999, 0.03577591028, 0.0195881, 0.204, 0, 0, true, new Color(255, 239, 223, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE),
                new ConfigurablePlanet("Callisto", -1.154, 14461.800000000001, 0.062925360875, 0.045692, 0.205, 0, 0, true, new Color(143, 159, 175, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE)
            )
        ),
        new ConfigurablePlanet("Saturn", -8.914, 74898, 9.54, 29.4475, 2.49, 0.0541, 26.73, false, new Color(239, 255, 144, 1),
            Planet.Texture.BANDED, true, Planet.Atmosphere.THICK, List.of(
                new ConfigurablePlanet("Titan", -2.297, 10299, 0.024503089401, 0.043655, 0.34854, 0.02, 0, true, new Color(255, 127, 0, 1),
                    Planet.Texture.SMOOTH, false, Planet.Atmosphere.NORMAL),
                new ConfigurablePlanet("Iapetus", 0.538, 2936, 0.07140783456, 0.2171704, 17.28,0.02768, 0, false, new Color(255, 255, 255, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE),
                new ConfigurablePlanet("Rhea", -0.244, 3058, 0.01057049805, 0.0123701, 0, 0.00126, 0, true, new Color(255, 255, 255, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE),
                new ConfigurablePlanet("Dione", 0.422, 2245.6, 0.00756820932, 0.0074932, 0, 0.0022, 0, true, new Color(255, 255, 255, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE),
                new ConfigurablePlanet("Tethys", 1, 2124, 0.005908219110000001, 0.00516852, 0, 0, 0, true, new Color(255, 255, 255, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE)
            )
        ),
        new ConfigurablePlanet("Uranus", -7.11, 51118, 19.8, 84.0205, 0.77, 0.0472, 82.1, false, new Color(47, 208, 255, 1),
            Planet.Texture.SMOOTH, false, Planet.Atmosphere.NORMAL, List.of(
                new ConfigurablePlanet("Titania", 0.155, 1576.8, 0.00291387837, 0.0238363, 0.34, 0, 0, true, new Color(255, 239, 223, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE),
                new ConfigurablePlanet("Oberon", 1.048, 1522.8, 0.0039005902800, 0.03686031485, 0.058, 0, 0, true, new Color(255, 223, 207, 1),
                    Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.NONE)
            )
        ),
        new ConfigurablePlanet("Neptune", -7, 49244, 30, 164.8, 1.77, 0.0086, 29.56, false, new Color(47, 64, 255, 1),
            Planet.Texture.SMOOTH, false, Planet.Atmosphere.NORMAL, List.of(
                new ConfigurablePlanet("Triton", -1.2, 2706.8, 0.00237, -0.016089949, 50.188, 0, 0, false, new Color(223, 239, 255, 1),
                    Planet.Texture.SMOOTH, false, Planet.Atmosphere.THIN)
            )
        ),
        new ConfigurablePlanet("Pluto", -0.45, 2376.6, 39.48, 247.94, 17.14, 0.2488, 29.6, false, new Color(255, 255, 255, 1),
            Planet.Texture.TERRESTIAL, false, Planet.Atmosphere.THIN, List.of(
                new ConfigurablePlanet("Charon", 1, 1212, 0.000131, 0.017487, 0.08, 0.0002, 0, true, new Color(255, 255, 255, 1),
                    Planet.Texture.MOON, false, Planet.Atmosphere.NONE)
            )
        )
    );

    /**
     * One body in the planets tree; its orbit and appearance values sit in two sub-objects that
     * the screen shows as collapsible groups, and moons holds child bodies of the same type to any
     * depth.
     */
    public static class ConfigurablePlanet {
        public String name;
        @ConfigEntry.Gui.CollapsibleObject
        public Orbit orbit;
        @ConfigEntry.Gui.CollapsibleObject
        public Appearance appearance;
        /**
         * Stays this immutable empty list unless the moons constructor sets it, so adding a moon
         * means assigning a new list.
         */
        public List<ConfigurablePlanet> moons = List.of();

        /**
         * Hidden from the screen but still a normal field stored with the rest; the constructors
         * set it from the name or at random.
         */
        @ConfigEntry.Gui.Excluded
        public int seed = 0;

        /**
         * The arguments are split across the two sub-objects, and Appearance takes them in another
         * order (magnitude, texture, rings, colour, diameter, atmosphere), so a new parameter must
         * be routed by hand. The seed comes from name.hashCode(), which String defines the same
         * way on every run, so a given name always gets the same seed; a null name throws
         * NullPointerException here.
         */
        public ConfigurablePlanet(String name, double magn, double diam, double sma, double per, double inc, double ecc,
                                  double obl, boolean equ, Color col, Planet.Texture tx, boolean rings, Planet.Atmosphere atmos) {
            this.name = name;
            this.seed = name.hashCode();
            this.orbit = new Orbit(sma, per, inc, ecc, obl, equ);
            this.appearance = new Appearance(magn, tx, rings, col, diam, atmos);
        }

        /**
         * Delegates first so the seed and both sub-objects are set the same way, then keeps the
         * passed list object itself rather than copying it.
         */
        public ConfigurablePlanet(String name, double magn, double diam, double sma, double per, double inc, double ecc,
                                  double obl, boolean equ, Color col, Planet.Texture tx, boolean rings, Planet.Atmosphere atmos,
                                  List<ConfigurablePlanet> moons) {
            this(name, magn, diam, sma, per, inc, ecc, obl, equ, col, tx, rings, atmos);
            this.moons = moons;
        }

        /**
         * Builds a blank body through the main constructor, then replaces the name-based seed with
         * a random one, so blank bodies get different seeds from each other. The atmosphere is
         * left null here.
         */
        public ConfigurablePlanet() {
            this("", -2, 0, 1, 1, 0, 0, 23.45, false, new Color(), Planet.Texture.NONE, false, null);
            this.seed = new Random().nextInt();
        }

        /**
         * Returns only the name, so two bodies with the same name give the same text.
         */
        @Override
        public String toString() {
            return name;
        }

        /**
         * Orbital values of one body; the constructor takes them in field order, so semi-major
         * axis comes first and equatorial last.
         */
        public static class Orbit {
            @ConfigEntry.Gui.Tooltip
            public double semiMajorAxis;
            @ConfigEntry.Gui.Tooltip
            public double period;
            public double inclination;
            public double eccentricity;
            /**
             * Obliquity and equatorial are hidden from the screen, so they keep whatever the
             * constructor or the saved data gave them.
             */
            @ConfigEntry.Gui.Excluded
            public double obliquity;
            @ConfigEntry.Gui.Excluded
            public boolean equatorial;

            public Orbit(double sma, double per, double inc, double ecc, double obl, boolean equ) {
                this.semiMajorAxis = sma;
                this.period = per;
                this.inclination = inc;
                this.eccentricity = ecc;
                this.obliquity = obl;
                this.equatorial = equ;
            }

            /**
             * Same defaults as the blank ConfigurablePlanet: semi-major axis 1, period 1,
             * obliquity 23.45, not equatorial.
             */
            public Orbit() {
                this(1, 1, 0, 0, 23.45, false);
            }
        }

        /**
         * Visual values of one body, also reused for sunAppearance; texture is an enum shown
         * through an EnumHandler selector.
         */
        public static class Appearance {
            @ConfigEntry.Gui.Tooltip
            public double magnitude;
            @ConfigEntry.Gui.EnumHandler
            public Planet.Texture texture;
            public boolean rings;
            @ConfigEntry.Gui.TransitiveObject
            public Color color;
            /**
             * Diameter and atmosphere are hidden from the screen, so they keep whatever the
             * constructor or the saved data gave them.
             */
            @ConfigEntry.Gui.Excluded
            public double diameter;
            @ConfigEntry.Gui.Excluded
            public Planet.Atmosphere atmosphere;

            public Appearance(double mag, Planet.Texture tx, boolean rings, Color clr, double diam, Planet.Atmosphere atmos) {
                this.magnitude = mag;
                this.texture = tx;
                this.rings = rings;
                this.color = clr;
                this.diameter = diam;
                this.atmosphere = atmos;
            }

            /**
             * Leaves atmosphere null, as the blank ConfigurablePlanet and sunAppearance also do.
             */
            public Appearance() {
                this(-2, Planet.Texture.NONE, false, new Color(),0, null);
            }
        }
    }

    // Advanced options
    @ConfigEntry.Category("advanced")
    @ConfigEntry.Gui.Tooltip(count = 2)
    public int updateTime = 1000;

    @ConfigEntry.Category("advanced")
    public boolean roundStars = false;

    @ConfigEntry.Category("advanced")
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int ambientLight = 10;

    @ConfigEntry.Category("advanced")
    public float maxSizeMultiplier = 0.4f;

    @ConfigEntry.Category("advanced")
    public float diameterScale = 20;

    @ConfigEntry.Category("advanced")
    public float starBrightnessBase = 15;

    @ConfigEntry.Category("advanced")
    public float starBrightnessModifier = 0.75f;

    @ConfigEntry.Category("advanced")
    public boolean deadzone = true;

    @ConfigEntry.Category("advanced")
    public int updateOffset = 0;

    @ConfigEntry.Category("advanced")
    public double copyCount = 64;

    @ConfigEntry.Category("advanced")
    public double copyRange = 0.0004;

    @ConfigEntry.Category("advanced")
    public double copyPower = 1.3;

    @ConfigEntry.Category("advanced")
    public boolean useWorldSeed = false;

    @ConfigEntry.Category("advanced")
    @ConfigEntry.Gui.Tooltip(count = 2)
    @ConfigEntry.BoundedDiscrete(min = 0, max = 360)
    public double seasonOffset = 0;

    @ConfigEntry.Category("advanced")
    @ConfigEntry.Gui.Tooltip
    public boolean disableSpyglassMagnitudeBonus = false;

    @ConfigEntry.Category("advanced")
    public boolean globeMode = false;

    @ConfigEntry.Category("advanced")
    public boolean timezones = false;

    @ConfigEntry.Category("advanced")
    @ConfigEntry.Gui.CollapsibleObject
    public Globe earthGlobe = new Globe();

    /**
     * Default instance has meridianX and equatorZ at 0 and blocks90 at 16500; it shows as a
     * collapsible group under advanced.
     */
    public static class Globe {
        public double meridianX = 0;
        public double equatorZ = 0;
        public double blocks90 = 16500;
    }

    @ConfigEntry.Category("advanced")
    @ConfigEntry.Gui.Tooltip
    public boolean simulateAtmosphere = false;

    @ConfigEntry.Category("advanced")
    public boolean enableMeteors = true;

    @ConfigEntry.Category("advanced")
    public double totalMeteors = 1.0;

    @ConfigEntry.Category("advanced")
    public double sporadicMeteors = 6.0;

    @ConfigEntry.Category("advanced")
    public boolean enableDSO = true;

    @ConfigEntry.Category("advanced")
    public double DSOBrightness = 1.0;

    @ConfigEntry.Category("advanced")
    public boolean preventSunStarRendering = true;

    @ConfigEntry.Category("advanced")
    public boolean enableSunspots = true;

    /**
     * By the Appearance constructor's order, 4.83 is the magnitude and 3481750 the diameter; the
     * texture is SUN, rings off and the atmosphere null.
     */
    @ConfigEntry.Category("advanced")
    @ConfigEntry.Gui.CollapsibleObject
    public ConfigurablePlanet.Appearance sunAppearance = new ConfigurablePlanet.Appearance(4.83,
            Planet.Texture.SUN, false, new Color(212, 212, 85, 1), 3481750, null);

    @ConfigEntry.Category("advanced")
    public boolean showEcliptic = false;

    @ConfigEntry.Category("advanced")
    public boolean showEquator = false;

    @ConfigEntry.Category("advanced")
    public double spaceHeight = 2048;

    @ConfigEntry.Category("advanced")
    public double debugX = 0.0;

    @ConfigEntry.Category("advanced")
    public double debugY = 0.0;

    @ConfigEntry.Category("advanced")
    public double debugZ = 0.0;

    @ConfigEntry.Category("advanced")
    @ConfigEntry.Gui.Tooltip
    public boolean legacyMoon = false;

    /**
     * PrefixText puts a line of text above this entry on the config screen.
     */
    @ConfigEntry.Category("advanced")
    @ConfigEntry.Gui.PrefixText
    @ConfigEntry.Gui.Tooltip
    public double monthLength = 29.53;

    @ConfigEntry.Category("advanced")
    public double moonInclination = 12.875;

    @ConfigEntry.Category("advanced")
    public boolean enableEclipses = true;

    @ConfigEntry.Category("advanced")
    public boolean hideNewMoon = true;

    /**
     * BoundedDiscrete makes this a slider from 0 to 100; moonLight below uses the same range.
     */
    @ConfigEntry.Category("advanced")
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int sunLight = 100;

    @ConfigEntry.Category("advanced")
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int moonLight = 20;

    /**
     * Colour as three integer channels plus a float alpha; the screen caps each channel at 255,
     * but the constructors store any int as given.
     */
    public static class Color {
        @ConfigEntry.BoundedDiscrete(max = 255)
        public int red;
        @ConfigEntry.BoundedDiscrete(max = 255)
        public int green;
        @ConfigEntry.BoundedDiscrete(max = 255)
        public int blue;
        /**
         * Alpha is hidden from the screen; every constructor shown sets it to 1 unless the
         * four-argument form is given another value.
         */
        @ConfigEntry.Gui.Excluded
        public float alpha;

        /**
         * Default is white: 255 in all three channels and alpha 1.
         */
        public Color() {
            this(255, 255, 255, 1);
        }

        public Color(int red, int green, int blue, float alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
        // Unpacks a 0xRRGGBB value, fully opaque
        public Color(int rgb) {
            // Each mask keeps one byte and the shift moves it to 0..255, e.g. 0x123456 gives red
            // 0x12 = 18, green 0x34 = 52 and blue 0x56 = 86; bits above the low 24 are dropped.
            this.red = (rgb & 0xFF0000) >> 16;
            this.green = (rgb & 0xFF00) >> 8;
            this.blue = (rgb & 0xFF) >> 0;
            this.alpha = 1;
        }
        /**
         * Scales the 0..255 channel to 0..1, e.g. 255 gives 1.0 and 51 gives 0.2; getGreen and
         * getBlue do the same, with no clamping.
         */
        public float getRed() {
            return red / 255.0f;
        }
        public float getGreen() {
            return green / 255.0f;
        }
        public float getBlue() {
            return blue / 255.0f;
        }
        /**
         * The channels come out as integers and alpha in %f form with six decimals, e.g.
         * "255,255,255,1.000000"; String.format uses the default locale, so the decimal separator
         * can differ between systems.
         */
        @Override
        public String toString() {
            return String.format("%d,%d,%d,%f", red, green, blue, alpha);
        }
    }
}
