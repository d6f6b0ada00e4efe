// Stand-in for the game's TextRenderer (intermediary class_327): fixed-width glyphs.
package net.minecraft;

import java.util.List;

import stubs.game.DrawLog;

public final class class_327 {
    public int method_27525(class_5348 text) {
        return DrawLog.width(text.getString());
    }

    public List<class_5481> method_1728(class_5348 text, int width) {
        return DrawLog.wrap(text.getString(), width).stream().<class_5481>map(line -> () -> line).toList();
    }
}
