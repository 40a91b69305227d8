package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Mixin's @Accessor: a getter whose body Mixin generates for the field it names.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Accessor {
}
