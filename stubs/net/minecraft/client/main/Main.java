package net.minecraft.client.main;

import java.nio.charset.StandardCharsets;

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
    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseString(new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Only "client" entries taken as plain class names; Fabric Loader also runs "main"
        // entrypoints first and accepts "Class::member" and adapter objects.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }

        double x = 0;
        double y = 64;
        double z = 0;
        float rain = 0;
        float thunder = 0;
        long seed = 0;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--x" -> x = Double.parseDouble(args[++i]);
                case "--y" -> y = Double.parseDouble(args[++i]);
                case "--z" -> z = Double.parseDouble(args[++i]);
                case "--rain" -> rain = Float.parseFloat(args[++i]);
                case "--thunder" -> thunder = Float.parseFloat(args[++i]);
                case "--seed" -> seed = Long.parseLong(args[++i]);
                default -> {
                    class_310.method_1551().field_1724 = new class_746(x, y, z);
                    class_638 world = new class_638(seed, Long.parseLong(args[i]), rain, thunder);
                    class_243 sky = world.getSkyColor(new class_243(x, y, z), 0);
                    class_243 clouds = world.getCloudsColor(0);
                    System.out.printf("tick %s: sky %.3f %.3f %.3f, clouds %.3f %.3f %.3f, stars %.3f, sky light %.3f%n", args[i],
                            sky.field_1352, sky.field_1351, sky.field_1350, clouds.field_1352, clouds.field_1351, clouds.field_1350,
                            world.method_23787(0), world.method_23783(0));
                }
            }
        }
    }
}
