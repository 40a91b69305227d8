/*
 * Only the annotations this mod uses are declared here; Cloth Config's ConfigEntry declares more.
 */
package me.shedaniel.autoconfig.annotation;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Retention;

/**
 * Stand-in for AutoConfig's @ConfigEntry annotations, which tell the settings screen how to show
 * a field.
 */
public @interface ConfigEntry {
    @Retention(RUNTIME)
    @interface Category {
        String value();
    }

    @Retention(RUNTIME)
    @interface BoundedDiscrete {
        long min() default 0;

        long max();
    }

    @interface Gui {
        @Retention(RUNTIME)
        @interface Tooltip {
            int count() default 1;
        }

        @Retention(RUNTIME)
        @interface TransitiveObject {
        }

        @Retention(RUNTIME)
        @interface CollapsibleObject {
        }

        @Retention(RUNTIME)
        @interface Excluded {
        }

        @Retention(RUNTIME)
        @interface EnumHandler {
        }

        @Retention(RUNTIME)
        @interface PrefixText {
        }
    }
}
