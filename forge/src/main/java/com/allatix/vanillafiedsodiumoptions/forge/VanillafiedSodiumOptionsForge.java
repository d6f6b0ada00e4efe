package com.allatix.vanillafiedsodiumoptions.forge;

import com.allatix.vanillafiedsodiumoptions.VanillafiedSodiumOptions;

import net.minecraftforge.fml.common.Mod;

/**
 * Forge entrypoint.
 */
@Mod(VanillafiedSodiumOptions.MOD_ID)
public final class VanillafiedSodiumOptionsForge {
}
