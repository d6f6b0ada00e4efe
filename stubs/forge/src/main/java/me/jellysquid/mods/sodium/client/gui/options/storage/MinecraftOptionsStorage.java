// Stand-in for Sodium's MinecraftOptionsStorage: the game's options, saved to options.txt.
package me.jellysquid.mods.sodium.client.gui.options.storage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;


public final class MinecraftOptionsStorage implements OptionStorage<Options> {
    @Override
    public Options getData() {
        return Minecraft.m_91087_().f_91066_;
    }

    @Override
    public void save() {
        getData().m_92169_();
    }
}
