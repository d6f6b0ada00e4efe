/*
 * Cancels play on two optional audio classes while VideoSettingsSoundGuard reports that it is
 * suppressing the hovered slider.
 */
package com.allatix.vanillafiedsodiumoptions.mixin;

import com.allatix.vanillafiedsodiumoptions.compat.VideoSettingsSoundGuard;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = {
	"de.keksuccino.fancymenu.util.resource.resources.audio.ogg.OggAudio",
	"de.keksuccino.fancymenu.util.resource.resources.audio.wav.WavAudio"
}, remap = false)
public abstract class FancyMenuAudioMixin {
	// Because of @Pseudo and require = 0, nothing fails when the target classes or their play
	// method are absent; the hook is then simply skipped.
	@Inject(method = "play", at = @At("HEAD"), cancellable = true, require = 0)
	private void vanillafiedSodiumOptions$suppressTransitionAudio(CallbackInfo ci) {
		if (VideoSettingsSoundGuard.isSuppressingHoveredSlider()) {
			ci.cancel();
		}
	}
}
