package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Mixin's @Overwrite: the method replaces the game's method of that name.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Overwrite {
}
