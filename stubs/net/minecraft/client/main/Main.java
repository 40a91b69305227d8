package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Stand-in for the game's launcher: it starts the "client" entrypoints of fabric.mod.json as Fabric
 * Loader does, then, as the game does each frame, draws the sky at each time of day (in ticks)
 * given and prints a line of it. The options --x, --y, --z (the player's position), --rain,
 * --thunder (0 to 1) and --seed (the world seed) set the world for the ticks after them.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }

        Map<String, String> options = new HashMap<>(Map.of("--x", "0", "--y", "64", "--z", "0", "--rain", "0", "--thunder", "0", "--seed", "0"));
        for (int i = 0; i < args.length; i++) {
            if (options.containsKey(args[i])) {
                options.put(args[i], args[++i]);
                continue;
            }
            class_746 player = new class_746(Double.parseDouble(options.get("--x")), Double.parseDouble(options.get("--y")),
                    Double.parseDouble(options.get("--z")));
            class_310.method_1551().field_1724 = player;
            class_638 world = new class_638(Long.parseLong(options.get("--seed")), Long.parseLong(args[i]),
                    Float.parseFloat(options.get("--rain")), Float.parseFloat(options.get("--thunder")));
            class_243 sky = world.getSkyColor(new class_243(player.method_23317(), player.method_23318(), player.method_23321()), 0);
            class_243 clouds = world.getCloudsColor(0);
            System.out.printf("tick %s: sky %.3f %.3f %.3f, clouds %.3f %.3f %.3f, stars %.3f, sky light %.3f%n", args[i],
                    sky.field_1352, sky.field_1351, sky.field_1350, clouds.field_1352, clouds.field_1351, clouds.field_1350,
                    world.method_23787(0), world.method_23783(0));
        }
    }
}
