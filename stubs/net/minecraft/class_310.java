// Stand-in for Minecraft's MinecraftClient: its thread, session, language and screens.
package net.minecraft;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 implements Executor {
    private static class_310 instance;

    /** Null until the player joins a world. */
    public class_746 field_1724;
    public final File field_1697;
    /** The open screen. */
    public class_437 field_1755;
    private final class_320 session;
    private final class_1076 languageManager;
    private final int width;
    private final int height;
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

    /**
     * Any code may build a client here, and the last one built becomes what method_1551 returns;
     * Minecraft builds a single client itself.
     */
    public class_310(File runDirectory, class_320 session, class_1076 languageManager, int width, int height) {
        this.field_1697 = runDirectory;
        this.session = session;
        this.languageManager = languageManager;
        this.width = width;
        this.height = height;
        instance = this;
        // The client thread runs queued tasks in order.
        Thread thread = new Thread(() -> {
            while (true) {
                try {
                    tasks.take().run();
                } catch (InterruptedException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, "Render thread");
        thread.setDaemon(true);
        thread.start();
    }

    public static class_310 method_1551() { return instance; }

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public class_320 method_1548() { return session; }

    public class_1076 method_1526() { return languageManager; }

    /** A sign-in service is not rebuilt: this one prints each join and refuses a blank token. */
    public MinecraftSessionService method_1495() {
        return (profileId, authenticationToken, serverId) -> {
            if (authenticationToken == null || authenticationToken.isBlank()) throw new AuthenticationException("Invalid token");
            System.out.println("session join: " + session.method_1676() + " " + serverId);
        };
    }

    /**
     * Minecraft calls removed() on the screen being replaced; this stub does not.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // A null screen leaves none open here, unlike Minecraft, which opens the title screen when
        // no world is loaded.
        if (screen == null) return;
        System.out.println("screen: " + screen.getClass().getSimpleName());
        screen.method_25423(this, width, height);
        ScreenEvents.AFTER_INIT.listeners().forEach(listener -> listener.afterInit(this, screen, width, height));
    }
}
