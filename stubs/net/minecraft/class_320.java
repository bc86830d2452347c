// Stand-in for Minecraft's Session: the signed-in account, from the start options.
package net.minecraft;

import java.util.UUID;

public record class_320(String username, UUID uuid, String accessToken) {
    public String method_1676() { return username; }

    public UUID method_44717() { return uuid; }

    public String method_1674() { return accessToken; }
}
