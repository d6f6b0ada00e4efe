/*
 * Picks the widget type from the option's control. A SliderControl or an Embeddium Extra extended
 * slider yields an EmbeddiumOptionSliderWidget, and anything else an EmbeddiumOptionButtonWidget,
 * all built at the given bounds. It also recognises the fullscreen resolution option by the key in
 * its name.
 */
package com.allatix.vanillafiedsodiumoptions.forge;

import com.allatix.vanillafiedsodiumoptions.forge.widget.EmbeddiumOptionButtonWidget;
import com.allatix.vanillafiedsodiumoptions.forge.widget.EmbeddiumOptionSliderWidget;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.contents.TranslatableContents;

/**
 * Creates vanilla-style widgets for Embeddium options: sliders for slider controls and buttons
 * for all other controls.
 */
public final class EmbeddiumLayoutManager {
    private EmbeddiumLayoutManager() {
    }

    /**
     * The raw casts drop the type argument T so the option and control can be passed to the slider
     * constructors; T is not checked here.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> AbstractWidget createWidget(
            final Option<T> option,
            final int x,
            final int y,
            final int width,
            final int height
    ) {
        final Control<T> control = option.getControl();
        if (control instanceof SliderControl) {
            return new EmbeddiumOptionSliderWidget((Option) option, (SliderControl) control, x, y, width, height);
        }

        // Checked after SliderControl, so a plain slider never goes through reflection. read
        // returns null for every other control class, which then falls through to the button.
        final ExtendedSliderControlCompat.Parameters extendedParameters =
            ExtendedSliderControlCompat.read(control);
        if (extendedParameters != null) {
            return new EmbeddiumOptionSliderWidget(
                (Option) option,
                extendedParameters.min(),
                extendedParameters.max(),
                extendedParameters.interval(),
                extendedParameters.formatter(),
                x,
                y,
                width,
                height
            );
        }

        // Any control that is neither kind of slider becomes a button, which receives the control
        // itself.
        return new EmbeddiumOptionButtonWidget<>(option, control, x, y, width, height);
    }

    public static boolean isFullscreenResolutionOption(final Option<?> option) {
        // Matches only names built from TranslatableContents whose m_237508_ value is exactly this
        // string; a name of any other contents type returns false.
        return option.getName().m_214077_() instanceof TranslatableContents contents
            && contents.m_237508_().equals("options.fullscreen.resolution");
    }
}
