/*
 * Loads the first PlatformHooks implementation found by ServiceLoader when this class initializes;
 * if none is registered, initialization throws IllegalStateException.
 */
package com.allatix.vanillafiedsodiumoptions.platform;

import java.util.ServiceLoader;

public final class PlatformServices {
    private static final PlatformHooks HOOKS = ServiceLoader.load(PlatformHooks.class)
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No platform hooks were provided"));

    private PlatformServices() {}

    public static PlatformHooks hooks() {
        return HOOKS;
    }
}
