/*
 * Reworks Sodium's options screen into a two-column, scrollable list modelled on the game's video
 * settings screen. After construction and on first init, the page list is merged, so one page is
 * shown and the page tabs are suppressed. Each rebuild of the current page lays out one widget per
 * option, plus a fullscreen resolution slider and an optional shader-pack button, and records each
 * widget's unscrolled y position. Wheel, scrollbar clicks and drags all set one scroll offset,
 * which shifts every recorded widget and hides those outside the viewport. Done and Escape both
 * apply pending changes through a single guarded path before returning to the previous screen.
 */
package com.allatix.vanillafiedsodiumoptions.mixin;

import com.allatix.vanillafiedsodiumoptions.compat.BorderlessMiningCompat;
import com.allatix.vanillafiedsodiumoptions.compat.FancyMenuCompat;
import com.allatix.vanillafiedsodiumoptions.compat.SodiumVersionCompat;
import com.allatix.vanillafiedsodiumoptions.impl.SodiumLayoutManager;
import com.allatix.vanillafiedsodiumoptions.platform.PlatformServices;
import com.allatix.vanillafiedsodiumoptions.widget.FullscreenResolutionSliderWidget;
import com.allatix.vanillafiedsodiumoptions.widget.OptionViewport;
import com.allatix.vanillafiedsodiumoptions.widget.ViewportButtonWidget;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;
import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_319;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Sodium's settings screen broadly behave like Minecraft's own Video
 * Settings screen without reimplementing Sodium OptionStorage.
 */
@Mixin(value = SodiumOptionsGUI.class, remap = false, priority = 500)
public abstract class SodiumOptionsGUIMixin extends class_437 {
	@Shadow @Final private List<OptionPage> pages;
	@Shadow @Final private class_437 prevScreen;
	@Shadow private OptionPage currentPage;
	@Invoker("applyChanges") protected abstract void sodiumUnified$applyChanges();
	@Invoker("setPage") protected abstract void sodiumUnified$invokeSetPage(OptionPage page);

	/**
	 * Widgets created by the current rebuild, in layout order; the scroll code moves only these,
	 * so it must be cleared on every rebuild together with the base-position map.
	 */
	@Unique private final List<class_339> sodiumLayout$optionWidgets = new ArrayList<>();
	/**
	 * Unscrolled y position of each laid-out widget, keyed by identity so that widgets which
	 * compare equal still get separate entries; scrolling computes the on-screen y as this value
	 * minus the offset.
	 */
	@Unique private final Map<class_339, Integer> sodiumUnified$baseWidgetY = new IdentityHashMap<>();
	@Unique private FullscreenResolutionSliderWidget sodiumUnified$fullscreenResolutionSlider;
	/**
	 * Resolution selection carried across rebuilds and resizes; null means none has been captured
	 * yet, which makes the next slider start from the window's own value.
	 */
	@Unique private Optional<class_319> sodiumUnified$pendingVideoMode;
	/**
	 * Set after the first init merge so later inits, such as after a resize or returning from the
	 * shader screen, keep the current page instead of jumping back to the first one.
	 */
	@Unique private boolean sodiumUnified$mergedAddonPages;
	/**
	 * Set when leaving for the shader-pack screen so the next render reapplies the saved offset.
	 */
	@Unique private boolean sodiumUnified$restoreShaderScroll;
	@Unique private int sodiumUnified$shaderScrollOffset;
	@Unique private int sodiumLayout$scrollOffset;
	@Unique private int sodiumUnified$contentHeight;
	@Unique private boolean sodiumUnified$closing;

	/**
	 * While true, drag events move the scrollbar thumb; the grab offset is the distance from the
	 * thumb top to the pointer.
	 */
	@Unique private boolean sodiumUnified$draggingScrollbar;
	@Unique private int sodiumUnified$scrollbarGrabOffset;

	protected SodiumOptionsGUIMixin() { super(class_2561.method_43473()); }

	@Inject(method = "<init>", at = @At("RETURN"))
	private void sodiumLayout$transformPages(final class_437 previousScreen, final CallbackInfo ci) {
		final List<OptionPage> transformed = SodiumLayoutManager.mergePages(this.pages);
		this.pages.clear();
		this.pages.addAll(transformed);
	}

