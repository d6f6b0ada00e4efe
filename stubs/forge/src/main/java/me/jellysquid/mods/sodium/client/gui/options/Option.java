// Stand-in for Sodium's Option: a value that stays pending until applyChanges.
package me.jellysquid.mods.sodium.client.gui.options;

import net.minecraft.network.chat.Component;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;


public interface Option<T> {
    Component getName();

    Component getTooltip();

    Control<T> getControl();

    T getValue();

    void setValue(T value);

    boolean isAvailable();

    boolean hasChanged();

    void applyChanges();

    OptionStorage<?> getStorage();
}
