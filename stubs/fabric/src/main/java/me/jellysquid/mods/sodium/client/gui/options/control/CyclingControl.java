// Stand-in for Sodium's CyclingControl: the values of an enum with a name for each.
package me.jellysquid.mods.sodium.client.gui.options.control;

import me.jellysquid.mods.sodium.client.gui.options.Option;

import net.minecraft.class_2561;

public class CyclingControl<T extends Enum<T>> implements Control<T> {
    private final Option<T> option;
    private final T[] allowedValues;
    private final class_2561[] names;

    public CyclingControl(Option<T> option, Class<T> enumType, class_2561[] names) {
        this.option = option;
        this.allowedValues = enumType.getEnumConstants();
        this.names = names;
    }

    @Override
    public Option<T> getOption() {
        return option;
    }
}
