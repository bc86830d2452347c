// Stand-in for Minecraft's DrawContext: a renderer is not rebuilt; this prints what a frame would draw.
package net.minecraft;

public class class_332 {
    public void method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        System.out.println("text " + x + " " + y + ": " + class_327.plain(text));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {}

    public void method_44380() {}

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d #%08X%n", x1, y1, x2, y2, color);
    }
}
