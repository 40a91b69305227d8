package me.shedaniel.autoconfig.serializer;

import me.shedaniel.autoconfig.annotation.Config;

/**
 * Stand-in for AutoConfig's ConfigSerializer: saves and loads a settings model.
 */
public interface ConfigSerializer<T> {
    void serialize(T config);

    T deserialize();

    interface Factory<T> {
        ConfigSerializer<T> create(Config definition, Class<T> configClass);
    }
}
