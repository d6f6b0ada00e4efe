// Stand-in for the game's SliderWidget (Mojang name AbstractSliderButton).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override
    protected void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        int x = m_252754_();
        int y = m_252907_();
        // The game draws slider textures, but this stub fills the track and an 8-pixel handle.
        context.m_280509_(x, y, x + f_93618_, y + f_93619_, this.f_93623_ ? 0xFF3F3F3F : 0xFF1F1F1F);
        int handle = x + (int) (this.f_93577_ * (f_93618_ - 8));
        context.m_280509_(handle, y, handle + 8, y + f_93619_, this.f_93622_ ? 0xFFFFFFFF : 0xFFA0A0A0);
        Font font = Minecraft.m_91087_().f_91062_;
        context.m_280653_(font, m_6035_(), x + f_93618_ / 2, y + (f_93619_ - 8) / 2,
                this.f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        this.setValueFromMouse(mouseX);
    }

    @Override
    protected void m_7212_(double mouseX, double mouseY, double deltaX, double deltaY) {
        this.setValueFromMouse(mouseX);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The game first needs Enter or Space to unlock arrow adjustment, but this stub moves on
        // any arrow press.
        if (keyCode == 263 || keyCode == 262) {
            float step = keyCode == 263 ? -1.0F : 1.0F;
            this.setValue(this.f_93577_ + step / (f_93618_ - 8));
            return true;
        }
        return false;
    }

    @Override
    protected void m_168797_(NarrationElementOutput builder) {
        this.m_168802_(builder);
    }

    private void setValueFromMouse(double mouseX) {
        this.setValue((mouseX - (m_252754_() + 4)) / (f_93618_ - 8));
    }

    private void setValue(double value) {
        double previous = this.f_93577_;
        this.f_93577_ = Mth.m_14008_(value, 0.0, 1.0);
        if (previous != this.f_93577_) {
            this.m_5697_();
        }
        this.m_5695_();
    }
}
