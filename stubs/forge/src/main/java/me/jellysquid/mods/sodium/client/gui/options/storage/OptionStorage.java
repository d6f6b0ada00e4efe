// Stand-in for Sodium's OptionStorage: the object that options are bound to, and how it is saved.
package me.jellysquid.mods.sodium.client.gui.options.storage;

public interface OptionStorage<T> {
    T getData();

    void save();
}
