// Stand-in for Embeddium's PromptScreen: text over the previous screen with a close button and an
// action button. Closing marks the prompt as seen in Embeddium's options.
package org.embeddedt.embeddium.gui.screen;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class PromptScreen extends Screen {
    private final Screen prevScreen;
    private final List<FormattedText> text;
    private final Runnable action;

    public PromptScreen(Screen prevScreen, List<FormattedText> text, Runnable action) {
        super(Component.m_237119_());
        this.prevScreen = prevScreen;
        this.text = text;
        this.action = action;
    }

    @Override
    protected void m_7856_() {
        int x = this.f_96543_ / 2 - 160;
        int y = this.f_96544_ / 2 + 40;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> this.m_7379_()).m_252987_(x + 220, y, 100, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("sodium.prompt.donate"), button -> this.runAction()).m_252987_(x, y, 140, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        this.prevScreen.m_88315_(graphics, -1, -1, delta);
        int x = this.f_96543_ / 2 - 160;
        int y = this.f_96544_ / 2 - 60;
        graphics.m_280509_(x, y, x + 320, y + 130, 0xFF171717);
        for (FormattedText paragraph : this.text) {
            graphics.m_280430_(this.f_96547_, Component.m_237113_(paragraph.getString()), x + 5, y += 12, 0xFFFFFFFF);
        }
        super.m_88315_(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void m_7379_() {
        SodiumGameOptions options = SodiumClientMod.options();
        options.notifications.hasSeenDonationPrompt = true;
        try {
            SodiumGameOptions.writeToDisk(options);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        this.f_96541_.m_91152_(this.prevScreen);
    }

    private void runAction() {
        this.action.run();
        this.m_7379_();
    }
}
