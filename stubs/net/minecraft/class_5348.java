// Stand-in for Minecraft's StringVisitable: text that can be laid out.
package net.minecraft;

import java.util.List;

public interface class_5348 {
    /** Adds this text's characters to out, each with its style over the parent's. */
    void collect(class_2583 parent, List<class_5481.Glyph> out);
}
