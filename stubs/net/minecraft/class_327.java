// Stand-in for Minecraft's TextRenderer: a font of 6 pixels a character that wraps at spaces.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481.Glyph> glyphs = new ArrayList<>();
        text.collect(class_2583.EMPTY, glyphs);
        List<class_5481> lines = new ArrayList<>();
        int start = 0;
        while (start < glyphs.size()) {
            int end = Math.min(glyphs.size(), start + Math.max(1, width / 6));
            // Breaks at the last space that fits; a word longer than the line is cut.
            if (end < glyphs.size()) {
                int space = end;
                while (space > start && glyphs.get(space).codePoint() != ' ') space--;
                if (space > start) end = space;
            }
            lines.add(class_5481.of(glyphs.subList(start, end)));
            start = end;
            while (start < glyphs.size() && glyphs.get(start).codePoint() == ' ') start++;
        }
        return lines;
    }

    public int method_30880(class_5481 text) { return plain(text).length() * 6; }

    static String plain(class_5481 text) {
        StringBuilder builder = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return builder.toString();
    }
}
