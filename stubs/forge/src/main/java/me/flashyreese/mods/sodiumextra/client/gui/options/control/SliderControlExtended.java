// Stand-in for Sodium Extra's SliderControlExtended: a slider control of its own.
package me.flashyreese.mods.sodiumextra.client.gui.options.control;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;

public final class SliderControlExtended implements Control<Integer> {
    private final Option<Integer> option;
    private final int min;
    private final int max;
    private final int interval;
    private final ControlValueFormatter mode;

    /**
     * Keeps the bounds, step and formatter unread; Sodium Extra's real control draws and steps its
     * slider from them.
     */
    public SliderControlExtended(Option<Integer> option, int min, int max, int interval, ControlValueFormatter mode) {
        this.option = option;
        this.min = min;
        this.max = max;
        this.interval = interval;
        this.mode = mode;
    }

    @Override
    public Option<Integer> getOption() {
        return option;
    }
}
