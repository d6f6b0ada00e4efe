/*
 * Exposes the private allowedValues array of Embeddium's CyclingControl through a generated
 * getter; remap is off because the target is not a Minecraft class.
 */
package com.allatix.vanillafiedsodiumoptions.forge.mixin;

import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the allowed values of Embeddium's cycling controls.
 */
@Mixin(value = CyclingControl.class, remap = false)
public interface CyclingControlAccessor<T extends Enum<T>> {
    @Accessor("allowedValues")
    T[] vanillafiedSodiumOptions$getAllowedValues();
}
