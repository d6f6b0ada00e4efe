/*
 * After the options screen builds a button through createButton, this marks that button in
 * VideoSettingsButtonTracker if its message is a class_2588 with the key options.video. The click
 * hook in ClickableWidgetMixin relies on this mark to recognise the button.
 */
package com.allatix.vanillafiedsodiumoptions.mixin;

import com.allatix.vanillafiedsodiumoptions.compat.VideoSettingsButtonTracker;

import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_429.class)
public abstract class OptionsScreenMixin {
	@Inject(method = "createButton", at = @At("RETURN"))
	private void vanillafiedSodiumOptions$identifyVideoButton(
		class_2561 message,
		Supplier<class_437> screenSupplier,
		CallbackInfoReturnable<class_4185> cir
	) {
		// Matching is done on the key and not on the displayed text, and a message with any other
		// content is never marked.
		if (message.method_10851() instanceof class_2588 content
			&& content.method_11022().equals("options.video")
		) {
			VideoSettingsButtonTracker.mark(cir.getReturnValue());
		}
	}
}
