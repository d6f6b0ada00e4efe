/*
 * Slider that picks a fullscreen video mode for the window's monitor. Position 0 means the current
 * mode and position n maps to monitor.m_84944_(n - 1). Dragging and arrow keys only change
 * pendingSelection and the label. applyChanges() later passes selectedVideoMode() to the window
 * and records it as appliedSelection. clampGuiScale() uses the applied mode to lower the guiScale
 * option when the value is larger than that mode fits. With no monitor, or a maximumSelection of
 * 0, the slider stays at 0 and f_93623_ is false when drawn.
 */
package com.allatix.vanillafiedsodiumoptions.widget;

import com.mojang.blaze3d.platform.Monitor;
import com.mojang.blaze3d.platform.VideoMode;
import com.mojang.blaze3d.platform.Window;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

public final class FullscreenResolutionSliderWidget extends AbstractSliderButton {
    private static final String OPTION_KEY = "options.fullscreen.resolution";
    private static final String UNAVAILABLE_KEY = "sodium_unified_video_settings.fullscreen_resolution.unavailable";

    private final Window window;
    private final Monitor monitor;
    /**
     * Highest selectable position, taken from monitor.m_84953_(); it is 0 without a monitor.
     */
    private final int maximumSelection;
    // Selection 0 is the current mode, n is the monitor's mode n - 1
    private int appliedSelection;
    private int pendingSelection;

    public FullscreenResolutionSliderWidget(Window window, int x, int y, int width, int height) {
        // Uses window.m_85436_() for the pending selection too, so pending and applied selections
        // start out equal.
        this(window, x, y, width, height, window.m_85436_());
    }

    public FullscreenResolutionSliderWidget(Window window, int x, int y, int width, int height, Optional<VideoMode> selectedMode) {
        super(x, y, width, height, Component.m_237119_(), 0);
        this.window = window;
        this.monitor = window.m_85450_();
        this.maximumSelection = this.monitor == null ? 0 : this.monitor.m_84953_();
        // appliedSelection comes from the window, while pendingSelection comes from the argument,
        // so a caller can open the slider with a change already pending.
        this.appliedSelection = this.findSelection(window.m_85436_());
        this.pendingSelection = this.findSelection(selectedMode);
        this.f_93577_ = normalize(this.pendingSelection, this.maximumSelection);
        this.m_5695_();
    }

    @Override
    protected void m_5695_() {
        this.m_93666_(Component.m_237110_("options.generic_value",
                Component.m_237115_(OPTION_KEY), this.selectedValueText()));
    }

