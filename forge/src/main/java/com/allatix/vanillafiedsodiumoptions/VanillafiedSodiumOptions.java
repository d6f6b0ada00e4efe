package com.allatix.vanillafiedsodiumoptions;

/**
 * Cross-loader constants for the mod.
 */
public final class VanillafiedSodiumOptions {
    /**
     * Mod ID used in the loader metadata.
     */
    public static final String MOD_ID = "vanillafied_sodium_options";

    /**
     * Holds constants only and is never instantiated.
     */
    private VanillafiedSodiumOptions() {
    }
}
