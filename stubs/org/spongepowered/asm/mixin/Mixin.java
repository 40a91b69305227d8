package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Mixin's @Mixin: names the game class that a mixin changes.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mixin {
    /**
     * Required here; Mixin's defaults to empty and adds targets().
     */
    Class<?>[] value();
}
