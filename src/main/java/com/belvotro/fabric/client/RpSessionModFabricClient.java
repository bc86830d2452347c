/*
 * Client entry point on Fabric that registers itself as the command sender through PlatformAccess,
 * answers the login-phase "rpauth:challenge" channel, and starts the legal-consent check once. The
 * login receiver turns the server's nonce bytes into a UTF-8 string, asks AuthNetworkHandler for a
 * response and sends it back. sendMultipartCommand splits a payload into numbered commands on a
 * background thread and hands each send back to the game thread through mc.execute.
 */
package com.belvotro.fabric.client;

import com.belvotro.rpsessionmod.ModCommon;
import com.belvotro.rpsessionmod.auth.AuthNetworkHandler;
import com.belvotro.rpsessionmod.common.ICommandSender;
import com.belvotro.rpsessionmod.common.PlatformAccess;
import com.belvotro.rpsessionmod.gui.LegalUpdateChecker;

import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class RpSessionModFabricClient implements ClientModInitializer, ICommandSender {
    /**
     * Set on the first matching screen so later screens of that type skip the check; only read and
     * written inside the screen callback.
     */
    private boolean legalChecked = false;

    @Override
    public void onInitializeClient() {
        PlatformAccess.setCommandSender(this);
        initLoginReceiver();

        // The legal check runs once per game start, on the first title screen; the consent
        // screen's return to a new title screen does not start another.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!legalChecked && screen instanceof net.minecraft.class_442) {
                legalChecked = true;
                LegalUpdateChecker.checkAndShow(client, () -> ModCommon.LOGGER.info("Legal update check done"));
            }
        });
    }

    @Override
    public void sendMultipartCommand(String data) {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();

        if (mc.field_1724 == null) {
            ModCommon.LOGGER.warn("Failed to send command: player is not in the world!");
            return;
        }

        // Work runs on a new thread so the sleeps between parts don't block the game thread, and
        // each send is posted back with mc.execute. For 320 characters the parts are 0 (chars
        // 0–149), 1 (150–299) and 2 (300–319), 50 ms apart, then "rpauth-finish" follows 200 ms
        // later.
        new Thread(() -> {
            try {
                int chunkSize = 150;
                int length = data.length();
                int partIndex = 0;

                for (int i = 0; i < length; i += chunkSize) {
                    String chunk = data.substring(i, Math.min(length, i + chunkSize));
                    // Copied into an effectively final local, since the lambda can't capture the
                    // changing partIndex.
                    int finalPart = partIndex;

                    mc.execute(() -> mc.field_1724.field_3944.method_45730("rpauth-part " + finalPart + " " + chunk));

                    partIndex++;
                    Thread.sleep(50);
                }

                Thread.sleep(200);

                mc.execute(() -> mc.field_1724.field_3944.method_45730("rpauth-finish"));
            } catch (Exception e) {
                ModCommon.LOGGER.error("Error during command sending: {}", e.getMessage());
            }
        }).start();
    }

    public void initLoginReceiver() {
        net.minecraft.class_2960 channelId = net.minecraft.class_2960.method_60654("rpauth:challenge");
        ClientLoginNetworking.registerGlobalReceiver(channelId, (client, handler, buf, listenerAdder) -> {
            net.minecraft.class_2540 responseBuf = new net.minecraft.class_2540(Unpooled.buffer());

            // The array is sized to all readable bytes, so the whole payload is taken as the
            // nonce.
            byte[] bytes = new byte[buf.readableBytes()];
            buf.method_52979(bytes);
            String nonce = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);

            String response = AuthNetworkHandler.challenge(nonce);

            // With no response the reply is a fresh empty buffer rather than the one allocated
            // above.
            if (response == null) {
                return CompletableFuture.completedFuture(new net.minecraft.class_2540(Unpooled.buffer()));
            }

            byte[] responseBytes = response.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            responseBuf.method_52983(responseBytes);
            return CompletableFuture.completedFuture(responseBuf);
        });
    }
}
