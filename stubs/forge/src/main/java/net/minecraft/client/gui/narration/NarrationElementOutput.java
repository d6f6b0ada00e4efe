// Stand-in for the game's NarrationMessageBuilder (Mojang name NarrationElementOutput).
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void m_169146_(String part, Component text);
}
