/*
 * A plain button with the same viewport handling as the option widgets. It skips drawing when
 * fully outside the band from OptionViewport.TOP to bottom(). Otherwise it draws between
 * method_44379 with that band and method_44380. It refuses pointer input whose y falls outside the
 * band.
 */
package com.allatix.vanillafiedsodiumoptions.widget;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public final class ViewportButtonWidget extends class_4185 {
	public ViewportButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 action) {
		super(x, y, width, height, message, action, field_40754);
	}

	@Override
	public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		// Returns before any draw call when no part of the button overlaps the band, and clears
		// field_22762 as it does.
		if (!OptionViewport.intersects(this.method_46427(), this.method_25364())) {
			this.field_22762 = false;
			return;
		}

		context.method_44379(0, OptionViewport.TOP, context.method_51421(), OptionViewport.bottom());
		// Partly visible buttons still draw, but field_22762 is cleared while the pointer is above
		// or below the band.
		if (!OptionViewport.contains(mouseY)) {
			this.field_22762 = false;
		}
		super.method_48579(context, mouseX, mouseY, delta);
		context.method_44380();
	}

	@Override
	public boolean method_25405(double mouseX, double mouseY) {
		// All three conditions must hold, so a pointer over the footer or header never reaches
		// super.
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
