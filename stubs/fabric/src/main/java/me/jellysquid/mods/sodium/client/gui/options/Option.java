// Stand-in for Sodium's Option: a value that stays pending until applyChanges.
package me.jellysquid.mods.sodium.client.gui.options;

import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;

import net.minecraft.class_2561;

public interface Option<T> {
    class_2561 getName();

    class_2561 getTooltip();

    Control<T> getControl();

    T getValue();

    void setValue(T value);

    boolean isAvailable();

    boolean hasChanged();

    void applyChanges();

    OptionStorage<?> getStorage();
}
