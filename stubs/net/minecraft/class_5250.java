// Stand-in for Minecraft's MutableText: content, style and appended texts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private class_2583 style = class_2583.EMPTY;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    /**
     * Ignores the formatting and returns this unchanged in this stub, unlike Minecraft, whose
     * formatted applies it to the text's style.
     */
    public class_5250 method_27692(class_124 formatting) { return this; }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

    @Override
    public void collect(class_2583 parent, List<class_5481.Glyph> out) {
        class_2583 own = style.withParent(parent);
        // Translated at layout, in the client's language, as in the game.
        String text = translatable ? class_310.method_1551().method_1526().translate(content) : content;
        text.codePoints().forEach(codePoint -> out.add(new class_5481.Glyph(own, codePoint)));
        siblings.forEach(sibling -> sibling.collect(own, out));
    }
}
