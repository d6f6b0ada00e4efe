/*
 * Answers loader questions through Forge's ModList. It builds the shader pack screen by
 * reflection, so the shader mod's classes are loaded only when that screen is requested.
 */
package com.allatix.vanillafiedsodiumoptions.forge;

import com.allatix.vanillafiedsodiumoptions.platform.PlatformHooks;

import java.lang.reflect.Constructor;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.ModList;

/**
 * Forge implementation of optional loader integrations.
 */
public final class ForgePlatformHooks implements PlatformHooks {
    @Override
    public boolean isModLoaded(final String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isShaderModLoaded() {
        // Only the id "oculus" counts as a shader mod here.
        return this.isModLoaded("oculus");
    }

    /**
     * Loads Oculus/Iris's shader pack screen lazily because that dependency is optional.
     */
    @Override
    public Screen createShaderPackScreen(final Screen parent) throws ReflectiveOperationException {
        Class<?> screenType;
        try {
            // The irisshaders package is tried first and the coderbot package second; a
            // ClassNotFoundException from that second lookup propagates to the caller.
            screenType = Class.forName("net.irisshaders.iris.gui.screen.ShaderPackScreen");
        } catch (final ClassNotFoundException ignored) {
            screenType = Class.forName("net.coderbot.iris.gui.screen.ShaderPackScreen");
        }
        // The class needs a public constructor taking a single Screen, which receives the parent.
        final Constructor<?> constructor = screenType.getConstructor(Screen.class);
        return (Screen) constructor.newInstance(parent);
    }
}
