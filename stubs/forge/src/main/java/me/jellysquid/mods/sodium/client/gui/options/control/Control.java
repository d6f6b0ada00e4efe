// Stand-in for Sodium's Control.
package me.jellysquid.mods.sodium.client.gui.options.control;

import me.jellysquid.mods.sodium.client.gui.options.Option;

public interface Control<T> {
    Option<T> getOption();
}
