/*
 * Carries the text of the rpauth:authorize payload, borrowing ChallengePacket's codec helpers so
 * the whole remaining buffer is read and written as UTF-8.
 */
package com.belvotro.rpsessionmod.network;

/**
 * The server's nonce asking for the player's consents, sent as raw UTF-8 bytes.
 */
public record onAuthorizePacket(String data) implements net.minecraft.class_8710 {
    public static final net.minecraft.class_8710.class_9154<onAuthorizePacket> TYPE =
            new net.minecraft.class_8710.class_9154<>(net.minecraft.class_2960.method_60655("rpauth", "authorize"));
    /**
     * The decoder consumes every readable byte, so the text must be the only content of the
     * payload; an empty buffer decodes to an empty string.
     */
    public static final net.minecraft.class_9139<net.minecraft.class_2540, onAuthorizePacket> CODEC =
            net.minecraft.class_8710.method_56484((packet, buf) -> ChallengePacket.writeText(packet.data(), buf),
                    buf -> new onAuthorizePacket(ChallengePacket.readText(buf)));

    @Override
    public net.minecraft.class_8710.class_9154<onAuthorizePacket> method_56479() {
        return TYPE;
    }
}
