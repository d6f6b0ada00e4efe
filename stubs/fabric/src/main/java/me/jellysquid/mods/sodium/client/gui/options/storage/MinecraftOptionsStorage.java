// Stand-in for Sodium's MinecraftOptionsStorage: the game's options, saved to options.txt.
package me.jellysquid.mods.sodium.client.gui.options.storage;

import net.minecraft.class_310;
import net.minecraft.class_315;

public final class MinecraftOptionsStorage implements OptionStorage<class_315> {
    @Override
    public class_315 getData() {
        return class_310.method_1551().field_1690;
    }

    @Override
    public void save() {
        getData().method_1640();
    }
}
