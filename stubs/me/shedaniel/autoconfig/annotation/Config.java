package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for AutoConfig's @Config: the name that a settings model is saved under.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Config {
    String name();
}
