/*
 * A slider that picks a fullscreen video mode from the window's monitor and applies it only on
 * request. Selections are integers: 0 stands for the current mode, and each later step stands for
 * one of the monitor's modes. The knob fraction field_22753 is always derived from
 * pendingSelection. Dragging and arrow keys change only pendingSelection. applyChanges pushes it
 * to the window and records it as appliedSelection. clampGuiScale then checks the stored GUI scale
 * against that applied mode. Pointer input and drawing are limited to the OptionViewport band.
 */
package com.allatix.vanillafiedsodiumoptions.widget;

import java.util.Optional;

import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_313;
import net.minecraft.class_315;
import net.minecraft.class_319;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

public final class FullscreenResolutionSliderWidget extends class_357 {
	private static final String OPTION_KEY = "options.fullscreen.resolution";
	private static final String UNAVAILABLE_KEY = "sodium_unified_video_settings.fullscreen_resolution.unavailable";

	private final class_1041 window;
	private final class_313 monitor;
	/**
	 * Selection k from 1 to maximumSelection maps to monitor.method_1620(k - 1). With no monitor
	 * this is 0, and every change path below becomes a no-op.
	 */
	private final int maximumSelection;
	/**
	 * appliedSelection is what the window last received, and pendingSelection is what the slider
	 * shows. applyChanges copies pending into applied.
	 */
	private int appliedSelection;
	private int pendingSelection;

	public FullscreenResolutionSliderWidget(
			class_1041 window,
			int x,
			int y,
			int width,
			int height
	) {
		// Passes the window's own method_4511() value, so both selections start equal and
		// applyChanges does nothing until the slider moves.
		this(window, x, y, width, height, window.method_4511());
	}

	public FullscreenResolutionSliderWidget(
			class_1041 window,
			int x,
			int y,
			int width,
			int height,
			Optional<class_319> selectedMode
	) {
		// The 0.0 fraction and the empty text are placeholders until the selection is known and
		// method_25346 builds the label.
		super(x, y, width, height, class_2561.method_43473(), 0.0D);
		this.window = window;
		this.monitor = window.method_20831();
		this.maximumSelection = this.monitor == null ? 0 : this.monitor.method_1621();
		this.appliedSelection = this.findSelection(window.method_4511());
		this.pendingSelection = this.findSelection(selectedMode);
		this.field_22753 = normalize(this.pendingSelection, this.maximumSelection);
		this.method_25346();
	}

	@Override
	protected void method_25346() {
		this.method_25355(class_2561.method_43469(
				"options.generic_value",
				class_2561.method_43471(OPTION_KEY),
				this.selectedValueText()
		));
	}

	@Override
	protected void method_25344() {
		// Turns the fraction back into a selection. For example, with maximumSelection 4, a
		// fraction of 0.6 gives round(2.4) = 2.
		this.setPendingSelection(this.resolveIndex(this.field_22753));
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (!this.method_25370() || !this.field_22763) {
			return false;
		}
		// With no modes, the arrow keys fall through to super instead of being consumed here.
		if (this.monitor == null || this.maximumSelection == 0) {
			return super.method_25404(keyCode, scanCode, modifiers);
		}

		// Steps one mode at a time, clamped to 0..maximumSelection. The key is still consumed when
		// the step is blocked at either end.
		int selection = this.pendingSelection;
		if (keyCode == GLFW.GLFW_KEY_LEFT) {
			selection = Math.max(0, selection - 1);
		} else if (keyCode == GLFW.GLFW_KEY_RIGHT) {
			selection = Math.min(this.maximumSelection, selection + 1);
		} else {
			return super.method_25404(keyCode, scanCode, modifiers);
		}

		this.setPendingSelection(selection);
		return true;
	}

	@Override
	public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		if (!OptionViewport.intersects(this.method_46427(), this.method_25364())) {
			this.field_22762 = false;
			return;
		}

