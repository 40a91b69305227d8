/*
 * Reads fabric.mod.json from the test classpath and creates its first client entrypoint by
 * reflection, then checks that initializing it fills Astrocraft.CONFIG. It then opens the first
 * mixin config that file names and checks that exactly two client mixins are listed, each a class
 * annotated @Mixin. The read helper is shared with SettingsTest.
 */
package mod.lwhrvw.astrocraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.Mixin;

class StartTest {
    static JsonObject read(String resource) throws IOException {
        // A missing resource gives a null stream here, so the test fails with a
        // NullPointerException.
        return JsonParser.parseString(new String(StartTest.class.getResourceAsStream(resource).readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    @Test
    void fabricModJsonStartsTheModAndNamesItsMixins() throws Exception {
        JsonObject mod = read("/fabric.mod.json");
        String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        // CONFIG is static, so this requires that no earlier test in the same JVM has started the
        // mod.
        assertNull(Astrocraft.CONFIG);
        ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        assertNotNull(Astrocraft.CONFIG);

        JsonObject mixins = read("/" + mod.getAsJsonArray("mixins").get(0).getAsString());
        JsonArray names = mixins.getAsJsonArray("client");
        assertEquals(2, names.size());
        for (JsonElement name : names) {
            String mixin = mixins.get("package").getAsString() + "." + name.getAsString();
            // Passing false for initialize loads each class without running its static
            // initializers; only its annotation is read.
            assertNotNull(Class.forName(mixin, false, StartTest.class.getClassLoader()).getAnnotation(Mixin.class), mixin);
        }
    }
}
