// Stand-in for Minecraft's client start, doing Fabric Loader's part too, then typed commands standing for what the
// server sends and the player does.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;

public final class Main {
    /** The servers stand-in, started by the first start. */
    public static ServersStandIn servers;

    public static void main(String[] args) throws Exception {
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            type(line.trim());
        }
        // An empty command returns once every task queued before it has run.
        type("");
        System.exit(0);
    }

    /** Starts the game with options given as --name value pairs. */
    public static net.minecraft.class_310 start(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        }
        // One per JVM, as the settings that point at it are read once.
        if (servers == null) {
            servers = new ServersStandIn(Path.of(options.getOrDefault("banners", "stubs/banners")));
            System.setProperty("rpsessionmod.sentryDsn", System.getProperty("rpsessionmod.sentryDsn",
                    servers.url().replace("://", "://public@") + "/1"));
            System.setProperty("rpsessionmod.legalApiUrl", System.getProperty("rpsessionmod.legalApiUrl",
                    servers.url() + "/api/legal-update-banner"));
        }

        JsonObject mod = JsonParser.parseReader(new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String username = options.getOrDefault("username", "Player");
        // Without --uuid the account is an offline one, as the game makes it.
        UUID uuid = options.containsKey("uuid") ? UUID.fromString(options.get("uuid"))
                : UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8));
        net.minecraft.class_310 client = new net.minecraft.class_310(new File(options.getOrDefault("gameDir", ".")),
                new net.minecraft.class_320(username, uuid, options.getOrDefault("accessToken", "")),
                new net.minecraft.class_1076(options.getOrDefault("lang", "en_us"), mod.get("id").getAsString()),
                Integer.parseInt(options.getOrDefault("width", "427")), Integer.parseInt(options.getOrDefault("height", "240")));

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        client.execute(() -> client.method_1507(new net.minecraft.class_442()));
        return client;
    }

    /** Runs one typed command on the client thread, after the tasks queued before it, and waits for it. */
    public static void type(String line) throws Exception {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        String[] words = line.split(" ", 3);
        CompletableFuture<Void> done = new CompletableFuture<>();
        client.execute(() -> {
            try {
                command(client, words, new net.minecraft.class_9129(Unpooled.wrappedBuffer(
                        (words.length > 2 ? words[2] : "").getBytes(StandardCharsets.UTF_8))));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            done.complete(null);
        });
        done.get();
    }

    /** text holds what follows the channel, as the UTF-8 bytes the server would send. */
    private static void command(net.minecraft.class_310 client, String[] words, net.minecraft.class_9129 text) throws Exception {
        switch (words[0]) {
            case "" -> { }
            case "login" -> {
                ClientLoginNetworking.LoginQueryRequestHandler handler =
                        ClientLoginNetworking.RECEIVERS.get(net.minecraft.class_2960.method_60654(words[1]));
                net.minecraft.class_2540 answer = handler == null ? null : handler.receive(client, null, text, callbacks -> { }).get();
                byte[] bytes = new byte[answer == null ? 0 : answer.readableBytes()];
                if (answer != null) answer.method_52979(bytes);
                System.out.println("login answer: " + (answer == null ? "not understood"
                        : bytes.length == 0 ? "(empty)" : new String(bytes, StandardCharsets.UTF_8)));
            }
            case "join" -> client.field_1724 = new net.minecraft.class_746();
            case "payload" -> {
                Consumer<net.minecraft.class_9129> receiver = NetworkManager.RECEIVERS.get(net.minecraft.class_2960.method_60654(words[1]));
                if (receiver == null) {
                    System.out.println("no receiver for " + words[1]);
                } else {
                    receiver.accept(text);
                }
            }
            case "render" -> client.field_1755.method_25394(new net.minecraft.class_332(), 0, 0, 0f);
            case "click" -> client.field_1755.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            // A positive amount scrolls up, as the wheel does.
            case "scroll" -> client.field_1755.method_25401(0, 0, 0, Double.parseDouble(words[1]));
            default -> System.out.println("unknown command: " + String.join(" ", words));
        }
    }
}
