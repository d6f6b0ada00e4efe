// Stand-in for the game's Drawable (Mojang name Renderable).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta);
}
