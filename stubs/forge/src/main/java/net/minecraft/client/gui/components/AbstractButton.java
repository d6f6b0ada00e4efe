// Stand-in for the game's PressableWidget (Mojang name AbstractButton).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void m_5691_();

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        this.m_5691_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (this.f_93623_ && this.f_93624_ && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            this.m_5691_();
            return true;
        }
        return false;
    }

    @Override
    protected void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // The game draws the button texture, but this stub fills a flat rectangle whose shade
        // marks active and hovered.
        context.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_,
                this.f_93623_ ? (this.f_93622_ ? 0xFFA0A0A0 : 0xFF6F6F6F) : 0xFF2F2F2F);
        Font font = Minecraft.m_91087_().f_91062_;
        context.m_280653_(font, m_6035_(), m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2,
                this.f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
