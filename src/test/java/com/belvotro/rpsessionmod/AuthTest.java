/*
 * Boots the game in a fresh temporary folder through Game.start, drives it with typed lines and
 * checks what it prints. The startup case checks Sentry, its log appender, the login receiver for
 * the challenge channel and play receivers for both channels. Other cases cover the login
 * challenge that proves the session under a nonce, the challenge payload, and the authorize
 * payload that sends the nonce with recorded consents. The last case checks how data is cut into
 * chat commands. The signed-in name is Steve, the one Game.start passes.
 */
package com.belvotro.rpsessionmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotro.rpsessionmod.common.PlatformAccess;

import dev.architectury.networking.NetworkManager;

import io.sentry.Sentry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.minecraft.client.main.Main;

import org.apache.logging.log4j.LogManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AuthTest {
    @TempDir
    Path gameDir;

    @Test
    void startLoadsEntrypointsWithSentryAndReceivers() throws Exception {
        Game.start(gameDir);
        assertTrue(Sentry.isEnabled());
        assertTrue(((org.apache.logging.log4j.core.Logger) LogManager.getLogger(ModCommon.MOD_ID)).getAppenders().containsKey("Sentry"));
        // printedSince waits up to ten seconds for the Sentry test line, so a slow start does not
        // fail the check.
        assertTrue(Game.printedSince(0, "sentry event: Test").contains("sentry event: Test"));
        // The id is parsed at its colon into namespace rpauth and path challenge, the same key
        // ChallengePacket's type is built from.
        net.minecraft.class_2960 challenge = net.minecraft.class_2960.method_60654("rpauth:challenge");
        assertTrue(ClientLoginNetworking.RECEIVERS.containsKey(challenge));
        // Both payload channels must be registered on the play side, while only the challenge
        // channel is checked for a login receiver.
        assertTrue(NetworkManager.RECEIVERS.keySet().containsAll(List.of(challenge, net.minecraft.class_2960.method_60654("rpauth:authorize"))));
    }

    @Test
    void loginChallengeAnswersUsernameAfterJoinAndEmptyWhenRefused() throws Exception {
        Game.start(gameDir);
        // Expected trace: the session service prints the join as username and server id, Steve
        // n-1, and only after it succeeds is Steve sent back as the login answer.
        assertTrue(Game.type("login rpauth:challenge n-1", "login").contains("session join: Steve n-1\nlogin answer: Steve"));
        // The second start passes an empty access token, which the session service refuses, so
        // challenge returns null and the answer is expected to be empty with no join printed.
        Game.start(gameDir, "--accessToken", "");
        String out = Game.type("login rpauth:challenge n-1", "login");
        assertTrue(out.contains("login answer: (empty)") && !out.contains("session join"), out);
    }

    @Test
    void challengePayloadJoinsUnderItsNonce() throws Exception {
        Game.start(gameDir);
        // The nonce typed after the channel is expected to become the server id of the join.
        assertTrue(Game.type("payload rpauth:challenge n-2", "join").contains("session join: Steve n-2"));
    }

    @Test
    void authorizeSendsNonceAndConsentsOnlyWithPlayerInWorld() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/rpsession-consents.txt"), "terms-1=2026-12-01 10:00:00 (UTC)\n");
        Game.start(gameDir);
        // The mark is taken before both typed lines, so the commands later collected from it
        // include only what this test sends.
        int mark = Game.mark();
        // Before join there is no player, so the authorize payload is expected to be refused
        // rather than answered.
        assertTrue(Game.type("payload rpauth:authorize n-3", "not in").contains("player is not in the world"));
        Main.type("join");
        Main.type("payload rpauth:authorize n-4");
        // The JSON here is about 68 characters, under the 150-character part size, so it goes out
        // as the single part 0 followed by rpauth-finish; its consent comes from the file written
        // above.
        assertEquals(List.of("rpauth-part 0 {\"nonce\":\"n-4\",\"consents\":{\"terms-1\":\"2026-12-01 10:00:00 (UTC)\"}}",
                "rpauth-finish"), Game.commands(Game.printedSince(mark, "finish")));
    }

    @Test
    void dataGoesOutIn150CharacterParts() throws Exception {
        Game.start(gameDir);
        Main.type("join");
        int mark = Game.mark();
        // 400 characters split as 150, 150 and 100, giving parts 0 to 2 in order before the finish
        // command.
        PlatformAccess.getCommandSender().sendMultipartCommand("a".repeat(150) + "b".repeat(150) + "c".repeat(100));
        assertEquals(List.of("rpauth-part 0 " + "a".repeat(150), "rpauth-part 1 " + "b".repeat(150),
                "rpauth-part 2 " + "c".repeat(100), "rpauth-finish"), Game.commands(Game.printedSince(mark, "finish")));
        mark = Game.mark();
        // Empty data is expected to send no part at all, only the finish command.
        PlatformAccess.getCommandSender().sendMultipartCommand("");
        assertEquals(List.of("rpauth-finish"), Game.commands(Game.printedSince(mark, "finish")));
    }
}
