package com.belvotro.rpsessionmod.network;

import java.nio.charset.StandardCharsets;

/**
 * The server's nonce for an in-game session check, sent as raw UTF-8 bytes.
 */
public record ChallengePacket(String data) implements net.minecraft.class_8710 {
    public static final net.minecraft.class_8710.class_9154<ChallengePacket> TYPE =
            new net.minecraft.class_8710.class_9154<>(net.minecraft.class_2960.method_60655("rpauth", "challenge"));
    public static final net.minecraft.class_9139<net.minecraft.class_2540, ChallengePacket> CODEC =
            net.minecraft.class_8710.method_56484((packet, buf) -> writeText(packet.data(), buf),
                    buf -> new ChallengePacket(readText(buf)));

    /**
     * Every remaining byte is the text, as the login receiver reads its nonce.
     */
    static String readText(net.minecraft.class_2540 buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.method_52979(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static void writeText(String text, net.minecraft.class_2540 buf) {
        buf.method_52983(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public net.minecraft.class_8710.class_9154<ChallengePacket> method_56479() {
        return TYPE;
    }
}
