/*
 * Runs only when a mod with the id "fancymenu" is loaded. It converts the cursor reading into the
 * coordinates the widget's bounds check takes, and if the widget reports that point as over it,
 * calls FancyMenu's two hover setters on it through reflection. The reflective handles live in a
 * nested record that is built on its first use, so FancyMenu's methods are looked up only once
 * that mod is known to be present.
 */
package com.allatix.vanillafiedsodiumoptions.compat;

import com.mojang.blaze3d.platform.Window;
import com.allatix.vanillafiedsodiumoptions.platform.PlatformServices;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;

/**
 * When FancyMenu is loaded, marks a widget as hovered in FancyMenu's own hover state if the
 * pointer already rests over it, so the widget does not start from a neutral state.
 */
public final class FancyMenuCompat {
    private FancyMenuCompat() {
    }

    public static void synchronizeInitialHover(final AbstractWidget widget) {
        // Returning here also keeps Access uninitialised, since its static field is created only
        // when Access is first used.
        if (!PlatformServices.hooks().isModLoaded("fancymenu")) {
            return;
        }

        final Minecraft client = Minecraft.m_91087_();
        final Window window = client.m_91268_();
        // Multiplies the raw cursor value by one window size and divides by another, e.g. 800 ×
        // 427 / 854 = 400.
        final double mouseX = client.f_91067_.m_91589_()
            * window.m_85445_() / window.m_85443_();
        final double mouseY = client.f_91067_.m_91594_()
            * window.m_85446_() / window.m_85444_();

        if (widget.m_5953_(mouseX, mouseY)) {
            Access.INSTANCE.setHovered(widget);
        }
    }

    private record Access(Method setLastHoverState, Method setLastHoverOrFocusState) {
        /**
         * If create throws, the static initializer fails and the JVM wraps the exception in
         * ExceptionInInitializerError.
         */
        private static final Access INSTANCE = create();

        private static Access create() {
            try {
                return new Access(
                    AbstractWidget.class.getMethod("setLastHoverStateFancyMenu", boolean.class),
                    AbstractWidget.class.getMethod("setLastHoverOrFocusStateFancyMenu", boolean.class)
                );
            } catch (final NoSuchMethodException exception) {
                throw new IllegalStateException("FancyMenu's widget hover API is unavailable", exception);
            }
        }

        private void setHovered(final AbstractWidget widget) {
            try {
                // Both setters receive true, the first one before the second.
                this.setLastHoverState.invoke(widget, true);
                this.setLastHoverOrFocusState.invoke(widget, true);
            } catch (final ReflectiveOperationException exception) {
                throw new IllegalStateException("Unable to initialize FancyMenu widget hover state", exception);
            }
        }
    }
}
