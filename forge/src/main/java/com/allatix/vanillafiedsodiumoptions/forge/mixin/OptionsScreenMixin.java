/*
 * Tags the button the options screen creates for the translatable key options.video by passing it
 * to VideoSettingsButtonTracker once createButton returns.
 */
package com.allatix.vanillafiedsodiumoptions.forge.mixin;

import com.allatix.vanillafiedsodiumoptions.forge.compat.VideoSettingsButtonTracker;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(OptionsScreen.class)
public abstract class OptionsScreenMixin {
    @Inject(method = "createButton", at = @At("RETURN"))
    private void vanillafiedSodiumOptions$identifyVideoButton(Component message, Supplier<Screen> screenSupplier, CallbackInfoReturnable<Button> cir) {
        // Matches on the translation key rather than the displayed text, so the check does not
        // depend on the active language; messages that are not translatable are ignored.
        if (message.m_214077_() instanceof TranslatableContents contents
                && contents.m_237508_().equals("options.video")) {
            VideoSettingsButtonTracker.mark(cir.getReturnValue());
        }
    }
}
