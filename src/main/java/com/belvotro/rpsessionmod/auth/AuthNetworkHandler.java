package com.belvotro.rpsessionmod.auth;

import com.belvotro.rpsessionmod.ModCommon;
import com.belvotro.rpsessionmod.common.PlatformAccess;
import com.belvotro.rpsessionmod.gui.ConsentConfig;

import com.google.gson.JsonObject;

import com.mojang.authlib.exceptions.AuthenticationException;

public final class AuthNetworkHandler {
    /**
     * Proves the signed-in account the way the game does on joining a server: the nonce is the
     * server id the session service is told about. Returns the username, or null when refused.
     */
    public static String challenge(String nonce) {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        net.minecraft.class_320 session = mc.method_1548();
        try {
            mc.method_1495().joinServer(session.method_44717(), session.method_1674(), nonce);
            return session.method_1676();
        } catch (AuthenticationException e) {
            ModCommon.LOGGER.error("Session join failed: {}", e.getMessage());
            return null;
        }
    }

    /**
     * Answers the server with the nonce and every recorded consent, as chat commands.
     */
    public static void onAuthorize(String nonce) {
        JsonObject json = new JsonObject();
        json.addProperty("nonce", nonce);
        json.add("consents", ConsentConfig.getAllConsents());
        PlatformAccess.getCommandSender().sendMultipartCommand(json.toString());
    }
}
