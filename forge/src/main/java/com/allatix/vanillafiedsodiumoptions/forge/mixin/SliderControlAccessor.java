/*
 * Exposes the private min, max, interval and mode fields of Sodium's SliderControl, so other code
 * can read a slider's range, step and value formatter.
 */
package com.allatix.vanillafiedsodiumoptions.forge.mixin;

import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = SliderControl.class, remap = false)
public interface SliderControlAccessor {
    @Accessor("min") int vanillafiedSodiumOptions$getMin();
    @Accessor("max") int vanillafiedSodiumOptions$getMax();
    @Accessor("interval") int vanillafiedSodiumOptions$getInterval();
    @Accessor("mode") ControlValueFormatter vanillafiedSodiumOptions$getFormatter();
}
