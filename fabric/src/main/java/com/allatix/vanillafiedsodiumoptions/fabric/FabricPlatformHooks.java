/*
 * Implements the platform hooks on Fabric. Mod presence comes from FabricLoader, shader support is
 * tied to the iris mod id, and the shader pack screen is built reflectively so no compile-time
 * dependency on its class is needed.
 */
package com.allatix.vanillafiedsodiumoptions.fabric;

import com.allatix.vanillafiedsodiumoptions.platform.PlatformHooks;

import java.lang.reflect.Constructor;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

public final class FabricPlatformHooks implements PlatformHooks {
    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isShaderModLoaded() {
        return isModLoaded("iris");
    }

    @Override
    public class_437 createShaderPackScreen(class_437 parent) throws ReflectiveOperationException {
        Class<?> screenType;
        try {
            screenType = Class.forName("net.irisshaders.iris.gui.screen.ShaderPackScreen");
        } catch (ClassNotFoundException ignored) {
            // Older Iris releases use a different package.
            screenType = Class.forName("net.coderbot.iris.gui.screen.ShaderPackScreen");
        }

        Constructor<?> constructor = screenType.getConstructor(class_437.class);
        return (class_437) constructor.newInstance(parent);
    }
}
