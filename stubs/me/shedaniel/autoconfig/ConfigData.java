package me.shedaniel.autoconfig;

/**
 * Stand-in for Cloth Config's AutoConfig ConfigData: marks a settings model.
 */
public interface ConfigData {
}
