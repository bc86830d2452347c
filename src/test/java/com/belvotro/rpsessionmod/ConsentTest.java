/*
 * Runs the consent flow across starts that share one game folder and one banner folder, rewriting
 * en.json before each start to change the banner id. The first start has no recorded consent, so
 * it shows the built-in text and records the banner id once accepted. Later starts show a banner's
 * own lines only for an id not yet accepted. The order is fixed because consents stay cached in
 * the JVM and the second test relies on the first test's record.
 */
package com.belvotro.rpsessionmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Consents are cached for the JVM, so the first launch goes first; later starts reuse its game folder. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConsentTest {
    @TempDir
    static Path gameDir;
    @TempDir
    static Path banners;

    private static String start(String bannerId) throws Exception {
        Files.writeString(banners.resolve("en.json"), "{\"id\":\"" + bannerId + "\",\"lines\":[\"Header " + bannerId + "\",\"Bullet\"]}");
        String out = Game.start(gameDir, "--banners", banners.toString());
        assertTrue(out.contains("Legal update check done"), out);
        return out;
    }

    @Test
    @Order(1)
    void firstLaunchShowsDefaultTextAndRecordsBannerIdWithNoSecondCheck() throws Exception {
        int mark = Game.mark();
        start("b-1");
        String screen = Game.type("render", "Terms of Use");
        assertTrue(screen.contains(": Before you play: our terms and your privacy") && !screen.contains("Header"), screen);

        assertTrue(Game.type("click 213 220", "screen: class_442").contains("screen: class_442"));
        assertTrue(Files.readString(gameDir.resolve("config/rpsession-consents.txt")).startsWith("b-1="));
        Thread.sleep(500);
        // After half a second the output is split on the check message; split with -1 keeps
        // trailing pieces, so a length of 2 means the check printed exactly once.
        assertEquals(2, Game.printedSince(mark, "").split("Legal update check done", -1).length);
    }

    @Test
    @Order(2)
    void newBannerIdShowsItsOwnTextAndAnAcceptedIdNothing() throws Exception {
        assertTrue(start("b-2").contains("screen: ConsentScreen"));
        String screen = Game.type("render", "Terms of Use");
        assertTrue(screen.contains(": Header b-2") && screen.contains(": Bullet"), screen);

        // b-1 was accepted in the first test, so starting with it again must open no consent
        // screen.
        assertFalse(start("b-1").contains("screen: ConsentScreen"));
    }
}
