package com.belvotro.rpsessionmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;

/** Starts the game as its start does and reads what it prints; each test class has a JVM, as a game has. */
final class Game {
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    static {
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    /** What the start printed, up to the end of its banner check. */
    static String start(Path gameDir, String... options) throws Exception {
        int mark = mark();
        List<String> args = new ArrayList<>(List.of("--gameDir", gameDir.toString(), "--username", "Steve", "--accessToken", "token"));
        args.addAll(List.of(options));
        Main.start(args.toArray(String[]::new));
        return printedSince(mark, "Legal update check done");
    }

    static int mark() {
        return printed.size();
    }

    /** What the game printed since mark, once it holds expected or 10 s have passed. */
    static String printedSince(int mark, String expected) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 10_000; ; Thread.sleep(20)) {
            byte[] all = printed.toByteArray();
            String text = new String(all, mark, all.length - mark, StandardCharsets.UTF_8);
            if (text.contains(expected) || System.currentTimeMillis() > deadline) return text;
        }
    }

    /** Types a command and returns what the game printed from then on. */
    static String type(String line, String expected) throws Exception {
        int mark = mark();
        Main.type(line);
        return printedSince(mark, expected);
    }

    /** The chat commands sent to the server. */
    static List<String> commands(String printed) {
        return printed.lines().filter(line -> line.startsWith("command: /")).map(line -> line.substring(10)).toList();
    }
}
