/*
 * Hides most widgets of the Embeddium video options screen from FancyMenu's widget discovery by
 * cancelling visitWidget at its head. Other screens, and objects that are not AbstractWidget, pass
 * through untouched.
 */
package com.allatix.vanillafiedsodiumoptions.forge.mixin;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.embeddedt.embeddium.gui.EmbeddiumVideoOptionsScreen;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "de.keksuccino.fancymenu.customization.widget.ScreenWidgetDiscoverer",
        remap = false)
public abstract class FancyMenuWidgetDiscoveryMixin {
    @Inject(method = "visitWidget", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void vanillafiedSodiumOptions$filterEditorWidgets(Object widget,
                                                                    List<Long> alreadyVisited,
                                                                    List<?> widgetList,
                                                                    Screen screen,
                                                                    CallbackInfo ci) {
        // For that screen, only a widget whose message is a translatable text with key gui.done
        // stays discoverable. Plain-text messages such as the "x" hide button, and every other
        // key, are skipped, which is how the option widgets rebuilt by the screen mixin stay out
        // of the editor.
        if (!(screen instanceof EmbeddiumVideoOptionsScreen)) return;
        if (!(widget instanceof AbstractWidget abstractWidget)) return;
        Component message = abstractWidget.m_6035_();
        if (!(message.m_214077_() instanceof TranslatableContents contents)
                || !contents.m_237508_().equals("gui.done")) {
            ci.cancel();
        }
    }
}
