// Stand-in for the game's TextRenderer (Mojang name Font): fixed-width glyphs.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import java.util.List;

import stubs.game.DrawLog;

public final class Font {
    public int m_92852_(FormattedText text) {
        return DrawLog.width(text.getString());
    }

    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        return DrawLog.wrap(text.getString(), width).stream().<FormattedCharSequence>map(line -> () -> line).toList();
    }
}
