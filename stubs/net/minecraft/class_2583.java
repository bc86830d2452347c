// Stand-in for Minecraft's Style: only the click event, which the mod reads back, else the parent's.
package net.minecraft;

public record class_2583(class_2558 clickEvent) {
    public static final class_2583 EMPTY = new class_2583(null);

    public class_2583 method_36139(int rgb) { return this; }

    public class_2583 method_30938(Boolean underline) { return this; }

    public class_2583 method_10958(class_2558 clickEvent) { return new class_2583(clickEvent); }

    public class_2558 method_10970() { return clickEvent; }

    class_2583 withParent(class_2583 parent) { return clickEvent != null ? this : parent; }
}
