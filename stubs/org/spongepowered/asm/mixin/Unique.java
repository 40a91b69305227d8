package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Mixin's @Unique: a member that the mixin adds to the game class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Unique {
}
