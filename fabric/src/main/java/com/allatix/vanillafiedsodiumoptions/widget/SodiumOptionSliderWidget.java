/*
 * A slider for an integer Sodium option, using the min, max, interval and formatter that
 * SliderControlAccessor reads from a SliderControl. field_22753 holds the fraction (value - min) /
 * (max - min). method_25344 maps that fraction back to a value snapped to the interval and writes
 * it to the option. Arrow keys step by one interval. Each visible draw compares the option with
 * what was last shown, so outside changes move the knob and relabel it. Pointer input is limited
 * to the OptionViewport band.
 */
package com.allatix.vanillafiedsodiumoptions.widget;

import com.allatix.vanillafiedsodiumoptions.mixin.SliderControlAccessor;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;

import org.lwjgl.glfw.GLFW;

public final class SodiumOptionSliderWidget extends class_357 {
	private final Option<Integer> option;
	private final int min;
	private final int max;
	private final int interval;
	private final ControlValueFormatter formatter;
	/**
	 * Last value and availability shown. The draw compares them with the option to detect changes
	 * made elsewhere.
	 */
	private int displayedValue;
	private boolean displayedAvailability;

	public SodiumOptionSliderWidget(
			Option<Integer> option,
			SliderControl control,
			int x,
			int y,
			int width,
			int height
	) {
		this(
				option,
				((SliderControlAccessor) control).sodiumLayout$getMin(),
				((SliderControlAccessor) control).sodiumLayout$getMax(),
				((SliderControlAccessor) control).sodiumLayout$getInterval(),
				((SliderControlAccessor) control).sodiumLayout$getFormatter(),
				x,
				y,
				width,
				height
		);
	}

	public SodiumOptionSliderWidget(
			Option<Integer> option,
			int min,
			int max,
			int interval,
			ControlValueFormatter formatter,
			int x,
			int y,
			int width,
			int height
	) {
		// super needs the starting fraction before any field is set, so the static normalize takes
		// min and max as arguments.
		super(x, y, width, height, class_2561.method_43473(), normalize(option.getValue(), min, max));
		this.option = option;
		this.min = min;
		this.max = max;
		this.interval = interval;
		this.formatter = formatter;
		this.field_22763 = option.isAvailable();
		this.displayedValue = option.getValue();
		this.displayedAvailability = this.field_22763;
		this.method_25346();
	}

	@Override
	protected void method_25346() {
		class_2561 value = this.formatter.format(this.option.getValue());
		this.method_25355(class_2561.method_43469("options.generic_value", this.option.getName(), value));
	}

	@Override
	protected void method_25344() {
		// Snaps to the nearest step from min. For example, min 2, max 32, interval 2 and fraction
		// 0.5 give raw 17; (17 - 2) / 2 = 7.5 rounds to 8, so the value is 18.
		double raw = class_3532.method_16436(this.field_22753, this.min, this.max);
		int snapped = this.min + (this.interval * (int) Math.round((raw - this.min) / this.interval));
		// Rounding can overshoot when the range is not a whole number of intervals: min 0, max 10,
		// interval 4 at fraction 1.0 gives 12, clamped to 10.
		snapped = class_3532.method_15340(snapped, this.min, this.max);
		if (snapped != this.option.getValue()) {
			this.option.setValue(snapped);
		}
		// Puts the knob back onto the snapped step instead of the raw pointer fraction.
		this.field_22753 = normalize(snapped, this.min, this.max);
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Keys are ignored unless method_25370() and field_22763 are both true.
		if (!this.method_25370() || !this.field_22763) {
			return false;
		}

		int value = this.option.getValue();
		if (keyCode == GLFW.GLFW_KEY_LEFT) {
			value -= this.interval;
		} else if (keyCode == GLFW.GLFW_KEY_RIGHT) {
			value += this.interval;
		} else {
			return super.method_25404(keyCode, scanCode, modifiers);
		}

		// Clamps at the ends; e.g. 32 plus 2 with max 32 stays 32. The key is consumed either way.
		value = class_3532.method_15340(value, this.min, this.max);
		if (value != this.option.getValue()) {
			this.option.setValue(value);
		}
		this.field_22753 = normalize(value, this.min, this.max);
		this.method_25346();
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
		boolean available = this.option.isAvailable();
		int optionValue = this.option.getValue();
		// Resyncs only on a change, so an unchanged option leaves the current fraction and label
		// alone.
		if (optionValue != this.displayedValue || available != this.displayedAvailability) {
			this.displayedValue = optionValue;
			this.displayedAvailability = available;
			this.field_22763 = available;
			this.field_22753 = normalize(optionValue, this.min, this.max);
			this.method_25346();
		}
		// Keeps the fraction within 0..1 before super draws it.
		this.field_22753 = class_3532.method_15350(this.field_22753, 0.0, 1.0);
		super.method_48579(context, mouseX, mouseY, delta);
		context.method_44380();
	}

	private static double normalize(int value, int min, int max) {
		// An empty range would divide by zero, so the knob goes to 0. Other values outside
		// min..max are pinned to the ends.
		if (max == min) {
			return 0.0D;
		}
		return class_3532.method_15350((double) (value - min) / (max - min), 0.0, 1.0);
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
}
