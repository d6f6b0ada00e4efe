// Stand-in for Sodium's OptionImpl: bound to a field of its storage through a getter and a setter.
package me.jellysquid.mods.sodium.client.gui.options;

import net.minecraft.network.chat.Component;
import java.util.function.BiConsumer;
import java.util.function.Function;

import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;


public final class OptionImpl<S, T> implements Option<T> {
    private final OptionStorage<S> storage;
    private final Component name;
    private final Component tooltip;
    private final Function<S, T> getter;
    private final BiConsumer<S, T> setter;
    private final Control<T> control;
    private T value;
    private T modifiedValue;

    public OptionImpl(OptionStorage<S> storage, Component name, Component tooltip, Function<S, T> getter,
                      BiConsumer<S, T> setter, Function<Option<T>, Control<T>> control) {
        this.storage = storage;
        this.name = name;
        this.tooltip = tooltip;
        this.getter = getter;
        this.setter = setter;
        this.value = this.modifiedValue = getter.apply(storage.getData());
        this.control = control.apply(this);
    }

    @Override
    public Component getName() {
        return name;
    }

    @Override
    public Component getTooltip() {
        return tooltip;
    }

    @Override
    public Control<T> getControl() {
        return control;
    }

    @Override
    public T getValue() {
        return modifiedValue;
    }

    @Override
    public void setValue(T value) {
        this.modifiedValue = value;
    }

    @Override
    public boolean isAvailable() {
        // Always true in this stub, whereas Sodium's OptionImpl returns the enabled state set
        // through its builder.
        return true;
    }

    @Override
    public boolean hasChanged() {
        return !value.equals(modifiedValue);
    }

    @Override
    public void applyChanges() {
        setter.accept(storage.getData(), modifiedValue);
        this.value = modifiedValue;
    }

    @Override
    public OptionStorage<?> getStorage() {
        return storage;
    }
}
