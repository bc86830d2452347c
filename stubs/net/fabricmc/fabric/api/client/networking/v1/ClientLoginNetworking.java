// Stand-in for Fabric API's ClientLoginNetworking: login query receivers by channel.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class ClientLoginNetworking {
    public static final Map<net.minecraft.class_2960, LoginQueryRequestHandler> RECEIVERS = new ConcurrentHashMap<>();

    /** False when the channel has a receiver already. */
    public static boolean registerGlobalReceiver(net.minecraft.class_2960 channel, LoginQueryRequestHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    @FunctionalInterface
    public interface LoginQueryRequestHandler {
        /** A future holding null tells the server that the query was not understood. */
        CompletableFuture<net.minecraft.class_2540> receive(net.minecraft.class_310 client, net.minecraft.class_635 handler,
                net.minecraft.class_2540 buf, Consumer<net.minecraft.class_7648> callbacksConsumer);
    }
}
