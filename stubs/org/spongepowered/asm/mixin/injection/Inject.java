package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Mixin's @Inject: a handler that the target method calls at a point.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
    /**
     * Single String here; Mixin's takes String[], and at() takes At[].
     */
    String method();

    At at();
}
