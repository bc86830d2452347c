// Stand-in for Fabric API's ScreenEvents: AFTER_INIT.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ScreenEvents {
    /**
     * Has no invoker, unlike Fabric's; callers walk listeners().
     */
    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(net.minecraft.class_310 client, net.minecraft.class_437 screen, int scaledWidth, int scaledHeight);
    }
}