    @Override
    protected void m_5697_() {
        // resolveIndex rounds to the nearest position. For example, with maximumSelection 8, a
        // position of 0.55 gives 4.4, which rounds to 4.
        this.setPendingSelection(this.resolveIndex(this.f_93577_));
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!this.m_93696_() || !this.f_93623_) {
            return false;
        }
        // With nothing to choose from, every key goes to super.
        if (this.monitor == null || this.maximumSelection == 0) {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        int selection = this.pendingSelection;
        if (keyCode == GLFW.GLFW_KEY_LEFT) {
            // The arrow keys stop at both ends and do not wrap.
            selection = Math.max(0, selection - 1);
        } else if (keyCode == GLFW.GLFW_KEY_RIGHT) {
            selection = Math.min(this.maximumSelection, selection + 1);
        } else {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        this.setPendingSelection(selection);
        return true;
    }

    @Override
    public void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        if (!OptionViewport.intersects(this.m_252907_(), this.m_93694_())) {
            this.f_93622_ = false;
            return;
        }
        context.m_280588_(0, OptionViewport.TOP, context.m_280182_(), OptionViewport.bottom());
        if (!OptionViewport.contains(mouseY)) {
            this.f_93622_ = false;
        }
        // f_93623_ is recomputed and the position re-normalized from pendingSelection on every
        // draw. A drag that left the knob between steps is therefore drawn at its step.
        this.f_93623_ = this.monitor != null && this.maximumSelection > 0;
        this.f_93577_ = normalize(this.pendingSelection, this.maximumSelection);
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
        return OptionViewport.contains(mouseY) && super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return OptionViewport.contains(mouseY) && super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return OptionViewport.contains(mouseY) && super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public void m_168797_(NarrationElementOutput builder) {
        this.m_168802_(builder);
    }

    private int findSelection(Optional<VideoMode> selectedMode) {
        // An empty Optional, a missing monitor or a negative index from m_84946_ all map to 0, the
        // current-mode position.
        if (this.monitor == null || selectedMode.isEmpty()) {
            return 0;
        }
        int modeIndex = this.monitor.m_84946_(selectedMode.get());
        return modeIndex < 0 ? 0 : modeIndex + 1;
    }

    private void setPendingSelection(int selection) {
        if (this.monitor == null || this.maximumSelection == 0) {
            return;
        }
        int clampedSelection = Mth.m_14045_(selection, 0, this.maximumSelection);
        // An unchanged selection returns early, so the label is not rebuilt.
        if (clampedSelection == this.pendingSelection) {
            return;
        }
        this.pendingSelection = clampedSelection;
        this.f_93577_ = normalize(clampedSelection, this.maximumSelection);
        this.m_5695_();
    }

    public void applyChanges() {
        // Does nothing without a monitor or when nothing changed. A pending 0 passes
        // Optional.empty() to m_85405_. appliedSelection is updated only after both window calls.
        if (this.monitor == null || this.pendingSelection == this.appliedSelection) {
            return;
        }
        this.window.m_85405_(this.selectedVideoMode());
        this.window.m_85437_();
        this.appliedSelection = this.pendingSelection;
        this.m_5695_();
    }

    /**
     * Returns true only when it lowered guiScale. It returns false without a monitor, when
     * window.m_85440_() is false, or when guiScale is 0.
     */
    public boolean clampGuiScale() {
        if (this.monitor == null || !this.window.m_85440_()) {
            return false;
        }

        Options options = Minecraft.m_91087_().f_91066_;
        int guiScale = options.m_231928_().m_231551_();
        if (guiScale == 0) {
            return false;
        }

        // Applied position 0 uses monitor.m_84950_() instead of a list entry, matching the meaning
        // of position 0.
        VideoMode videoMode = this.appliedSelection == 0
                ? this.monitor.m_84950_()
                : this.monitor.m_84944_(this.appliedSelection - 1);
        int maximumGuiScale = maximumGuiScale(videoMode, options.m_231819_().m_231551_());
        if (guiScale <= maximumGuiScale) {
            return false;
        }

        options.m_231928_().m_231514_(maximumGuiScale);
        return true;
    }

    private static int maximumGuiScale(VideoMode videoMode, boolean forceUnicodeFont) {
        int scale = 1;
        // Raises the scale while one more step still leaves at least 320 by 240. For example,
        // 1920x1080 stops at 4 (5 would give 216 rows), and 1366x768 stops at 3 (4 would give 192
        // rows).
        while (scale < videoMode.m_85332_() && scale < videoMode.m_85335_()
                && videoMode.m_85332_() / (scale + 1) >= 320 && videoMode.m_85335_() / (scale + 1) >= 240) {
            scale++;
        }
        // The unicode font needs an even scale
        if (forceUnicodeFont && scale % 2 != 0) {
            scale++;
        }
        return scale;
    }

    private Component selectedValueText() {
        if (this.monitor == null) {
            return Component.m_237115_(UNAVAILABLE_KEY);
        }
        if (this.pendingSelection == 0) {
            return Component.m_237115_("options.fullscreen.current");
        }
        VideoMode videoMode = this.monitor.m_84944_(this.pendingSelection - 1);
        // Produces text such as "1920x1080 @ 60 Hz" from the pending mode.
        return Component.m_237113_("%dx%d @ %d Hz".formatted(videoMode.m_85332_(), videoMode.m_85335_(), videoMode.m_85341_()));
    }

    private int resolveIndex(double sliderValue) {
        if (this.monitor == null || this.maximumSelection == 0) {
            return 0;
        }
        return Mth.m_14045_((int) Math.round(sliderValue * this.maximumSelection), 0, this.maximumSelection);
    }

    private static double normalize(int selection, int maximumSelection) {
        // Guards the division. For example, selection 3 of 6 gives 0.5, and out-of-range
        // selections are clamped first.
        if (maximumSelection <= 0) {
            return 0;
        }
        return (double) Mth.m_14045_(selection, 0, maximumSelection) / maximumSelection;
    }

    /**
     * Reports the pending choice, not the applied one; it is empty for position 0 or when there is
     * no monitor.
     */
    public Optional<VideoMode> selectedVideoMode() {
        if (this.monitor == null || this.pendingSelection == 0) {
            return Optional.empty();
        }
        return Optional.of(this.monitor.m_84944_(this.pendingSelection - 1));
    }
}
