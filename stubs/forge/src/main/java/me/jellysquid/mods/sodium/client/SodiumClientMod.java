// Stand-in for Sodium's SodiumClientMod: its options, read from their file on first use.
package me.jellysquid.mods.sodium.client;

import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;

public final class SodiumClientMod {
    private static SodiumGameOptions options;

    private SodiumClientMod() {
    }

    public static SodiumGameOptions options() {
        if (options == null) {
            options = SodiumGameOptions.load();
        }
        return options;
    }
}
