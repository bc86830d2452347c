// Stand-in for authlib's MinecraftSessionService: the join.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.exceptions.AuthenticationException;

import java.util.UUID;

/**
 * Authlib's interface has more methods and is not functional.
 */
@FunctionalInterface
public interface MinecraftSessionService {
    void joinServer(UUID profileId, String authenticationToken, String serverId) throws AuthenticationException;
}
