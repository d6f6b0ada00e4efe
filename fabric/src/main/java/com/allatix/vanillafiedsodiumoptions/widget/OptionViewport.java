/*
 * Shared layout constants for the scrolling option list: a vertical band from TOP down to
 * bottom(), plus row and column sizes.
 */
package com.allatix.vanillafiedsodiumoptions.widget;

import net.minecraft.class_310;

public final class OptionViewport {
	public static final int TOP = 30;
	public static final int FOOTER_HEIGHT = 34;
	public static final int CONTENT_TOP = TOP + 6;
	public static final int ROW_HEIGHT = 20;
	public static final int ROW_SPACING = 24;
	public static final int SCROLL_STEP = ROW_SPACING - 6;
	public static final int OPTION_WIDTH = 150;
	public static final int CONTENT_WIDTH = OPTION_WIDTH * 2 + 10;

	private OptionViewport() {
	}

	/**
	 * The window height from method_4502 minus the 34-pixel footer.
	 */
	public static int bottom() {
		return class_310.method_1551().method_22683().method_4502() - FOOTER_HEIGHT;
	}

	public static boolean contains(double mouseY) {
		return mouseY >= TOP && mouseY < bottom();
	}

	/**
	 * True on any overlap; e.g. y=20 with height 20 reaches 40 > 30, so it counts.
	 */
	public static boolean intersects(int y, int height) {
		return y + height > TOP && y < bottom();
	}
}
