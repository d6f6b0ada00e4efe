/*
 * Loader-side queries for loaded mods, and building a shader pack screen that may throw
 * ReflectiveOperationException.
 */
package com.allatix.vanillafiedsodiumoptions.platform;

import net.minecraft.class_437;

public interface PlatformHooks {
	boolean isModLoaded(String modId);

	boolean isShaderModLoaded();

	class_437 createShaderPackScreen(class_437 parent) throws ReflectiveOperationException;
}
