/*
 * Shows an integer Option backed by a SliderControl as an AbstractSliderButton. The second
 * constructor reads min, max, interval and formatter through SliderControlAccessor. The main
 * constructor keeps a 0..1 position, from normalize(), in f_93577_. m_5697_ snaps that position to
 * the interval grid and writes the option, and m_7933_ steps the value by one interval on arrow
 * keys. Each draw compares the option against displayedValue and displayedAvailability and resyncs
 * the position, f_93623_ and the label when either one changed.
 */
package com.allatix.vanillafiedsodiumoptions.forge.widget;

import com.allatix.vanillafiedsodiumoptions.forge.mixin.SliderControlAccessor;
import com.allatix.vanillafiedsodiumoptions.widget.OptionViewport;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

public final class EmbeddiumOptionSliderWidget extends AbstractSliderButton {

    private final Option<Integer> option;
    private final int min;
    private final int max;
    private final int interval;
    private final ControlValueFormatter formatter;
    /**
     * Last value and availability that were synced into the widget; m_87963_ uses them only to
     * detect changes made outside this slider.
     */
    private int displayedValue;
    private boolean displayedAvailability;

    public EmbeddiumOptionSliderWidget(Option<Integer> option, SliderControl control, int x, int y, int width, int height) {
        this(option, ((SliderControlAccessor) control).vanillafiedSodiumOptions$getMin(),
                ((SliderControlAccessor) control).vanillafiedSodiumOptions$getMax(), ((SliderControlAccessor) control).vanillafiedSodiumOptions$getInterval(),
                ((SliderControlAccessor) control).vanillafiedSodiumOptions$getFormatter(), x, y, width, height);
    }

    public EmbeddiumOptionSliderWidget(
            Option<Integer> option,
            int min,
            int max,
            int interval,
            ControlValueFormatter formatter,
            int x,
            int y,
            int width,
            int height) {
        super(x, y, width, height, Component.m_237119_(), normalize(option.getValue(), min, max));
        this.option = option;
        this.min = min;
        this.max = max;
        this.interval = interval;
        this.formatter = formatter;
        this.f_93623_ = option.isAvailable();
        this.displayedValue = option.getValue();
        this.displayedAvailability = this.f_93623_;
        // The label passed to super is empty, so it is filled here from the option's current
        // value.
        this.m_5695_();
    }

    @Override
    protected void m_5695_() {
        // Formats the stored option value, not the slider position, so the label shows snapped
        // values.
        Component value = formatter.format(option.getValue());
        m_93666_(Component.m_237110_("options.generic_value", option.getName(), value));
    }

    @Override
    protected void m_5697_() {
        // raw is the position f_93577_ passed to m_14139_ together with min and max.
        double raw = Mth.m_14139_(f_93577_, min, max);
        // Snap to the nearest step of the interval
        int snapped = min + interval * (int) Math.round((raw - min) / interval);
        // The grid can overshoot max when max - min is not a multiple of interval. For example,
        // min 0, max 10, interval 4 and raw 10 give round(2.5) = 3, which is 12 and is clamped
        // back to 10.
        snapped = Mth.m_14045_(snapped, min, max);
        // A drag that stays on the same step does not call setValue again.
        if (snapped != option.getValue()) {
            option.setValue(snapped);
        }
        // Writes the snapped position back, so the knob jumps to the grid instead of following the
        // pointer exactly.
        f_93577_ = normalize(snapped, min, max);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys are only handled when m_93696_() and f_93623_ are both true; otherwise false is
        // returned without asking super.
        if (m_93696_() && f_93623_) {
            int value = option.getValue();
            // Left steps down and right up by one interval, clamped to min..max. Other keys go
            // to super.
            if (keyCode == GLFW.GLFW_KEY_LEFT) {
                value -= interval;
            } else if (keyCode == GLFW.GLFW_KEY_RIGHT) {
                value += interval;
            } else {
                return super.m_7933_(keyCode, scanCode, modifiers);
            }
            value = Mth.m_14045_(value, min, max);
            if (value != option.getValue()) {
                option.setValue(value);
            }
            // The position and label are refreshed even at a limit where the value did not change.
            this.f_93577_ = normalize(value, min, max);
            m_5695_();
            return true;
        }
        return false;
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
        boolean available = option.isAvailable();
        int value = option.getValue();
        // Resync when the option was changed elsewhere
        if (value != displayedValue || available != displayedAvailability) {
            displayedValue = value;
            displayedAvailability = available;
            this.f_93623_ = available;
            this.f_93577_ = normalize(value, min, max);
            m_5695_();
        }
        // Clamped on every draw before super uses it, whatever last wrote f_93577_.
        this.f_93577_ = Mth.m_14008_(this.f_93577_, 0.0, 1.0);
        super.m_87963_(context, mouseX, mouseY, delta);
        context.m_280618_();
    }

    private static double normalize(int value, int min, int max) {
        // min == max returns 0 to avoid dividing by zero. For example, min 2 and max 12 put 7 at
        // 0.5, and 20 gives 1.8, which is clamped to 1.
        return max == min ? 0.0 : Mth.m_14008_((double) (value - min) / (max - min), 0.0, 1.0);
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
        // Drags are refused while the pointer is outside the band.
        return OptionViewport.contains(mouseY) && super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }
}
