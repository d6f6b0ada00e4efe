// Stand-in for Forge's ModList: the mods whose mods.toml is on the class path, and those the
// stubs.mods setting names.
package net.minecraftforge.fml;

import java.util.Set;

import stubs.loader.Mods;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = Mods.loadedIds();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
