/*
 * Hooks an external screen-widget discoverer at the start of visitWidget and cancels the visit for
 * widgets it should not see. The filter acts only when the screen is a SodiumOptionsGUI and the
 * candidate is a class_339; everything else passes through untouched.
 */
package com.allatix.vanillafiedsodiumoptions.mixin;

import java.util.List;

import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;

import net.minecraft.class_2588;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "de.keksuccino.fancymenu.customization.widget.ScreenWidgetDiscoverer", remap = false)
public abstract class FancyMenuWidgetDiscoveryMixin {
	@Inject(
		method = "visitWidget",
		at = @At("HEAD"),
		cancellable = true,
		remap = false,
		require = 0
	)
	private static void vanillafiedSodiumOptions$filterEditorWidgets(
		Object candidate,
		List<Long> identifiers,
		List<?> widgets,
		class_437 screen,
		CallbackInfo ci
	) {
		// For any other screen or candidate type, visitWidget runs unchanged.
		if (!(screen instanceof SodiumOptionsGUI) || !(candidate instanceof class_339 widget)) {
			return;
		}
		// On the Sodium options screen only the Done button is exposed to the editor
		if (!(widget.method_25369().method_10851() instanceof class_2588 content) || !content.method_11022().equals("gui.done")) {
			ci.cancel();
		}
	}
}
