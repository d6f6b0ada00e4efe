/*
 * Button that honours the OptionViewport band. It skips drawing when its bounds lie outside the
 * band, and it brackets super's drawing between m_280588_ and m_280618_ on the GuiGraphics, using
 * the band's edges. Hover, click and release report nothing for pointers outside the band.
 */
package com.allatix.vanillafiedsodiumoptions.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public final class ViewportButtonWidget extends Button {
    public ViewportButtonWidget(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, Button.f_252438_);
    }

    @Override
    public void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        if (!OptionViewport.intersects(this.m_252907_(), this.m_93694_())) {
            this.f_93622_ = false;
            return;
        }
        context.m_280588_(0, OptionViewport.TOP, context.m_280182_(), OptionViewport.bottom());
        // A partly visible button still draws, but a pointer above or below the band clears
        // f_93622_ before super draws.
        if (!OptionViewport.contains(mouseY)) {
            this.f_93622_ = false;
        }
        super.m_87963_(context, mouseX, mouseY, delta);
        context.m_280618_();
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return OptionViewport.intersects(this.m_252907_(), this.m_93694_())
                && OptionViewport.contains(mouseY)
                && super.m_5953_(mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Clicks and releases test only mouseY, while m_5953_ also requires the bounds to
        // intersect the band.
        return OptionViewport.contains(mouseY) && super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return OptionViewport.contains(mouseY) && super.m_6348_(mouseX, mouseY, button);
    }
}
