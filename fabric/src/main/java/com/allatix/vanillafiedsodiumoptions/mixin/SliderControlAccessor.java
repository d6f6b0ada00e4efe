/*
 * Mixin accessor that reads SliderControl's private min, max and interval fields, plus the mode
 * field typed as its ControlValueFormatter. This lets code rebuild a slider's range, step and
 * value format.
 */
package com.allatix.vanillafiedsodiumoptions.mixin;

import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = SliderControl.class, remap = false)
public interface SliderControlAccessor {
	@Accessor("min")
	int sodiumLayout$getMin();

	@Accessor("max")
	int sodiumLayout$getMax();

	@Accessor("interval")
	int sodiumLayout$getInterval();

	@Accessor("mode")
	ControlValueFormatter sodiumLayout$getFormatter();
}
