// Stand-in for the game's Text (Mojang name Component).
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends FormattedText {
    ComponentContents m_214077_();

    /**
     * Reads only this component's own contents, while the game's getString also appends the text
     * of its siblings.
     */
    @Override
    default String getString() {
        return m_214077_().resolve();
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new TranslatableContents(key, new Object[0]));
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new LiteralContents(text));
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
