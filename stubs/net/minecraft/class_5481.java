// Stand-in for Minecraft's OrderedText: laid-out characters with their styles.
package net.minecraft;

import java.util.List;

@FunctionalInterface
public interface class_5481 {
    boolean accept(class_5224 visitor);

    /** One laid-out character. */
    record Glyph(class_2583 style, int codePoint) {}

    static class_5481 of(List<Glyph> glyphs) {
        return visitor -> {
            for (int i = 0; i < glyphs.size(); i++) {
                if (!visitor.accept(i, glyphs.get(i).style(), glyphs.get(i).codePoint())) return false;
            }
            return true;
        };
    }
}
