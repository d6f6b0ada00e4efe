// Stand-in for Fabric Loader's FabricLoader: the mods found on the class path and those the
// stubs.mods setting names; load() runs the client entrypoints of their fabric.mod.json files.
package net.fabricmc.loader.api;

import java.util.Set;

import stubs.loader.Mods;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> loaded = Mods.loadedIds();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String modId) {
        return loaded.contains(modId);
    }

    public void load() throws ReflectiveOperationException {
        for (String entrypoint : Mods.clientEntrypoints()) {
            Class<?> type = Class.forName(entrypoint);
            type.getMethod("onInitializeClient").invoke(type.getConstructor().newInstance());
        }
    }
}
