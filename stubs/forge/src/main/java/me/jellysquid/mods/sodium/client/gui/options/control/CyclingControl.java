// Stand-in for Sodium's CyclingControl: the values of an enum with a name for each.
package me.jellysquid.mods.sodium.client.gui.options.control;

import net.minecraft.network.chat.Component;
import me.jellysquid.mods.sodium.client.gui.options.Option;


public class CyclingControl<T extends Enum<T>> implements Control<T> {
    private final Option<T> option;
    private final T[] allowedValues;
    private final Component[] names;

    /**
     * Sodium requires one name per constant, but this stub never checks it.
     */
    public CyclingControl(Option<T> option, Class<T> enumType, Component[] names) {
        this.option = option;
        this.allowedValues = enumType.getEnumConstants();
        this.names = names;
    }

    public Component[] getNames() {
        return names;
    }

    @Override
    public Option<T> getOption() {
        return option;
    }
}
