package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for AutoConfig's @ConfigEntry annotations, which tell the settings screen how to show
 * a field.
 */
public @interface ConfigEntry {
    @Retention(RetentionPolicy.RUNTIME)
    @interface Category {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface BoundedDiscrete {
        long min() default 0;

        long max();
    }

    @interface Gui {
        @Retention(RetentionPolicy.RUNTIME)
        @interface Tooltip {
            int count() default 1;
        }

        @Retention(RetentionPolicy.RUNTIME)
        @interface TransitiveObject {
        }

        @Retention(RetentionPolicy.RUNTIME)
        @interface CollapsibleObject {
        }

        @Retention(RetentionPolicy.RUNTIME)
        @interface Excluded {
        }

        @Retention(RetentionPolicy.RUNTIME)
        @interface EnumHandler {
        }

        @Retention(RetentionPolicy.RUNTIME)
        @interface PrefixText {
        }
    }
}
