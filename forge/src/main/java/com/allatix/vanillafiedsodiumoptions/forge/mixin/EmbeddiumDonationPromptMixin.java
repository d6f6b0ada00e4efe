/*
 * Takes over Embeddium's donation prompt. After its init, two real buttons are added, and its
 * render is replaced by one that draws the previous screen, a dimmed overlay and a centred dialog
 * box with wrapped text, then places the buttons along the dialog's bottom edge. Wrapped lines are
 * cached together with the width they were wrapped to and rebuilt only when that width changes.
 * The buttons are created at the origin and moved on every frame, so they appear in place only
 * once render has run after init.
 */
package com.allatix.vanillafiedsodiumoptions.forge.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.embeddedt.embeddium.gui.screen.PromptScreen;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces Embeddium's plain-text donation prompt with Minecraft's dialog background and real
 * buttons.
 */
@Mixin(value = PromptScreen.class, remap = false)
public abstract class EmbeddiumDonationPromptMixin extends Screen {
    @Shadow
    @Final
    private Screen prevScreen;

    @Shadow
    @Final
    private List<FormattedText> text;

    @Unique
    private Button vanillafiedSodiumOptions$closeButton;

    @Unique
    private Button vanillafiedSodiumOptions$donationButton;

    @Unique
    private List<FormattedCharSequence> vanillafiedSodiumOptions$wrappedText = List.of();

    /**
     * -1 never equals a computed text width, so the first render always wraps the text.
     */
    @Unique
    private int vanillafiedSodiumOptions$wrappedWidth = -1;

    /**
     * Needed because the class extends Screen, whose constructor takes a title.
     */
    protected EmbeddiumDonationPromptMixin() {
        super(Component.m_237119_());
    }

    @Invoker("runAction")
    protected abstract void vanillafiedSodiumOptions$runAction();

    @Inject(method = "init", at = @At("TAIL"), remap = true)
    private void vanillafiedSodiumOptions$createVanillaButtons(final CallbackInfo callbackInfo) {
        // m_169413_ runs before the two buttons are added to this screen.
        this.m_169413_();
        // Close is 100 by 20 and its action calls m_7379_. The donation button is 140 by 20 and
        // calls Embeddium's runAction through the invoker. Both start at 0,0.
        this.vanillafiedSodiumOptions$closeButton = this.m_142416_(
            Button.m_253074_(
                Component.m_237115_("sodium_unified_video_settings.donation.close"),
                button -> this.m_7379_()
            ).m_252987_(0, 0, 100, 20).m_253136_()
        );
        this.vanillafiedSodiumOptions$donationButton = this.m_142416_(
            Button.m_253074_(
                Component.m_237115_("sodium_unified_video_settings.donation.open"),
                button -> this.vanillafiedSodiumOptions$runAction()
            ).m_252987_(0, 0, 140, 20).m_253136_()
        );
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true, remap = true)
    private void vanillafiedSodiumOptions$renderVanillaPrompt(
        final GuiGraphics context,
        final int mouseX,
        final int mouseY,
        final float delta,
        final CallbackInfo callbackInfo
    ) {
        // The screen underneath is drawn first, with the pointer given as -1,-1, above and left of
        // the origin, rather than the real position.
        this.prevScreen.m_88315_(context, -1, -1, delta);

        // For example, a 300-wide screen gives a 280-wide dialog and 256 px of text; screens wider
        // than 380 are capped at 360.
        final int width = Math.min(360, this.f_96543_ - 20);
        final Font textRenderer = this.f_96547_;
        final int textWidth = width - 24;
        if (textWidth != this.vanillafiedSodiumOptions$wrappedWidth) {
            this.vanillafiedSodiumOptions$wrappedWidth = textWidth;
            final List<FormattedCharSequence> wrappedText = new ArrayList<>();
            for (final FormattedText paragraph : this.text) {
                wrappedText.addAll(textRenderer.m_92923_(paragraph, textWidth));
                // A blank line follows each paragraph and the last one is removed below, so two
                // paragraphs of 3 and 2 lines give 6 lines.
                wrappedText.add(FormattedCharSequence.f_13691_);
            }
            if (!wrappedText.isEmpty()) {
                wrappedText.remove(wrappedText.size() - 1);
            }
            this.vanillafiedSodiumOptions$wrappedText = List.copyOf(wrappedText);
        }
        // With 6 lines the height is 58 + 60 = 118. With 3 lines, 88 is raised to the 96 minimum.
        // The screen height minus 20 caps both.
        final int height = Math.min(
            this.f_96544_ - 20,
            Math.max(96, 58 + this.vanillafiedSodiumOptions$wrappedText.size() * 10)
        );
        final int left = (this.f_96543_ - width) / 2;
        final int top = (this.f_96544_ - height) / 2;

        context.m_280168_().m_85836_();
        // Everything up to the matching pop at the end is moved forward by 1000 on z, so it draws
        // over the previous screen.
        context.m_280168_().m_252880_(0.0f, 0.0f, 1000.0f);
        context.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x70000000);
        context.m_280509_(left, top, left + width, top + height, 0xFF000000);
        // The 0.25 setting applies only to the tiled texture inside the 1-px black border, and is
        // set back to 1.0 right after so later drawing does not keep it.
        context.m_280246_(0.25f, 0.25f, 0.25f, 1.0f);
        context.m_280163_(Screen.f_279548_, left + 1, top + 1, 0.0f, 0.0f, width - 2, height - 2, 32, 32);
        context.m_280246_(1.0f, 1.0f, 1.0f, 1.0f);

        int y = top + 12;
        // Text stops 38 px above the bottom, clear of the 20-px buttons that sit 28 px above it. A
        // line is drawn only if its 9-px height ends within that limit, and lines are 10 px apart.
        final int maxTextY = top + height - 38;
        for (final FormattedCharSequence line : this.vanillafiedSodiumOptions$wrappedText) {
            if (y + 9 > maxTextY) {
                break;
            }
            context.m_280648_(textRenderer, line, left + 12, y, 0xFFFFFFFF);
            y += 10;
        }

        // Close sits 112 px in from the right edge, its 100 width plus 12. The donation button
        // sits 12 px from the left, on the same row.
        this.vanillafiedSodiumOptions$closeButton.m_252865_(left + width - 112);
        this.vanillafiedSodiumOptions$closeButton.m_253211_(top + height - 28);
        this.vanillafiedSodiumOptions$donationButton.m_252865_(left + 12);
        this.vanillafiedSodiumOptions$donationButton.m_253211_(top + height - 28);

        // Screen's render runs inside the translated pose. Cancelling afterwards stops Embeddium's
        // own render body from running.
        super.m_88315_(context, mouseX, mouseY, delta);
        context.m_280168_().m_85849_();
        callbackInfo.cancel();
    }
}
