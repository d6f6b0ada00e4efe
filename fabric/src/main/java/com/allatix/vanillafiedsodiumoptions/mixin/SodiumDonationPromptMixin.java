/*
 * Replaces the drawing and input handling of Sodium's prompt screen with a vanilla-styled panel.
 * At init it builds a close button and an open button. On each render it wraps the prompt's
 * paragraphs to the panel width, keeping the result until that width changes. It then draws a dark
 * panel with a tinted tiled background, the lines that fit and both buttons along the panel's
 * bottom, and cancels the original render. Clicks and keys reach these buttons first, so init must
 * run before any render or input, or the button fields are still null.
 */
package com.allatix.vanillafiedsodiumoptions.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5348;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "me.jellysquid.mods.sodium.client.gui.prompt.ScreenPrompt", remap = false)
public abstract class SodiumDonationPromptMixin {
	/**
	 * The prompt's own paragraphs, wrapped again whenever the wrap width changes.
	 */
	@Shadow
	@Final
	private List<class_5348> text;

	@Unique
	private class_4185 vanillafiedSodiumOptions$closeButton;
	@Unique
	private class_4185 vanillafiedSodiumOptions$donationButton;
	@Unique
	private List<class_5481> vanillafiedSodiumOptions$wrappedText = List.of();
	/**
	 * The width that wrappedText was built for; -1 means nothing has been wrapped yet.
	 */
	@Unique
	private int vanillafiedSodiumOptions$wrappedWidth = -1;

	/**
	 * The prompt's private close and runAction are invoked here so the new buttons can trigger the
	 * same behaviour as the original prompt.
	 */
	@Invoker("close")
	protected abstract void vanillafiedSodiumOptions$close();

	@Invoker("runAction")
	protected abstract void vanillafiedSodiumOptions$runAction();

	@Inject(method = "init", at = @At("TAIL"))
	private void vanillafiedSodiumOptions$createVanillaButtons(CallbackInfo ci) {
		// The close button's 100 width plus render's offset of 112 leaves a 12 margin on the
		// right, matching the open button's 12 on the left; render overwrites both positions every
		// frame.
		this.vanillafiedSodiumOptions$closeButton = class_4185.method_46430(
			class_2561.method_43471("sodium_unified_video_settings.donation.close"),
			button -> this.vanillafiedSodiumOptions$close()
		).method_46434(0, 0, 100, 20).method_46431();
		this.vanillafiedSodiumOptions$donationButton = class_4185.method_46430(
			class_2561.method_43471("sodium_unified_video_settings.donation.open"),
			button -> this.vanillafiedSodiumOptions$runAction()
		).method_46434(0, 0, 140, 20).method_46431();
	}

