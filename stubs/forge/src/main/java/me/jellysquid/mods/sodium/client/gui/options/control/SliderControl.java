// Stand-in for Sodium's SliderControl: an integer range with a step and a value formatter.
package me.jellysquid.mods.sodium.client.gui.options.control;

import me.jellysquid.mods.sodium.client.gui.options.Option;

public class SliderControl implements Control<Integer> {
    private final Option<Integer> option;
    private final int min;
    private final int max;
    private final int interval;
    private final ControlValueFormatter mode;

    /**
     * Sodium validates min, max and interval here, but this stub does not.
     */
    public SliderControl(Option<Integer> option, int min, int max, int interval, ControlValueFormatter mode) {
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
