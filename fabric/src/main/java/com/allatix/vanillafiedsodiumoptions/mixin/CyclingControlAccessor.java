/*
 * Mixin accessor that exposes CyclingControl's private allowedValues array and names text array.
 * Remapping is off because the fields belong to Sodium.
 */
package com.allatix.vanillafiedsodiumoptions.mixin;

import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;

import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = CyclingControl.class, remap = false)
public interface CyclingControlAccessor<T extends Enum<T>> {
	@Accessor("allowedValues")
	T[] sodiumLayout$getAllowedValues();

	@Accessor("names")
	class_2561[] sodiumLayout$getNames();
}
