/*
 * Checks the settings' life cycle around the shared file config/astrocraft.json, which is deleted
 * before the first test and after all of them. The first test starts the mod twice: once with no
 * file, so the defaults are written, and again after editing that file, so the edit is read back
 * into Astrocraft.CONFIG. The second test checks that Mod Menu's factory builds a screen over the
 * given parent. It then checks that every translation key the settings screen would look up,
 * gathered by reflection over the model's fields, is present in en_us.json.
 */
package mod.lwhrvw.astrocraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.shedaniel.autoconfig.annotation.ConfigEntry;

import mod.lwhrvw.astrocraft.config.AstrocraftConfig;
import mod.lwhrvw.astrocraft.config.ModMenuIntegration;

import net.minecraft.class_437;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class SettingsTest {
    /**
     * GsonConfigSerializer keeps a model at config/[name].json, so this path holds only while the
     * model is saved under the name astrocraft.
     */
    private static final Path FILE = Path.of("config", "astrocraft.json");
    private static final String KEY = "text.autoconfig.astrocraft.";

    @AfterAll
    static void removeFile() throws IOException {
        Files.deleteIfExists(FILE);
    }

    @Test
    void theFirstStartWritesTheSettingsAndTheNextStartReadsThem() throws IOException {
        // With no file, the serializer parses "{}", so the model keeps its constructor's defaults,
        // and register then writes them out.
        Files.deleteIfExists(FILE);
        new Astrocraft().onInitializeClient();
        JsonObject saved = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        // The indices rely on the default order of the planets list, with Earth third and Mars
        // fourth.
        JsonObject earth = saved.getAsJsonArray("planets").get(2).getAsJsonObject();
        assertEquals("Moon", earth.getAsJsonArray("moons").get(0).getAsJsonObject().get("name").getAsString());
        JsonObject mars = saved.getAsJsonArray("planets").get(3).getAsJsonObject();
        // Comparing the raw JSON text also pins the key order and shows the alpha saved as a
        // float.
        assertEquals("{\"red\":255,\"green\":159,\"blue\":63,\"alpha\":1.0}",
                mars.getAsJsonObject("appearance").get("color").toString());

        saved.addProperty("observerPlanet", "Mars");
        // Editing the file before a second start works because register deserializes first and
        // saves afterwards, so the save writes back the edited value rather than replacing it.
        Files.writeString(FILE, saved.toString());
        new Astrocraft().onInitializeClient();
        assertEquals("Mars", Astrocraft.CONFIG.observerPlanet);
    }

    @Test
    void theModListOpensTheScreenAndEachOfItsKeysHasAText() throws IOException {
        class_437 parent = new class_437(null);
        // The stub screen only stores its parent, so this proves the factory passes the parent
        // through unchanged.
        assertSame(parent, new ModMenuIntegration().getModConfigScreenFactory().create(parent).parent);

        Set<String> keys = new HashSet<>(Set.of(KEY + "title"));
        addKeys(AstrocraftConfig.class, KEY + "option.", keys);
        JsonObject texts = StartTest.read("/assets/astrocraft/lang/en_us.json");
        for (String key : keys) assertTrue(texts.has(key), key);
    }

    /**
     * The keys that the settings screen looks up for the fields of a type that it shows.
     */
    private static void addKeys(Class<?> type, String prefix, Set<String> keys) {
        // getFields returns public fields only, inherited ones included, so non-public fields add
        // no keys.
        for (Field field : type.getFields()) {
            if (field.isAnnotationPresent(ConfigEntry.Gui.Excluded.class)) continue;
            String key = prefix + field.getName();
            ConfigEntry.Category category = field.getAnnotation(ConfigEntry.Category.class);
            if (category != null) keys.add(KEY + "category." + category.value());
            // A TransitiveObject field gets no key of its own, but its nested fields are still
            // walked below with this field's key as prefix.
            if (!field.isAnnotationPresent(ConfigEntry.Gui.TransitiveObject.class)) keys.add(key);
            ConfigEntry.Gui.Tooltip tooltip = field.getAnnotation(ConfigEntry.Gui.Tooltip.class);
            for (int line = 0; tooltip != null && line < tooltip.count(); line++) {
                // A count of 1 gives the key ending ".@Tooltip"; a count of 3 gives ".@Tooltip[0]"
                // through ".@Tooltip[2]".
                keys.add(key + ".@Tooltip" + (tooltip.count() == 1 ? "" : "[" + line + "]"));
            }
            if (field.isAnnotationPresent(ConfigEntry.Gui.PrefixText.class)) keys.add(key + ".@PrefixText");
            // For a List field, the element type is walked instead, read from the generic
            // declaration, for example List<X> gives X.
            Class<?> nested = field.getType() == List.class
                    ? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] : field.getType();
            // A list entry's own list (a moon's moons) is shown with the keys of its outer one.
            if (nested.getName().startsWith(AstrocraftConfig.class.getName() + "$") && nested != type) {
                // Only types nested in AstrocraftConfig are walked, so Strings, numbers and types
                // declared elsewhere add no keys. The nested != type check stops a type that holds
                // a list of itself from recursing without end.
                addKeys(nested, key + ".", keys);
            }
        }
    }
}
