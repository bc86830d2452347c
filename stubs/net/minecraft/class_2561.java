// Stand-in for Minecraft's Text: the factories the mod uses.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) { return new class_5250(text, false); }

    static class_5250 method_43471(String key) { return new class_5250(key, true); }

    static class_5250 method_43473() { return new class_5250("", false); }
}
