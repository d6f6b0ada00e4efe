/*
 * Checks EmbeddiumLayoutManager's static helpers directly, without the scripted game:
 * isFullscreenResolutionOption, and the widgets that createWidget builds for slider and cycling
 * options. Each option comes from option, backed by a one-slot array. The @BeforeAll Minecraft has
 * to exist first, since the cycling test sets shift on Minecraft.m_91087_().
 */
package com.allatix.vanillafiedsodiumoptions.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.Monitor;
import com.mojang.blaze3d.platform.VideoMode;

import java.nio.file.Files;
import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;
import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the Forge jobs rest on, in this JVM with the mixins applied. */
class ForgeRulesTest {
    @BeforeAll
    static void client() throws Exception {
        new Minecraft(Files.createTempDirectory("client"), 854, 480, new Monitor(List.of(new VideoMode(1920, 1080, 60))));
    }

    @Test
    void onlyTheTranslatedResolutionKeyTakesTheSlidersPlace() {
        // m_237115_ builds a translatable component and m_237113_ a literal one; the same key as
        // literal text fails, so the match goes by translation key, not by the shown text.
        assertTrue(EmbeddiumLayoutManager.isFullscreenResolutionOption(option(Component.m_237115_("options.fullscreen.resolution"), 0, o -> null)));
        assertFalse(EmbeddiumLayoutManager.isFullscreenResolutionOption(option(Component.m_237113_("options.fullscreen.resolution"), 0, o -> null)));
    }

    @Test
    void slidersSnapFromMinAndStopAtMax() {
        Option<Integer> option = option(Component.m_237113_("Value"), 0, o -> new SliderControl(o, 0, 25, 10, ControlValueFormatter.number()));
        AbstractWidget widget = EmbeddiumLayoutManager.createWidget(option, 0, 40, 150, 20);
        // The range is 0 to 25 with step 10, and the widget sits at x 0, 150 wide. Clicking near
        // the right end gives a value that snaps to 30, a whole step from min, and is held to max
        // 25. A click at 36 gives about 5.6, which snaps to 10.
        widget.m_6375_(146, 50, 0);
        assertEquals(25, option.getValue(), "30 is past max");
        widget.m_6375_(36, 50, 0);
        assertEquals(10, option.getValue(), "5.6 rounds to one step of 10");
    }

    @Test
    void cyclingWrapsBothWays() {
        Option<Options.CloudRenderMode> option = option(Component.m_237113_("Clouds"), Options.CloudRenderMode.OFF,
                o -> new CyclingControl<>(o, Options.CloudRenderMode.class, new Component[0]));
        AbstractWidget widget = EmbeddiumLayoutManager.createWidget(option, 0, 40, 150, 20);
        // shiftDown is set on the instance directly; with it down a click steps back, so OFF wraps
        // to FANCY, and a plain click from FANCY wraps forward to OFF.
        Minecraft.m_91087_().shiftDown = true;
        widget.m_6375_(10, 50, 0);
        assertEquals(Options.CloudRenderMode.FANCY, option.getValue());
        Minecraft.m_91087_().shiftDown = false;
        widget.m_6375_(10, 50, 0);
        assertEquals(Options.CloudRenderMode.OFF, option.getValue());
        assertTrue(widget.m_6035_().getString().endsWith(": OFF"), "the enum's name stands in for a missing name");
    }

    /**
     * Builds an option whose storage is a one-element array holding value; the getter and setter
     * read and write data[0], and save does nothing, so a change shows only through getValue.
     */
    private static <T> Option<T> option(Component name, T value, java.util.function.Function<Option<T>, Control<T>> control) {
        OptionStorage<Object[]> storage = new OptionStorage<>() {
            private final Object[] data = {value};

            @Override
            public Object[] getData() {
                return data;
            }

            @Override
            public void save() {
            }
        };
        @SuppressWarnings("unchecked")
        OptionImpl<Object[], T> option = new OptionImpl<>(storage, name, Component.m_237113_("Tip"), data -> (T) data[0],
                (data, newValue) -> data[0] = newValue, control);
        return option;
    }
}
