/*
 * Shows an Option and its Control as a single labelled AbstractButton, for tick box and cycling
 * controls. message() builds the label from the option name and its current value. m_87963_
 * rebuilds that label and resets f_93623_ from option.isAvailable() on every call, so changes made
 * elsewhere show on the next draw. m_5691_ flips a tick box value, or steps a cycling control
 * through the values read via CyclingControlAccessor. The viewport checks in m_87963_ and the
 * mouse overrides ignore pointers outside the band between OptionViewport.TOP and
 * OptionViewport.bottom().
 */
package com.allatix.vanillafiedsodiumoptions.forge.widget;

import com.allatix.vanillafiedsodiumoptions.forge.mixin.CyclingControlAccessor;
import com.allatix.vanillafiedsodiumoptions.widget.OptionViewport;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;
import me.jellysquid.mods.sodium.client.gui.options.control.TickBoxControl;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class EmbeddiumOptionButtonWidget<T> extends AbstractButton {

    private final Option<T> option;
    private final Control<T> control;

    public EmbeddiumOptionButtonWidget(Option<T> option, Control<T> control, int x, int y, int width, int height) {
        super(x, y, width, height, message(option, control));
        this.option = option;
        this.control = control;
        // Set once here and again on each m_87963_ call, so availability changes reach the button
        // without rebuilding it.
        this.f_93623_ = option.isAvailable();
    }

    @Override
    protected void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // The values of m_252907_ and m_93694_ go to intersects as y and height; when nothing
        // overlaps the band, f_93622_ is cleared and nothing is drawn.
        if (!OptionViewport.intersects(this.m_252907_(), this.m_93694_())) {
            this.f_93622_ = false;
            return;
        }
        context.m_280588_(0, OptionViewport.TOP, context.m_280182_(), OptionViewport.bottom());
        // A button that is only partly inside the band still draws, but a pointer above or below
        // the band clears f_93622_ before super draws.
        if (!OptionViewport.contains(mouseY)) {
            this.f_93622_ = false;
        }
        this.f_93623_ = option.isAvailable();
        this.m_93666_(message(option, control));
        super.m_87963_(context, mouseX, mouseY, delta);
        context.m_280618_();
    }

    @Override
    public void m_5691_() {
        if (control instanceof TickBoxControl) {
            // Boolean.TRUE.equals counts null as false, so a null value is set to true.
            option.setValue(cast(!Boolean.TRUE.equals(option.getValue())));
        } else if (control instanceof CyclingControl) {
            // Shift cycles backwards
            cycle(Screen.m_96638_());
        }
    }

    /**
     * Finds the current value in the allowed array by identity (==), not equals(). If no match is
     * found, index stays 0, so forward goes to allowed[1] and backward to the last entry. floorMod
     * wraps both ways: with three values, index 0 reversed gives floorMod(-1, 3) = 2. An empty
     * array leaves the value unchanged.
     */
    @SuppressWarnings("unchecked")
    private void cycle(boolean reverse) {
        Object[] allowed = ((CyclingControlAccessor) control).vanillafiedSodiumOptions$getAllowedValues();
        if (allowed.length == 0) {
            return;
        }
        int index = 0;
        for (int i = 0; i < allowed.length; i++) {
            if (allowed[i] == option.getValue()) {
                index = i;
                break;
            }
        }
        ((Option<Object>) option).setValue(allowed[Math.floorMod(index + (reverse ? -1 : 1), allowed.length)]);
    }

    /**
     * The cycling branch indexes getNames() by the enum ordinal and falls back to name() when the
     * array is shorter. For example, ordinal 2 with two names shows name(). A null value throws
     * there, and in the last branch it shows as "null".
     */
    @SuppressWarnings("unchecked")
    private static Component message(Option<?> option, Control<?> control) {
        Component value;
        if (control instanceof TickBoxControl) {
            value = Component.m_237115_(Boolean.TRUE.equals(option.getValue()) ? "options.on" : "options.off");
        } else if (control instanceof CyclingControl) {
            Enum<?> selected = (Enum<?>) option.getValue();
            Component[] names = ((CyclingControl<?>) control).getNames();
            value = selected.ordinal() < names.length ? names[selected.ordinal()] : Component.m_237113_(selected.name());
        } else {
            value = Component.m_237113_(String.valueOf(option.getValue()));
        }
        return Component.m_237110_("options.generic_value", option.getName(), value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }

    @Override
    protected void m_168797_(NarrationElementOutput builder) {
        this.m_168802_(builder);
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        // A hover requires all three checks, so a button clipped at the band edge only reacts over
        // its visible part.
        return OptionViewport.intersects(this.m_252907_(), this.m_93694_())
                && OptionViewport.contains(mouseY)
                && super.m_5953_(mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Clicks and releases outside the band are refused before super sees them.
        return OptionViewport.contains(mouseY) && super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return OptionViewport.contains(mouseY) && super.m_6348_(mouseX, mouseY, button);
    }
}