	@Inject(method = "init", at = @At("TAIL"), remap = true)
	private void sodiumUnified$mergeAddonPages(final CallbackInfo ci) {
		if (!sodiumUnified$mergedAddonPages) {
			final List<OptionPage> mergedPages = SodiumLayoutManager.mergePages(pages);
			pages.clear();
			pages.addAll(mergedPages);
			// Selects the first merged page so the screen shows the merged content; this expects
			// at least one page after merging.
			sodiumUnified$invokeSetPage(pages.get(0));
			sodiumUnified$mergedAddonPages = true;
		}
	}

	/**
	 * A page change always starts at the top, before Sodium rebuilds the option widgets for the
	 * new page.
	 */
	@Inject(method = "setPage", at = @At("HEAD"))
	private void sodiumLayout$resetScroll(final OptionPage page, final CallbackInfo ci) { this.sodiumLayout$scrollOffset = 0; }

	@Inject(method = "rebuildGUIOptions", at = @At("HEAD"), cancellable = true)
	private void sodiumLayout$buildVanillaWidgets(final CallbackInfo ci) {
		// With no page selected, the callback is not cancelled and Sodium's own rebuild runs
		// unchanged.
		if (this.currentPage == null) return;
		ci.cancel();
		this.sodiumLayout$optionWidgets.clear();
		this.sodiumUnified$baseWidgetY.clear();
		// The old slider's choice is saved before the slider is dropped, so a rebuild does not
		// lose an unsaved resolution pick.
		if (sodiumUnified$fullscreenResolutionSlider != null) sodiumUnified$pendingVideoMode = sodiumUnified$fullscreenResolutionSlider.selectedVideoMode();
		sodiumUnified$fullscreenResolutionSlider = null;

		final int top = OptionViewport.CONTENT_TOP;
		final int buttonWidth = OptionViewport.OPTION_WIDTH;
		final int leftX = this.field_22789 / 2 - 155;
		final int rightX = this.field_22789 / 2 + 5;
		// Cells fill left then right; y advances by one row spacing only after the right cell. For
		// three options: left at top, right at top, then left at top plus one spacing, and the
		// trailing odd cell adds a final spacing after the loop.
		int y = top;
		int column = 0;
		for (final OptionGroup group : this.currentPage.getGroups()) {
			for (final Option<?> option : group.getOptions()) {
				// The resolution option is skipped here because the custom slider below takes its
				// place, right after the fullscreen option.
				if (SodiumLayoutManager.isFullscreenResolutionOption(option)) continue;
				// The widget is created at x 0 and then moved to its column; its base y is stored
				// before the scroll offset is applied, so later scrolling can reposition it from
				// the unscrolled value.
				final class_339 widget = SodiumLayoutManager.createWidget(option, 0, y, buttonWidth, OptionViewport.ROW_HEIGHT);
				widget.method_46421(column == 0 ? leftX : rightX);
				sodiumUnified$baseWidgetY.put(widget, y);
				widget.method_46419(y - sodiumLayout$scrollOffset);
				widget.method_25358(buttonWidth);
				widget.method_47400(class_7919.method_47407(option.getTooltip()));
				this.method_37063(widget);
				this.sodiumLayout$optionWidgets.add(widget);
				FancyMenuCompat.synchronizeInitialHover(widget);
				if (++column == 2) {
					column = 0;
					y += OptionViewport.ROW_SPACING;
				}
				// The slider occupies the cell right after the fullscreen toggle, using the column
				// and y that the toggle's placement left, and advances the cell counter the same
				// way.
				if (SodiumLayoutManager.isFullscreenOption(option) && this.field_22787 != null) {
					sodiumUnified$fullscreenResolutionSlider = new FullscreenResolutionSliderWidget(this.field_22787.method_22683(), column == 0 ? leftX : rightX, y, buttonWidth, OptionViewport.ROW_HEIGHT, sodiumUnified$pendingVideoMode == null ? this.field_22787.method_22683().method_4511() : sodiumUnified$pendingVideoMode);
					final class_339 resolutionWidget = sodiumUnified$fullscreenResolutionSlider;
					resolutionWidget.method_47400(class_7919.method_47407(class_2561.method_43471("sodium_unified_video_settings.fullscreen_resolution.tooltip")));
					sodiumUnified$baseWidgetY.put(resolutionWidget, y);
					resolutionWidget.method_46419(y - sodiumLayout$scrollOffset);
					this.method_37063(resolutionWidget);
					this.sodiumLayout$optionWidgets.add(resolutionWidget);
					FancyMenuCompat.synchronizeInitialHover(resolutionWidget);
					if (++column == 2) {
						column = 0;
						y += OptionViewport.ROW_SPACING;
					}
				}
			}
		}
		// Closes a half-filled last row so the content height includes it.
		if (column != 0) y += OptionViewport.ROW_SPACING;
		if (PlatformServices.hooks().isShaderModLoaded()) {
			// The shader button spans the full content width at the left column's x and always
			// starts a new row.
			final class_4185 shaders = new ViewportButtonWidget(this.field_22789 / 2 - 155, y - sodiumLayout$scrollOffset, OptionViewport.CONTENT_WIDTH, OptionViewport.ROW_HEIGHT, class_2561.method_43471("options.iris.shaderPackSelection"), button -> {
				if (this.field_22787 == null) return;
				try {
					// Remembers the current offset because opening the shader screen and coming
					// back rebuilds this screen's widgets.
					sodiumUnified$shaderScrollOffset = sodiumLayout$scrollOffset;
					sodiumUnified$restoreShaderScroll = true;
					this.field_22787.method_1507(PlatformServices.hooks().createShaderPackScreen(this));
				} catch (final ReflectiveOperationException exception) {
					sodiumUnified$restoreShaderScroll = false;
					this.field_22787.method_1507(this);
				}
			});
			// Clears any tooltip on the shader button.
			shaders.method_47400(null);
			sodiumUnified$baseWidgetY.put(shaders, y);
			this.method_37063(shaders);
			this.sodiumLayout$optionWidgets.add(shaders);
			FancyMenuCompat.synchronizeInitialHover(shaders);
			y += OptionViewport.ROW_SPACING;
		}
		// Total unscrolled height of the laid-out rows, which drives the maximum scroll and the
		// thumb size.
		this.sodiumUnified$contentHeight = y - top;
	}

