/*
 * Declares per-platform queries for loaded mods and a shader pack screen factory that may throw
 * ReflectiveOperationException.
 */
package com.allatix.vanillafiedsodiumoptions.platform;

import net.minecraft.client.gui.screens.Screen;

public interface PlatformHooks {
    boolean isModLoaded(String modId);

    boolean isShaderModLoaded();

    Screen createShaderPackScreen(Screen parentScreen) throws ReflectiveOperationException;
}
