// Stand-in for Sodium's ControlValueFormatter.
package me.jellysquid.mods.sodium.client.gui.options.control;

import net.minecraft.class_2561;

/**
 * Offers only number and translateVariable of Sodium's formatters.
 */
public interface ControlValueFormatter {
    class_2561 format(int value);

    static ControlValueFormatter number() {
        return value -> class_2561.method_43470(String.valueOf(value));
    }

    static ControlValueFormatter translateVariable(String key) {
        return value -> class_2561.method_43469(key, value);
    }
}
