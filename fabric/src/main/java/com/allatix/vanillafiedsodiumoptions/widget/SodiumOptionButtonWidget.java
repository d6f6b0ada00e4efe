/*
 * A button that shows a Sodium option as "name: value" and changes the option when pressed.
 * method_25306 chooses the behaviour. The fullscreen option cycles three states through
 * BorderlessMiningCompat when that is available. A TickBoxControl flips a boolean. A
 * CyclingControl steps through its allowed values, backwards when class_437.method_25442() is
 * true. The label and field_22763 are rebuilt from the option on every visible draw, so changes
 * made elsewhere show up. Drawing and pointer input are limited to the OptionViewport band.
 */
package com.allatix.vanillafiedsodiumoptions.widget;

import com.allatix.vanillafiedsodiumoptions.compat.BorderlessMiningCompat;
import com.allatix.vanillafiedsodiumoptions.impl.SodiumLayoutManager;
import com.allatix.vanillafiedsodiumoptions.mixin.CyclingControlAccessor;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;
import me.jellysquid.mods.sodium.client.gui.options.control.TickBoxControl;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_6382;

public final class SodiumOptionButtonWidget<T> extends class_4264 {
	private final Option<T> option;
	private final Control<T> control;

	public SodiumOptionButtonWidget(Option<T> option, Control<T> control, int x, int y, int width, int height) {
		super(x, y, width, height, message(option, control));
		this.option = option;
		this.control = control;
		// field_22763 tracks option.isAvailable() here and again on each draw.
		this.field_22763 = option.isAvailable();
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		if (!OptionViewport.intersects(this.method_46427(), this.method_25364())) {
			this.field_22762 = false;
			return;
		}

		context.method_44379(0, OptionViewport.TOP, context.method_51421(), OptionViewport.bottom());
		if (!OptionViewport.contains(mouseY)) {
			this.field_22762 = false;
		}
		this.field_22763 = this.option.isAvailable();
		// The label is rebuilt per frame rather than after a press, so it also reflects values set
		// by other code.
		this.method_25355(message(this.option, this.control));
		super.method_48579(context, mouseX, mouseY, delta);
		context.method_44380();
	}

	@Override
	public void method_25306() {
		// Checked before the control type, so while the compat is available the fullscreen option
		// never takes the tick box path.
		if (isFullscreenOption(this.option) && BorderlessMiningCompat.isAvailable()) {
			this.cycleFullscreenMode();
			return;
		}

		if (this.control instanceof TickBoxControl) {
			// A null value counts as off, so it flips to true.
			this.setValue(cast(!Boolean.TRUE.equals(this.option.getValue())));
		} else if (this.control instanceof CyclingControl) {
			this.cycle(class_437.method_25442());
		}
	}

	private void cycleFullscreenMode() {
		// The three states cycle as off, then on without borderless, then on with borderless
		// pending, then back to off.
		boolean fullscreen = Boolean.TRUE.equals(this.option.getValue());
		boolean borderless = fullscreen && BorderlessMiningCompat.isEnabledOrPending();

		if (!fullscreen) {
			this.option.setValue(cast(true));
			BorderlessMiningCompat.setEnabledPending(false);
		} else if (!borderless) {
			BorderlessMiningCompat.setEnabledPending(true);
		} else {
			this.option.setValue(cast(false));
			BorderlessMiningCompat.setEnabledPending(false);
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void cycle(boolean reverse) {
		// Matching uses identity, which suits enum constants. If no value matches, currentIndex
		// stays 0, so forward moves to index 1.
		Object[] values = ((CyclingControlAccessor) this.control).sodiumLayout$getAllowedValues();
		if (values.length == 0) {
			return;
		}

		int currentIndex = 0;
		for (int i = 0; i < values.length; i++) {
			if (values[i] == this.option.getValue()) {
				currentIndex = i;
				break;
			}
		}

		int direction = reverse ? -1 : 1;
		// floorMod wraps both ways; e.g. with 3 values, reversing from index 0 gives floorMod(-1,
		// 3) = 2.
		int newIndex = Math.floorMod(currentIndex + direction, values.length);
		((Option) this.option).setValue(values[newIndex]);
	}

	@SuppressWarnings("unchecked")
	private static <T> T cast(Object value) {
		return (T) value;
	}

	/**
	 * Writes only on a real change. value must be non-null because equals is called on it.
	 */
	private void setValue(T value) {
		if (!value.equals(this.option.getValue())) {
			this.option.setValue(value);
		}
	}

	@SuppressWarnings("rawtypes")
	private static class_2561 message(Option<?> option, Control<?> control) {
		class_2561 value;
		if (isFullscreenOption(option) && BorderlessMiningCompat.isAvailable()) {
			value = fullscreenModeText(option);
		} else if (control instanceof TickBoxControl) {
			value = class_2561.method_43471(Boolean.TRUE.equals(option.getValue()) ? "options.on" : "options.off");
		} else if (control instanceof CyclingControl<?>) {
			// The cycling branch assumes an enum value. Names are looked up by ordinal, and an
			// ordinal past the names array falls back to the constant's name().
			Enum<?> currentEnum = (Enum<?>) option.getValue();
			class_2561[] names = ((CyclingControlAccessor) control).sodiumLayout$getNames();
			value = currentEnum.ordinal() < names.length
					? names[currentEnum.ordinal()]
					: class_2561.method_43470(currentEnum.name());
		} else {
			// Any other control shows String.valueOf, so a null value prints as "null".
			value = class_2561.method_43470(String.valueOf(option.getValue()));
		}
		return class_2561.method_43469("options.generic_value", option.getName(), value);
	}

	private static class_2561 fullscreenModeText(Option<?> option) {
		// Anything other than TRUE reads as off. TRUE reads as windowed while borderless is
		// enabled or pending, and as on otherwise.
		if (!Boolean.TRUE.equals(option.getValue())) {
			return class_2561.method_43471("options.off");
		}
		if (BorderlessMiningCompat.isEnabledOrPending()) {
			return class_2561.method_43471("sodium_unified_video_settings.fullscreen.windowed");
		}
		return class_2561.method_43471("options.on");
	}

	private static boolean isFullscreenOption(Option<?> option) {
		return SodiumLayoutManager.isFullscreenOption(option);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		this.method_37021(builder);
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
}
