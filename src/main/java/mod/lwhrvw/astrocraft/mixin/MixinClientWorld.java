package mod.lwhrvw.astrocraft.mixin;

import mod.lwhrvw.astrocraft.Astrocraft;
import mod.lwhrvw.astrocraft.Star;
import mod.lwhrvw.astrocraft.config.AstrocraftConfig;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sky, cloud and star brightness hooks; most read the angle cached by injectSkyColor's neighbour
 * injectGetSkyColor.
 */
@Mixin(class_638.class)
public class MixinClientWorld {
    @Unique
    private static final AstrocraftConfig CONFIG = Astrocraft.CONFIG;

    // Star Brightness Calculation -------------------------------------------------------------

    @Unique
    private float skyAngle;

    @Unique
    private float customStarsSkyAngle;

    /**
     * Runs first in getSkyColor so skyAngle is current before the STORE hooks below read it;
     * getCloudsColor and getStarBrightness reuse the last cached value.
     */
    @Inject(method="getSkyColor", at=@At("HEAD"))
    private void injectGetSkyColor(class_243 pos, float tickDelta, CallbackInfoReturnable<class_243> info) {
        this.skyAngle = Astrocraft.getSolarAltitude((class_638) (Object) this, tickDelta);
        this.customStarsSkyAngle = class_3532.method_15363(skyAngle, 0.0f, 1.0f);
    }

    @ModifyVariable(method="getCloudsColor", at=@At(value="STORE"), ordinal=1)
    private float injectSkyAngleClouds(float oldSkyAngle) {
        return skyAngle;
    }

    /**
     * Outside legacy mode the angle is forced to 0, because injectSkyColor replaces the derived
     * brightness anyway.
     */
    @ModifyVariable(method="getSkyColor", at=@At(value="STORE"), ordinal=1)
    private float injectSkyAngleColor(float oldSkyAngle) {
        if (!CONFIG.legacyMoon) return 0.0f;
        return this.skyAngle;
    }

    /**
     * Each missing atmosphere level multiplies by 0.1, so an airless body keeps 0.01, then space
     * and eclipse factors scale it further.
     */
    @ModifyVariable(method="getSkyColor", at=@At(value="STORE"), ordinal=2)
    private float injectSkyColor(float brightness) {
        if (!CONFIG.legacyMoon) brightness = (float) Star.getSkyBrightness();

        // Dampen sky color on airless bodies
        if (!Astrocraft.getObserver().hasNormalAtmosphere()) brightness *= 0.1f;
        if (!Astrocraft.getObserver().hasThinAtmosphere()) brightness *= 0.1f;

        brightness *= 1.0f - Astrocraft.getSpaceMultiplier();

        return brightness * Astrocraft.getSolarUneclipsed();
    }

    /**
     * Identity hooks: the values pass through unchanged.
     */
    @ModifyVariable(method="getSkyColor", at=@At(value="STORE"), ordinal=3)
    private float modifySkyR(float r) {
        return r;
    }

    @ModifyVariable(method="getSkyColor", at=@At(value="STORE"), ordinal=4)
    private float modifySkyG(float g) {
        return g;
    }

    @ModifyVariable(method="getSkyColor", at=@At(value="STORE"), ordinal=5)
    private float modifySkyB(float b) {
        return b;
    }

    /**
     * Calculate the brightness of the star field.
     * @param tickDelta The tick delta (i.e. fraction of next tick).
     * @return the star field brightness
     */
    public float getStarBrightness(float tickDelta) {
        if (!CONFIG.legacyMoon) return Star.getStarBrightness();
        // Airless bodies get a fixed brightness regardless of the sun.
        if (!Astrocraft.getObserver().hasNormalAtmosphere()) return 0.5f; // To see the stars when the sun is not up
        // Height proxy
        class_310 minecraftClient = class_310.method_1551();
        float y = minecraftClient.field_1724 != null ? (float) minecraftClient.field_1724.method_23318() : 0.0f;
        float angle = this.skyAngle - 6.0f;
        // Height factor falls linearly: 1 at y=0, 0.5 at y=1024, 0 from 2048 up.
        float brightness = 1.0f - (class_3532.method_15362(angle * ((float)Math.PI * 2.0f)) * 2.0f + 0.125f)
                * class_3532.method_15363(1.0f - y / 2048.0f, 0.0f, 1.0f) * Astrocraft.getSolarUneclipsed();
        brightness = class_3532.method_15363(brightness, 0.0f, 1.0f);
        if (Astrocraft.getObserver().hasThickAtmosphere()) brightness *= 0.85;
        // With brightness in [0,1] the result is at most 0.5; a thick atmosphere caps it near 0.36.
        return 0.5f * brightness * brightness;
    }

    public float method_23787(float tickDelta) { // Obfuscated method name
        return getStarBrightness(tickDelta);
    }

    // Overrides -------------------------------------------------------------------------------

    /**
     * Override moon lighting.
     */
    @Overwrite
    public float method_23783(float tickDelta) { // Obfuscated method name
        // Lunar phase and eccentricity control the direct illumination of the moon
        float moonAlt = Astrocraft.getLunarAltitude((class_638) (Object)this, tickDelta);
        float moonLight = class_3532.method_15363(class_3532.method_15362(moonAlt * ((float) Math.PI * 2)) * 2.0f + 0.2f, 0.0F, 1.0F);
        // Phase factor (cos+1)/2: 1 at 0°, 0.5 at 90°, 0 at 180°.
        moonLight = (float) (moonLight * ((Math.cos(Math.toRadians(Astrocraft.getPhaseAngle())) + 1.0) / 2.0));
        // Varies by ±15%: 1.15 at 90°, 0.85 at 270°.
        moonLight = (float) (moonLight * (1.0 + 0.15 * Math.sin(Math.toRadians(Astrocraft.getApsisAngle()))));

        // Apply eclipsing.
        moonLight *= Astrocraft.getLunarUneclipsed();

        // Scale to a percent.
        moonLight *= .01f * CONFIG.moonLight; // Scale to a percent

        // Basic solar light.
        float sunAlt = this.skyAngle;
        float sunLight = class_3532.method_15363(class_3532.method_15362(sunAlt * ((float) Math.PI * 2)) * 2.0f + 0.2f, 0.0F, 1.0F);
        sunLight *= Astrocraft.getSolarUneclipsed(); // Apply solar eclipsing
        sunLight *= .01f * CONFIG.sunLight;       // Adjustment

        // Set brightness
        // Outside legacy mode this choice is replaced by Star.getSurfaceBrightness.
        float brightness = Math.max(sunLight, moonLight); // Looks best, but why?

        // Apply moon phase (to override this, use the legacy flag)
        if (!CONFIG.legacyMoon) brightness = (float) Star.getSurfaceBrightness();

        // Ambient lighting, so we won't be in total darkness
        float ambientLight = .01f * CONFIG.ambientLight;

        // Each term at 1 removes 5/16; both together leave (11/16)² ≈ 0.47.
        brightness *= 1.0f - ((class_638) (Object) this).method_8430(tickDelta) * 5.0f / 16.0f;
        brightness *= 1.0f - ((class_638) (Object) this).method_8478(tickDelta) * 5.0f / 16.0f;
        // With ambientLight 10 and brightness in [0,1], the result stays within [0.1, 1].
        return brightness * (1.0f - ambientLight) + ambientLight;
    }
}
