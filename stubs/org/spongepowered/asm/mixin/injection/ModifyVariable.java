package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Mixin's @ModifyVariable: a handler that replaces the ordinal-th local of its type
 * in the target method.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ModifyVariable {
    String method();

    At at();

    /**
     * Required here; Mixin's defaults to -1.
     */
    int ordinal();
}