		context.method_44379(0, OptionViewport.TOP, context.method_51421(), OptionViewport.bottom());
		if (!OptionViewport.contains(mouseY)) {
			this.field_22762 = false;
		}
		// Both values are recomputed on each draw from pendingSelection, so the knob sits on a
		// whole step even if super left it between two steps.
		this.field_22763 = this.monitor != null && this.maximumSelection > 0;
		this.field_22753 = normalize(this.pendingSelection, this.maximumSelection);
		super.method_48579(context, mouseX, mouseY, delta);
		context.method_44380();
	}

	@Override
	public boolean method_25405(double mouseX, double mouseY) {
		return OptionViewport.intersects(this.method_46427(), this.method_25364())
				&& OptionViewport.contains(mouseY)
				&& super.method_25405(mouseX, mouseY);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		return OptionViewport.contains(mouseY) && super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		return OptionViewport.contains(mouseY) && super.method_25406(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return OptionViewport.contains(mouseY) && super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
	}

	@Override
	public void method_47399(class_6382 builder) {
		this.method_37021(builder);
	}

	private int findSelection(Optional<class_319> selectedMode) {
		if (this.monitor == null || selectedMode.isEmpty()) {
			return 0;
		}
		int modeIndex = this.monitor.method_1619(selectedMode.get());
		// An index below zero (mode not found) falls back to 0, the current-mode entry. Any other
		// index is shifted up by one to leave room for that entry.
		return modeIndex < 0 ? 0 : modeIndex + 1;
	}

	private void setPendingSelection(int selection) {
		if (this.monitor == null || this.maximumSelection == 0) {
			return;
		}
		// Out-of-range input is clamped, and an unchanged selection skips the label rebuild.
		selection = class_3532.method_15340(selection, 0, this.maximumSelection);
		if (selection == this.pendingSelection) {
			return;
		}

		this.pendingSelection = selection;
		this.field_22753 = normalize(selection, this.maximumSelection);
		this.method_25346();
	}

	public void applyChanges() {
		if (this.monitor == null || this.pendingSelection == this.appliedSelection) {
			return;
		}
		// Pending 0 is passed as Optional.empty(). appliedSelection is updated only after both
		// window calls return.
		this.window.method_4505(this.selectedVideoMode());
		this.window.method_4475();
		this.appliedSelection = this.pendingSelection;
		this.method_25346();
	}

	public boolean clampGuiScale() {
		// Returns whether it lowered the option. Nothing changes without a monitor, when
		// window.method_4498() is false, or when the stored scale is 0.
		if (this.monitor == null || !this.window.method_4498()) {
			return false;
		}
		class_315 options = class_310.method_1551().field_1690;
		int guiScale = options.method_42474().method_41753();
		if (guiScale == 0) {
			return false;
		}

		// Uses the applied selection, not the pending one; 0 maps to monitor.method_1617().
		class_319 videoMode = this.appliedSelection == 0
				? this.monitor.method_1617()
				: this.monitor.method_1620(this.appliedSelection - 1);
		int maximumGuiScale = maximumGuiScale(videoMode, options.method_42437().method_41753());
		if (guiScale <= maximumGuiScale) {
			return false;
		}

		options.method_42474().method_41748(maximumGuiScale);
		return true;
	}

	private static int maximumGuiScale(class_319 videoMode, boolean forceUnicodeFont) {
		// Grows the scale while both dimensions divided by the next scale stay at least 320 and
		// 240. For 1920x1080: 2, 3 and 4 pass, then 1080/5 = 216 stops, giving 4. For 1280x720 the
		// result is 3, which the flag raises to 4.
		int scale = 1;
		while (
				scale < videoMode.method_1668()
				&& scale < videoMode.method_1669()
				&& videoMode.method_1668() / (scale + 1) >= 320
				&& videoMode.method_1669() / (scale + 1) >= 240
		) {
			scale++;
		}
		if (forceUnicodeFont && scale % 2 != 0) {
			scale++;
		}
		return scale;
	}

	private class_2561 selectedValueText() {
		if (this.monitor == null) {
			return class_2561.method_43471(UNAVAILABLE_KEY);
		}
		if (this.pendingSelection == 0) {
			return class_2561.method_43471("options.fullscreen.current");
		}

		// Non-zero selections show the literal mode text, e.g. "1920x1080 @ 60 Hz".
		class_319 videoMode = this.monitor.method_1620(this.pendingSelection - 1);
		return class_2561.method_43470("%dx%d @ %d Hz".formatted(
				videoMode.method_1668(),
				videoMode.method_1669(),
				videoMode.method_1671()
		));
	}

	private int resolveIndex(double sliderValue) {
		if (this.monitor == null || this.maximumSelection == 0) {
			return 0;
		}
		return class_3532.method_15340((int) Math.round(sliderValue * this.maximumSelection), 0, this.maximumSelection);
	}

	private static double normalize(int selection, int maximumSelection) {
		// Guards the division; no modes puts the knob at 0.
		if (maximumSelection <= 0) {
			return 0.0D;
		}
		return (double) class_3532.method_15340(selection, 0, maximumSelection) / maximumSelection;
	}

	public Optional<class_319> selectedVideoMode() {
		if (this.monitor == null || this.pendingSelection == 0) {
			return Optional.empty();
		}
		return Optional.of(this.monitor.method_1620(this.pendingSelection - 1));
	}
}
