// Stand-in for Sodium's ControlValueFormatter.
package me.jellysquid.mods.sodium.client.gui.options.control;

import net.minecraft.network.chat.Component;


public interface ControlValueFormatter {
    Component format(int value);

    static ControlValueFormatter number() {
        return value -> Component.m_237113_(String.valueOf(value));
    }

    static ControlValueFormatter translateVariable(String key) {
        return value -> Component.m_237110_(key, value);
    }
}