	@Override
	public void method_25410(final class_310 client, final int width, final int height) {
		// Captures the slider's choice before the superclass re-initialises the screen for the new
		// size, which rebuilds the slider.
		if (sodiumUnified$fullscreenResolutionSlider != null) sodiumUnified$pendingVideoMode = sodiumUnified$fullscreenResolutionSlider.selectedVideoMode();
		super.method_25410(client, width, height);
	}

	/**
	 * Cancelled so no page tab widgets are created; all merged content is reached by scrolling.
	 */
	@Inject(method = "rebuildGUIPages", at = @At("HEAD"), cancellable = true)
	private void sodiumLayout$removePageTabs(final CallbackInfo ci) { ci.cancel(); }

	@Redirect(method = "rebuildGUI", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/gui/SodiumOptionsGUI;addDrawableChild(Lnet/minecraft/client/gui/Element;)Lnet/minecraft/client/gui/Element;"), remap = true)
	private class_364 sodiumUnified$discardOriginalFooterWidget(SodiumOptionsGUI screen, class_364 element) {
		return element;
	}

	@Inject(method = "rebuildGUI", at = @At("RETURN"))
	private void sodiumUnified$replaceFooter(final CallbackInfo ci) {
		var options = SodiumClientMod.options();

		var donationButton = class_4185.method_46430(class_2561.method_43470("Buy me a Coffee"), button -> {
			class_156.method_668().method_670("https://caffeinemc.net/donate");
		})
				.method_46434(this.field_22789 - 136, 6, 110, 20)
				.method_46431();

		var hideButton = class_4185.method_46430(class_2561.method_43470("x"), button -> {
			sodiumUnified$setDonationHidden(options, true);
			sodiumUnified$saveSodiumOptions(options);
			// Hiding applies at once to both buttons in this screen, and is also stored in
			// Sodium's options and saved so later screens start hidden.
			donationButton.field_22764 = false;
			button.field_22764 = false;
		})
				.method_46434(this.field_22789 - 24, 6, 20, 20)
				.method_46431();

		// Both buttons share the stored flag, so they are shown or hidden together.
		boolean shouldShow = !sodiumUnified$isDonationHidden(options);
		donationButton.field_22764 = shouldShow;
		hideButton.field_22764 = shouldShow;

		this.method_37063(donationButton);
		this.method_37063(hideButton);

		final int footerY = this.field_22790 - 28;
		
		var doneButton = class_4185.method_46430(class_2561.method_43471("gui.done"), button -> {
			// The closing flag and disabled state keep repeated clicks from applying changes
			// twice; the screen switch is deferred through the client's task queue rather than
			// done inside the click handler.
			if (this.sodiumUnified$closing || this.field_22787 == null) return;
			button.field_22763 = false;
			this.sodiumUnified$applyPendingChanges();
			this.field_22787.execute(() -> this.field_22787.method_1507(this.prevScreen));
		}).method_46434(this.field_22789 / 2 - 100, footerY, 200, 20)
				.method_46431();

		this.method_37063(doneButton);
	}

	@Inject(method = "method_25404", at = @At("HEAD"), cancellable = true, remap = false)
	private void sodiumUnified$applyChangesOnEscape(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
		// Only Escape is handled here, and only when no Sodium prompt is open; otherwise the
		// original key handling runs.
		if (keyCode != GLFW.GLFW_KEY_ESCAPE || this.field_22787 == null || SodiumVersionCompat.hasActivePrompt(this)) return;
		this.sodiumUnified$applyPendingChanges();
		this.field_22787.method_1507(this.prevScreen);
		// Returning true consumes the key so Sodium's own Escape handling does not also run.
		cir.setReturnValue(true);
	}

	/**
	 * Shared by Done and Escape; the closing flag makes the second caller a no-op.
	 */
	@Unique private void sodiumUnified$applyPendingChanges() {
		if (sodiumUnified$closing) return;
		sodiumUnified$closing = true;
		// The slider's resolution is applied before Sodium's changes, and the GUI scale clamp runs
		// after both, so the clamp sees the resolution that is now in effect.
		if (sodiumUnified$fullscreenResolutionSlider != null) sodiumUnified$fullscreenResolutionSlider.applyChanges();
		sodiumUnified$applyChanges();
		boolean gameOptionsChanged = false;
		if (this.sodiumUnified$fullscreenResolutionSlider != null) gameOptionsChanged = this.sodiumUnified$fullscreenResolutionSlider.clampGuiScale();
		// Whenever the slider existed, the game options object is also written, whether or not the
		// clamp changed anything.
		if (gameOptionsChanged || this.sodiumUnified$fullscreenResolutionSlider != null) this.field_22787.field_1690.method_1640();
		BorderlessMiningCompat.applyPending();
	}

	@Unique private boolean sodiumUnified$handleMouseScrolled(final double mouseX, final double mouseY, final double amount) {
		// An open prompt swallows the wheel so the list underneath does not scroll.
		if (SodiumVersionCompat.hasActivePrompt(this)) return true;
		// Wheel input counts only between the viewport top and the footer; returning false lets
		// the superclass pass the event on.
		if (this.currentPage == null || amount == 0.0D || mouseX < 0.0D || mouseX > this.field_22789 || mouseY < OptionViewport.TOP || mouseY > this.field_22790 - OptionViewport.FOOTER_HEIGHT) return false;
		final int before = this.sodiumLayout$scrollOffset;
		// Each wheel notch moves one fixed step; positive amounts scroll up. The result is true
		// only if clamping left the offset changed, so a wheel at either end falls through to the
		// superclass.
		this.sodiumUnified$setScrollOffset(this.sodiumLayout$scrollOffset - (int) Math.signum(amount) * OptionViewport.SCROLL_STEP);
		return before != this.sodiumLayout$scrollOffset;
	}

	@Override
	public boolean method_25401(final double mouseX, final double mouseY, final double amount) {
		return sodiumUnified$handleMouseScrolled(mouseX, mouseY, amount) || super.method_25401(mouseX, mouseY, amount);
	}

	@Inject(method = "method_25402", at = @At("HEAD"), cancellable = true, remap = false)
	private void sodiumUnified$handleScrollbarClick(final double mouseX, final double mouseY, final int button, final CallbackInfoReturnable<Boolean> cir) {
		if (SodiumVersionCompat.hasActivePrompt(this)) return;
		if (sodiumUnified$handleMouseClicked(mouseX, mouseY, button)) cir.setReturnValue(true);
	}

	@Override
	public boolean method_25403(final double mouseX, final double mouseY, final int button, final double deltaX, final double deltaY) {
		return sodiumUnified$handleMouseDragged(mouseX, mouseY, button, deltaX, deltaY) || super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
	}

	@Override
	public boolean method_25406(final double mouseX, final double mouseY, final int button) {
		return sodiumUnified$handleMouseReleased(mouseX, mouseY, button) || super.method_25406(mouseX, mouseY, button);
	}

	@Unique
	private boolean sodiumUnified$handleMouseClicked(final double mouseX, final double mouseY, final int button) {
		// Only a left click on the scrollbar area starts a drag.
		if (button != 0 || !this.sodiumUnified$isScrollbarHit(mouseX, mouseY)) return false;
		final int thumbY = this.sodiumUnified$thumbY();
		final int thumbHeight = this.sodiumUnified$thumbHeight();
		this.sodiumUnified$draggingScrollbar = true;
		// A click off the thumb centres the thumb on the pointer and jumps there; a click on the
		// thumb keeps the pointer's place within it so the thumb does not jump.
		if (mouseY < thumbY || mouseY >= thumbY + thumbHeight) {
			this.sodiumUnified$scrollbarGrabOffset = thumbHeight / 2;
			this.sodiumUnified$setScrollFromThumbTop((int) mouseY - this.sodiumUnified$scrollbarGrabOffset);
		} else {
			this.sodiumUnified$scrollbarGrabOffset = (int) mouseY - thumbY;
		}
		return true;
	}

	@Unique
	private boolean sodiumUnified$handleMouseDragged(final double mouseX, final double mouseY, final int button, final double deltaX, final double deltaY) {
		if (button != 0 || !this.sodiumUnified$draggingScrollbar || SodiumVersionCompat.hasActivePrompt(this)) return false;
		this.sodiumUnified$setScrollFromThumbTop((int) mouseY - this.sodiumUnified$scrollbarGrabOffset);
		return true;
	}

	@Unique
	private boolean sodiumUnified$handleMouseReleased(final double mouseX, final double mouseY, final int button) {
		if (button != 0 || !this.sodiumUnified$draggingScrollbar) return false;
		this.sodiumUnified$draggingScrollbar = false;
		return true;
	}

	@Unique
	private void sodiumUnified$setScrollOffset(final int requested) {
		// Clamps to the range zero to maximum scroll, then moves every recorded widget to its base
		// y minus the offset. Widgets outside the viewport are made invisible, and focus is
		// dropped if it sat on one of them.
		final int clamped = Math.max(0, Math.min(this.sodiumUnified$maximumScroll(), requested));
		this.sodiumLayout$scrollOffset = clamped;
		for (final class_339 widget : this.sodiumLayout$optionWidgets) {
			final Integer baseY = this.sodiumUnified$baseWidgetY.get(widget);
			if (baseY == null) continue;
			widget.method_46419(baseY - clamped);
			widget.field_22764 = OptionViewport.intersects(widget.method_46427(), widget.method_25364());
			if (!widget.field_22764 && this.method_25399() == widget) this.method_25395(null);
		}
	}

	@Unique
	private void sodiumUnified$setScrollFromThumbTop(final int requestedTop) {
		// Travel is how far the thumb top can move; when the thumb fills the track there is
		// nothing to map and the request is ignored.
		final int travel = this.sodiumUnified$trackHeight() - this.sodiumUnified$thumbHeight();
		if (travel <= 0) return;
		final int clamped = Math.max(0, Math.min(travel, requestedTop - this.sodiumUnified$trackTop()));
		// Maps thumb position linearly to scroll offset. With track top 32, travel 99 and maximum
		// scroll 170, a requested top of 80 gives 48, and 48 times 170 over 99 rounds to 82.
		this.sodiumUnified$setScrollOffset(Math.round((float) clamped * this.sodiumUnified$maximumScroll() / travel));
	}

	@Unique private int sodiumUnified$trackTop() { return 32; }
	@Unique private int sodiumUnified$trackHeight() { return this.field_22790 - 68; }
	/**
	 * Content beyond the visible height, never negative. Content height 400 on a screen 300 high
	 * gives 400 minus 230, so 170.
	 */
	@Unique private int sodiumUnified$maximumScroll() { return Math.max(0, this.sodiumUnified$contentHeight - (this.field_22790 - 70)); }
	/**
	 * The thumb is sized by the visible share of the content, at least 20 pixels. On a 300-high
	 * screen with 400 of content, 232 times 230 over 400 gives 133.
	 */
	@Unique private int sodiumUnified$thumbHeight() {
		if (this.sodiumUnified$contentHeight <= 0) return this.sodiumUnified$trackHeight();
		return Math.max(20, this.sodiumUnified$trackHeight() * (this.field_22790 - 70) / this.sodiumUnified$contentHeight);
	}
	/**
	 * Integer division places the thumb proportionally along its travel. With travel 99, offset 85
	 * and maximum 170, the thumb top is 32 plus 49, so 81.
	 */
	@Unique private int sodiumUnified$thumbY() {
		final int maximumScroll = this.sodiumUnified$maximumScroll();
		final int travel = this.sodiumUnified$trackHeight() - this.sodiumUnified$thumbHeight();
		return this.sodiumUnified$trackTop() + (maximumScroll == 0 ? 0 : travel * this.sodiumLayout$scrollOffset / maximumScroll);
	}
	/**
	 * Returns false when nothing can scroll; the hit area is wider than the 6-pixel bar drawn at
	 * the same x, reaching 4 pixels left and 6 pixels right of it.
	 */
	@Unique private boolean sodiumUnified$isScrollbarHit(final double mouseX, final double mouseY) {
		if (this.sodiumUnified$maximumScroll() == 0) return false;
		final int x = this.field_22789 / 2 + 161;
		return mouseX >= x - 4 && mouseX <= x + 12 && mouseY >= this.sodiumUnified$trackTop() && mouseY < this.sodiumUnified$trackTop() + this.sodiumUnified$trackHeight();
	}

	@Redirect(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screen/Screen;renderBackground(Lnet/minecraft/client/gui/DrawContext;)V"), remap = true)
    private void sodiumUnified$renderVanillaBackground(class_437 screen, class_332 context) {
        // Replaces Sodium's background. The full screen is tiled with the shared background
        // texture under a tint, then a darker-tinted band is tiled from y 30 for the screen height
        // minus 64.
        context.method_51422(0.25F, 0.25F, 0.25F, 1.0F);
        context.method_25290(
				class_437.field_44669,
				0,
				0,
				0.0F,
				0.0F,
				this.field_22789,
				this.field_22790,
				32,
				32
		);
        context.method_51422(0.1F, 0.1F, 0.1F, 1.0F);
        context.method_25290(
				class_437.field_44669,
				0,
				30,
				0.0F,
				0.0F,
				this.field_22789,
				this.field_22790 - 64,
				32,
				32
		);
        // The tint is reset before the two 2-pixel rules so they, and anything drawn later, are
        // not tinted.
        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        context.method_25294(0, 29, this.field_22789, 31, -16777216);
        context.method_25294(0, this.field_22790 - 35, this.field_22789, this.field_22790 - 33, -16777216);
    }

	@Inject(method = "render", at = @At("HEAD"), remap = true)
	private void sodiumUnified$restoreShaderScrollAfterReturn(final class_332 context, final int mouseX, final int mouseY, final float delta, final CallbackInfo ci) {
		// Runs at the start of the first render after returning from the shader screen. By then
		// the widgets have been rebuilt, so the saved offset is clamped against the new content
		// and applied once.
		if (!sodiumUnified$restoreShaderScroll) return;
		sodiumUnified$setScrollOffset(sodiumUnified$shaderScrollOffset);
		sodiumUnified$restoreShaderScroll = false;
	}

	@Inject(method = "render", at = @At("RETURN"), remap = true)
	private void sodiumUnified$renderTitle(final class_332 context, final int mouseX, final int mouseY, final float delta, final CallbackInfo ci) {
		context.method_27534(this.field_22793, class_2561.method_43471("sodium_unified_video_settings.title"), this.field_22789 / 2, 10, 0xFFFFFFFF);
		// The scrollbar is drawn only when content overflows, the same condition under which
		// clicks can hit it.
		if (this.sodiumUnified$maximumScroll() <= 0) return;
		final int top = this.sodiumUnified$trackTop();
		final int bottom = top + this.sodiumUnified$trackHeight();
		final int thumbHeight = this.sodiumUnified$thumbHeight();
		final int thumbTop = this.sodiumUnified$thumbY();
		final int x = this.field_22789 / 2 + 161;
		context.method_25294(x, top, x + 6, bottom, 0xFF000000);
		context.method_25294(x, thumbTop, x + 6, thumbTop + thumbHeight, 0xFF808080);
		// The lighter fill is one pixel narrower and shorter than the thumb, so the darker
		// rectangle beneath shows along its right and bottom edges.
		context.method_25294(x, thumbTop, x + 5, thumbTop + thumbHeight - 1, 0xFFC0C0C0);
	}

	@Unique
	private static boolean sodiumUnified$isDonationHidden(final SodiumGameOptions options) {
		return SodiumVersionCompat.isDonationButtonHidden(options);
	}

	@Unique
	private static void sodiumUnified$setDonationHidden(final SodiumGameOptions options, final boolean hidden) {
		SodiumVersionCompat.setDonationButtonHidden(options, hidden);
	}

	@Unique
	private static void sodiumUnified$saveSodiumOptions(final SodiumGameOptions options) {
		SodiumVersionCompat.save(options);
	}
}