	@Inject(method = "method_25394", at = @At("HEAD"), cancellable = true)
	private void vanillafiedSodiumOptions$renderVanillaPrompt(
		class_332 context,
		int mouseX,
		int mouseY,
		float delta,
		CallbackInfo ci
	) {
		class_310 client = class_310.method_1551();
		class_327 textRenderer = client.field_1772;
		int screenWidth = client.method_22683().method_4486();
		int screenHeight = client.method_22683().method_4502();
		// Example: a screen width of 300 gives panelWidth 280 and wrapWidth 256, and any width of
		// 380 or more caps the panel at 360 with wrap 336.
		int panelWidth = Math.min(360, screenWidth - 20);
		int wrapWidth = panelWidth - 24;
		if (wrapWidth != this.vanillafiedSodiumOptions$wrappedWidth) {
			this.vanillafiedSodiumOptions$wrappedWidth = wrapWidth;
			List<class_5481> wrappedText = new ArrayList<>();
			for (class_5348 paragraph : this.text) {
				wrappedText.addAll(textRenderer.method_1728(paragraph, wrapWidth));
				// An extra field_26385 line follows each paragraph, and the last one is removed
				// below, so these lines only separate paragraphs.
				wrappedText.add(class_5481.field_26385);
			}
			if (!wrappedText.isEmpty()) {
				wrappedText.remove(wrappedText.size() - 1);
			}
			this.vanillafiedSodiumOptions$wrappedText = List.copyOf(wrappedText);
		}

		// Example: 5 lines give 5*10+58 = 108; with 3 or fewer lines the floor of 96 applies, and
		// the panel never exceeds screenHeight - 20.
		int panelHeight = Math.min(screenHeight - 20, Math.max(96, this.vanillafiedSodiumOptions$wrappedText.size() * 10 + 58));
		int panelX = (screenWidth - panelWidth) / 2;
		int panelY = (screenHeight - panelHeight) / 2;
		context.method_51448().method_22903();
		// The 1000 offset lifts the panel above earlier drawing; method_22909 before the cancel
		// undoes this method_22903, so the two calls must stay paired.
		context.method_51448().method_46416(0.0F, 0.0F, 1000.0F);
		context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xFF000000);
		// The texture is darkened to a quarter of its brightness, and the tint is reset to white
		// right after so the text and buttons are not darkened.
		context.method_51422(0.25F, 0.25F, 0.25F, 1.0F);
		context.method_25290(class_437.field_44669, panelX + 1, panelY + 1, 0.0F, 0.0F, panelWidth - 2, panelHeight - 2, 32, 32);
		context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);

		int textY = panelY + 12;
		// The text must end 38 above the panel bottom, which leaves room for the buttons placed 28
		// above it.
		int textBottom = panelY + panelHeight - 38;
		for (class_5481 line : this.vanillafiedSodiumOptions$wrappedText) {
			// Each line needs 9 pixels and advances by 10; lines past the limit are dropped, not
			// scrolled.
			if (textY + 9 > textBottom) {
				break;
			}
			context.method_35720(textRenderer, line, panelX + 12, textY, 0xFFFFFFFF);
			textY += 10;
		}

		this.vanillafiedSodiumOptions$closeButton.method_46421(panelX + panelWidth - 112);
		this.vanillafiedSodiumOptions$closeButton.method_46419(panelY + panelHeight - 28);
		this.vanillafiedSodiumOptions$donationButton.method_46421(panelX + 12);
		this.vanillafiedSodiumOptions$donationButton.method_46419(panelY + panelHeight - 28);
		this.vanillafiedSodiumOptions$closeButton.method_25394(context, mouseX, mouseY, delta);
		this.vanillafiedSodiumOptions$donationButton.method_25394(context, mouseX, mouseY, delta);
		context.method_51448().method_22909();
		ci.cancel();
	}

	@Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
	private void vanillafiedSodiumOptions$handleVanillaButtonClick(
		double mouseX,
		double mouseY,
		int button,
		CallbackInfoReturnable<Boolean> cir
	) {
		// The || stops at the close button if it handles the click, and any click neither button
		// takes goes on to the original handler.
		if (this.vanillafiedSodiumOptions$closeButton.method_25402(mouseX, mouseY, button)
			|| this.vanillafiedSodiumOptions$donationButton.method_25402(mouseX, mouseY, button)
		) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
	private void vanillafiedSodiumOptions$handleVanillaPromptKeys(
		int keyCode,
		int scanCode,
		int modifiers,
		CallbackInfoReturnable<Boolean> cir
	) {
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			// Escape always closes and is consumed, before the buttons see it. Other keys go to
			// the focused button.
			this.vanillafiedSodiumOptions$close();
			cir.setReturnValue(true);
		} else if (this.vanillafiedSodiumOptions$closeButton.method_25370() && this.vanillafiedSodiumOptions$closeButton.method_25404(keyCode, scanCode, modifiers)
			|| this.vanillafiedSodiumOptions$donationButton.method_25370() && this.vanillafiedSodiumOptions$donationButton.method_25404(keyCode, scanCode, modifiers)
		) {
			cir.setReturnValue(true);
		}
	}
}
