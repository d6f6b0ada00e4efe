// Stand-in for Sodium's SodiumOptionsStorage: Sodium's options, saved to their file.
package me.jellysquid.mods.sodium.client.gui.options.storage;

import java.io.IOException;
import java.io.UncheckedIOException;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;

public final class SodiumOptionsStorage implements OptionStorage<SodiumGameOptions> {
    @Override
    public SodiumGameOptions getData() {
        return SodiumClientMod.options();
    }

    @Override
    public void save() {
        try {
            SodiumGameOptions.writeToDisk(getData());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
