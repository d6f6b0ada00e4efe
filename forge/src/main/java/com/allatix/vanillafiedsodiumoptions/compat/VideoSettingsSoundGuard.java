/*
 * Stores a deadline 750 ms after beginTransition is called. isSuppressing compares the clock with
 * that deadline, and isSuppressingHoveredSlider also requires an open screen with a visible slider
 * under the cursor. The state is one shared static field, so each new call restarts the window.
 */
package com.allatix.vanillafiedsodiumoptions.compat;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

/**
 * Tracks a short window after a video-settings button is clicked, during which the pointer may
 * still rest inside a slider on the current screen.
 */
public final class VideoSettingsSoundGuard {
    private static final long SUPPRESSION_NANOS = 750_000_000L;

    private static long suppressUntil;

    private VideoSettingsSoundGuard() {
    }

    public static void beginTransition() {
        // For example, a call at 5,000,000,000 ns keeps suppression on until 5,750,000,000 ns.
        suppressUntil = System.nanoTime() + SUPPRESSION_NANOS;
    }

    public static boolean isSuppressing() {
        return System.nanoTime() < suppressUntil;
    }

    public static boolean isSuppressingHoveredSlider() {
        if (!isSuppressing()) {
            return false;
        }

        final Minecraft client = Minecraft.m_91087_();
        final Screen screen = client.f_91080_;
        if (screen == null) {
            return false;
        }

        final Window window = client.m_91268_();
        // Uses the same cursor conversion as FancyMenuCompat: the raw reading is multiplied by one
        // window size and divided by another.
        final double mouseX = client.f_91067_.m_91589_()
            * window.m_85445_() / window.m_85443_();
        final double mouseY = client.f_91067_.m_91594_()
            * window.m_85446_() / window.m_85444_();

        // Only the entries m_6702_ returns are tested, and the loop does not descend into them.
        // The first slider with f_93624_ set whose bounds contain the cursor returns true.
        for (final GuiEventListener child : screen.m_6702_()) {
            if (child instanceof AbstractSliderButton slider
                && slider.f_93624_
                && slider.m_5953_(mouseX, mouseY)) {
                return true;
            }
        }
        return false;
    }
}
