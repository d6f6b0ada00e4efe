/*
 * Runs at the start of every widget click. When the button is 0, the flags field_22763 and
 * field_22764 are set, the hit test method_25405 passes and the tracker has marked the widget, it
 * starts the sound guard's transition; it never cancels the click.
 */
package com.allatix.vanillafiedsodiumoptions.mixin;

import com.allatix.vanillafiedsodiumoptions.compat.VideoSettingsButtonTracker;
import com.allatix.vanillafiedsodiumoptions.compat.VideoSettingsSoundGuard;

import net.minecraft.class_339;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_339.class)
public abstract class ClickableWidgetMixin {
	@Inject(method = "mouseClicked", at = @At("HEAD"))
	private void vanillafiedSodiumOptions$beginVideoSettingsTransition(
		double mouseX,
		double mouseY,
		int button,
		CallbackInfoReturnable<Boolean> cir
	) {
		class_339 widget = (class_339) (Object) this;
		if (button == 0
			&& widget.field_22763
			&& widget.field_22764
			&& widget.method_25405(mouseX, mouseY)
			&& VideoSettingsButtonTracker.contains(widget)
		) {
			VideoSettingsSoundGuard.beginTransition();
		}
	}
}
