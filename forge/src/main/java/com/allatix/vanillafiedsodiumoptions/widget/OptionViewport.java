/*
 * Layout constants for the scrolling option list, and the vertical band the widgets test against.
 * The band runs from TOP down to bottom(), which is read from the window on each call.
 */
package com.allatix.vanillafiedsodiumoptions.widget;

import net.minecraft.client.Minecraft;

public final class OptionViewport {
    public static final int TOP = 30;
    public static final int FOOTER_HEIGHT = 34;
    public static final int CONTENT_TOP = TOP + 6;
    public static final int ROW_HEIGHT = 20;
    public static final int ROW_SPACING = 24;
    public static final int SCROLL_STEP = 18;
    public static final int OPTION_WIDTH = 150;
    public static final int CONTENT_WIDTH = OPTION_WIDTH * 2 + 10;

    private OptionViewport() {
    }

    public static int bottom() {
        return Minecraft.m_91087_().m_91268_().m_85446_() - FOOTER_HEIGHT;
    }

    public static boolean contains(double mouseY) {
        return mouseY >= TOP && mouseY < bottom();
    }

    public static boolean intersects(int y, int height) {
        // Partial overlap counts. For example, y 20 with height 20 reaches 40, which is past TOP
        // at 30.
        return y + height > TOP && y < bottom();
    }
}
