/*
 * Adds a check to the start of every widget's mouseClicked. A left click inside a tracked widget
 * whose f_93623_ and f_93624_ flags are both set starts VideoSettingsSoundGuard's window. The
 * injection never cancels, so the widget's own click handling always follows.
 */
package com.allatix.vanillafiedsodiumoptions.forge.mixin;

import com.allatix.vanillafiedsodiumoptions.compat.VideoSettingsSoundGuard;
import com.allatix.vanillafiedsodiumoptions.forge.compat.VideoSettingsButtonTracker;

import net.minecraft.client.gui.components.AbstractWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Starts the short video-settings transition window when a tracked video-settings button is
 * left-clicked.
 */
@Mixin(AbstractWidget.class)
public abstract class ClickableWidgetMixin {
    @Inject(method = "mouseClicked", at = @At("HEAD"))
    private void vanillafiedSodiumOptions$beginVideoSettingsTransition(
        final double mouseX,
        final double mouseY,
        final int button,
        final CallbackInfoReturnable<Boolean> callbackInfo
    ) {
        // The cast goes through Object because the mixin class is not a subtype of AbstractWidget
        // at compile time; at run time this is the widget.
        final AbstractWidget widget = (AbstractWidget) (Object) this;

        // Button 0 is the left mouse button. The tracker lookup comes last, so its set is
        // consulted only for clicks that already pass the other checks.
        if (button == 0
            && widget.f_93623_
            && widget.f_93624_
            && widget.m_5953_(mouseX, mouseY)
            && VideoSettingsButtonTracker.contains(widget)) {
            VideoSettingsSoundGuard.beginTransition();
        }
    }
}
