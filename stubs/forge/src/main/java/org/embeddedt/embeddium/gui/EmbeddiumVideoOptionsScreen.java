// Stand-in for Embeddium's EmbeddiumVideoOptionsScreen: page tabs and a list of option names for
// Embeddium's pages, a donation prompt on first open until it is closed once, and applyChanges
// that commits every changed option to its storage.
package org.embeddedt.embeddium.gui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.SodiumGameOptionPages;
import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.embeddedt.embeddium.gui.screen.PromptScreen;

public class EmbeddiumVideoOptionsScreen extends Screen {
    private final Screen prevScreen;
    private final List<OptionPage> pages = new ArrayList<>();
    private OptionPage currentPage;
    private boolean promptShown;

    public EmbeddiumVideoOptionsScreen(Screen prevScreen) {
        super(Component.m_237113_("Embeddium Options"));
        this.prevScreen = prevScreen;
        this.pages.add(SodiumGameOptionPages.general());
        this.pages.add(SodiumGameOptionPages.quality());
        this.pages.add(SodiumGameOptionPages.performance());
        this.pages.add(SodiumGameOptionPages.advanced());
        this.currentPage = this.pages.get(0);
    }

    @Override
    protected void m_7856_() {
        int x = 6;
        for (OptionPage page : this.pages) {
            int width = 12 + this.f_96547_.m_92852_(page.getName());
            this.m_142416_(Button.m_253074_(page.getName(), button -> {
                this.currentPage = page;
                this.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
            }).m_252987_(x, 6, width, 18).m_253136_());
            x += width + 6;
        }
        int y = 28;
        for (OptionGroup group : this.currentPage.getGroups()) {
            for (Option<?> option : group.getOptions()) {
                // Each option row is a plain button whose click does nothing, whereas Embeddium
                // gives each option a control that edits its value.
                this.m_142416_(Button.m_253074_(option.getName(), button -> {
                }).m_252987_(6, y, 200, 18).m_253136_());
                y += 18;
            }
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ - 73, this.f_96544_ - 26, 65, 20).m_253136_());
        if (!this.promptShown && !SodiumClientMod.options().notifications.hasSeenDonationPrompt) {
            this.promptShown = true;
            this.f_96541_.execute(() -> this.f_96541_.m_91152_(new PromptScreen(this, List.of(
                    Component.m_237115_("sodium.prompt.donation.1"), Component.m_237115_("sodium.prompt.donation.2")),
                    () -> Util.m_137581_().m_137646_("https://caffeinemc.net/donate"))));
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(this.prevScreen);
    }

    private void applyChanges() {
        Set<OptionStorage<?>> dirtyStorages = new HashSet<>();
        for (OptionPage page : this.pages) {
            for (OptionGroup group : page.getGroups()) {
                for (Option<?> option : group.getOptions()) {
                    if (option.hasChanged()) {
                        option.applyChanges();
                        dirtyStorages.add(option.getStorage());
                    }
                }
            }
        }
        dirtyStorages.forEach(OptionStorage::save);
    }
}
