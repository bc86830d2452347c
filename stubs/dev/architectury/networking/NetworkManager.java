// Stand-in for Architectury's NetworkManager: server-to-client receivers by channel.
package dev.architectury.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class NetworkManager {
    /** Each decodes a payload from the server and hands it to its receiver. */
    public static final Map<net.minecraft.class_2960, Consumer<net.minecraft.class_9129>> RECEIVERS = new ConcurrentHashMap<>();

    public enum Side { S2C, C2S }

    public interface PacketContext {}

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public static <T extends net.minecraft.class_8710> void registerReceiver(Side side, net.minecraft.class_8710.class_9154<T> type,
            net.minecraft.class_9139<? super net.minecraft.class_9129, T> codec, NetworkReceiver<T> receiver) {
        // Client-to-server receivers run on a server, which this client has none of.
        if (side == Side.S2C) RECEIVERS.put(type.id(), buf -> receiver.receive(codec.decode(buf), new PacketContext() {}));
    }
}
