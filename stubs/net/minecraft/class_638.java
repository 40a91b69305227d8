/*
 * The sky colour here is a fixed blue scaled by brightness, with no biome, rain or thunder. The
 * sky angle is linear in the time with no wrap, whereas the game bends it with a cosine curve.
 */
package net.minecraft;

import java.lang.reflect.Method;

import mod.lwhrvw.astrocraft.mixin.MixinClientWorld;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stand-in for the client world as Mixin leaves it: getSkyColor and getCloudsColor call the mixin's
 * HEAD handlers, and pass each float they store through its STORE handlers of that ordinal.
 */
public class class_638 extends MixinClientWorld {
    private final class_4543 biomeAccess;
    private final long timeOfDay;
    private final float rainGradient;
    private final float thunderGradient;

    public class_638(long seed, long timeOfDay, float rainGradient, float thunderGradient) {
        this.biomeAccess = new class_4543(seed);
        this.timeOfDay = timeOfDay;
        this.rainGradient = rainGradient;
        this.thunderGradient = thunderGradient;
    }

    public long method_8532() {
        return timeOfDay;
    }

    /**
     * tickDelta is ignored here; the game blends the previous and current tick's rain.
     */
    public float method_8430(float tickDelta) {
        return rainGradient;
    }

    public float method_8478(float tickDelta) {
        return thunderGradient;
    }

    public class_4543 method_22385() {
        return biomeAccess;
    }

    public class_243 getSkyColor(class_243 pos, float tickDelta) {
        callHead("getSkyColor", pos, tickDelta, new CallbackInfoReturnable<class_243>());
        float angle = store("getSkyColor", 1, skyAngle(tickDelta));
        float brightness = store("getSkyColor", 2, brightness(angle));
        float red = store("getSkyColor", 3, 0.47f * brightness);
        float green = store("getSkyColor", 4, 0.65f * brightness);
        float blue = store("getSkyColor", 5, brightness);
        return new class_243(red, green, blue);
    }

    public class_243 getCloudsColor(float tickDelta) {
        float brightness = brightness(store("getCloudsColor", 1, skyAngle(tickDelta)));
        return new class_243(brightness, brightness, brightness);
    }

    /**
     * The turn from noon: 0 at tick 6000, 0.5 at 18000.
     */
    private float skyAngle(float tickDelta) {
        return (timeOfDay + tickDelta) / 24000.0f - 0.25f;
    }

    private static float brightness(float angle) {
        return class_3532.method_15363(class_3532.method_15362(angle * (float) Math.PI * 2.0f) * 2.0f + 0.5f, 0.0f, 1.0f);
    }

    private void callHead(String method, Object... args) {
        for (Method handler : MixinClientWorld.class.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject != null && inject.method().equals(method) && inject.at().value().equals("HEAD")) call(handler, args);
        }
    }

    private float store(String method, int ordinal, float value) {
        for (Method handler : MixinClientWorld.class.getDeclaredMethods()) {
            ModifyVariable modify = handler.getAnnotation(ModifyVariable.class);
            if (modify != null && modify.method().equals(method) && modify.ordinal() == ordinal) value = (float) call(handler, value);
        }
        return value;
    }

    private Object call(Method handler, Object... args) {
        try {
            handler.setAccessible(true);
            return handler.invoke(this, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
