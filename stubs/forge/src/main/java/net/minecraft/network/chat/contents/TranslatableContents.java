// Stand-in for the game's TranslatableTextContent (Mojang name TranslatableContents): resolved through the
// en_us language files on the class path.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String m_237508_() {
        return key;
    }

    @Override
    public String resolve() {
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component text ? text.getString() : args[i];
        }
        return stubs.game.Language.format(key, resolved);
    }
}
