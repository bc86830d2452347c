/*
 * Checks the consent screen on a first launch whose banner folder is empty, in a window 150 pixels
 * high so the text must scroll. The game is started once for the class in @BeforeAll, and every
 * test works on that same screen and folder. The declared order therefore matters: the scroll
 * position carries from test to test, and the accepting click goes last because it closes the
 * screen. Clicks are aimed at coordinates that the render command prints.
 */
package com.belvotro.rpsessionmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvotro.rpsessionmod.gui.ConsentConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** A first launch with no banner (404), in a window too low for the text; accepting goes last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConsentScreenTest {
    @TempDir
    static Path gameDir;
    @TempDir
    static Path noBanners;

    @BeforeAll
    static void firstLaunchWithoutBanner() throws Exception {
        // The banner folder is empty, so no banner id is found, and the short window forces the
        // text to scroll.
        String out = Game.start(gameDir, "--banners", noBanners.toString(), "--height", "150");
        assertTrue(out.contains("screen: ConsentScreen") && out.contains("Legal update check done"), out);
    }

    @Test
    @Order(1)
    void privacyLinkOpensItsPage() throws Exception {
        Game.type("scroll -100", "");
        // A render line reads like text 177 98: Terms of Use, so splitting on spaces and colons
        // puts x in field 1 and y in field 2; the click lands one pixel inside the link's first
        // character.
        String[] line = Game.type("render", "Privacy").lines().filter(l -> l.contains("Privacy Policy")).findFirst().orElseThrow().split("[ :]");
        String out = Game.type("click " + (Integer.parseInt(line[1]) + 1) + " " + (Integer.parseInt(line[2]) + 1), "open:");
        assertTrue(out.contains("open: https://account.portal.example/privacy"), out);
    }

    @Test
    @Order(2)
    void scrollingPastTheEndStopsAtTheLastLine() throws Exception {
        // Scrolling 100 lines down first pins the view at the end, whatever the previous test
        // left.
        Game.type("scroll -100", "");
        String atEnd = Game.type("render", "Terms of Use");
        // The last 12-pixel line ends where the scroll area does, 40 pixels above the bottom.
        assertTrue(atEnd.contains("text 177 98: Terms of Use"), atEnd);
        // A further scroll must not move past the end, so the frame is expected to render
        // identically.
        Game.type("scroll -3", "");
        assertEquals(atEnd, Game.type("render", "Terms of Use"));
    }

    @Test
    @Order(3)
    void lastLineForAnIdWinsOnReload() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // The file is rewritten with two values for x; reading it back is expected to keep the
        // later one.
        Files.writeString(gameDir.resolve("config/rpsession-consents.txt"), "x=first\nx=second\n");
        assertEquals("second", ConsentConfig.getAllConsents().get("x").getAsString());
    }

    @Test
    @Order(4)
    void acceptingWithoutBannerRecordsInitial() throws Exception {
        // The click is expected to hit the accept button and swap the screen for the title screen,
        // class_442.
        assertTrue(Game.type("click 213 130", "screen: class_442").contains("screen: class_442"));
        // The file still holds the x lines written in test 3, so the new record follows a newline;
        // with no banner id it is stored under initial.
        assertTrue(Files.readString(gameDir.resolve("config/rpsession-consents.txt")).contains("\ninitial="));
    }
}
