package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Mixin's @At: where in the target method a handler runs ("HEAD", "STORE").
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface At {
    String value();
}
