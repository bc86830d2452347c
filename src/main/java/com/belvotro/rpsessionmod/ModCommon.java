/*
 * Shared startup: init connects Sentry error reporting, then registers two server-to-client
 * payload receivers through Architectury's NetworkManager. ChallengePacket data goes to
 * AuthNetworkHandler.challenge, whose result is dropped here, and onAuthorizePacket data goes to
 * AuthNetworkHandler.onAuthorize. initSentry also attaches a Sentry appender to the Log4j2 logger
 * that backs LOGGER, so the mod's log lines reach Sentry.
 */
package com.belvotro.rpsessionmod;

import com.belvotro.rpsessionmod.auth.AuthNetworkHandler;
import com.belvotro.rpsessionmod.network.ChallengePacket;
import com.belvotro.rpsessionmod.network.onAuthorizePacket;

import dev.architectury.networking.NetworkManager;

import io.sentry.Sentry;

import org.apache.logging.log4j.LogManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModCommon {
    public static final String MOD_ID = "rpsessionmod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Read once at class load; the rpsessionmod.sentryDsn system property overrides the built-in
     * value.
     */
    private static final String SENTRY_DSN =
            System.getProperty("rpsessionmod.sentryDsn", "https://examplePublicKey@o0.ingest.sentry.io/0");

    public static void init() {
        initSentry();

        Sentry.captureMessage("Test");

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, ChallengePacket.TYPE, ChallengePacket.CODEC,
                (payload, context) -> {
                    String nonce = payload.data();
                    AuthNetworkHandler.challenge(nonce);
                });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, onAuthorizePacket.TYPE, onAuthorizePacket.CODEC,
                (payload, context) -> {
                    String nonce = payload.data();
                    AuthNetworkHandler.onAuthorize(nonce);
                });
    }
    private static void initSentry() {
        Sentry.init(options -> {
            options.setDsn(SENTRY_DSN);
            options.setEnvironment("production");
            options.setRelease(MOD_ID + "@1.0.0");
            // A rate of 1.0 samples every trace.
            options.setTracesSampleRate(1.0);
        });

        try {
            org.apache.logging.log4j.Logger baseLogger = LogManager.getLogger(ModCommon.LOGGER.getName());

            // The appender is attached only when the Log4j2 core implementation backs this logger;
            // with another logging backend the block is skipped.
            if (baseLogger instanceof org.apache.logging.log4j.core.Logger) {
                org.apache.logging.log4j.core.Logger log4jLogger = (org.apache.logging.log4j.core.Logger) baseLogger;
                org.apache.logging.log4j.core.LoggerContext context =
                        (org.apache.logging.log4j.core.LoggerContext) LogManager.getContext(false);
                org.apache.logging.log4j.core.config.Configuration config = context.getConfiguration();

                org.apache.logging.log4j.core.appender.AbstractAppender sentryAppender =
                        io.sentry.log4j2.SentryAppender.createAppender(
                                "Sentry", null, null, null, false, null, null);
                // The appender is started before it is added to the configuration and the logger.
                sentryAppender.start();

                config.addAppender(sentryAppender);
                log4jLogger.addAppender(sentryAppender);
                // Log4j gives the mod's logger a config of its own here, copying root's additivity
                // (false); the mod's lines must still reach the game's log as well as Sentry.
                log4jLogger.setAdditive(true);
            }
        } catch (Throwable t) {
            // Throwable is caught so that missing Sentry or Log4j core classes only produce this
            // warning instead of failing mod startup.
            LOGGER.warn("Не удалось подключить Sentry к Log4j2: {}", t.getMessage());
        }
    }
}
