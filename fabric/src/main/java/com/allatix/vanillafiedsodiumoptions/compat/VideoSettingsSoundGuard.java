/*
 * Opens a short window after beginTransition in which callers can suppress sounds.
 * isSuppressingHoveredSlider narrows that window to the case where the scaled cursor is over a
 * class_357 child of the current screen that has field_22764 set.
 */
package com.allatix.vanillafiedsodiumoptions.compat;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_437;

public final class VideoSettingsSoundGuard {
    /**
     * 750,000,000 nanoseconds is 0.75 seconds.
     */
    private static final long SUPPRESSION_NANOS = 750_000_000L;
    private static long suppressUntil;

    private VideoSettingsSoundGuard() {
    }

    public static void beginTransition() {
        // Each call restarts the window from the current time instead of extending it.
        suppressUntil = System.nanoTime() + SUPPRESSION_NANOS;
    }

    public static boolean isSuppressing() {
        return System.nanoTime() < suppressUntil;
    }

    public static boolean isSuppressingHoveredSlider() {
        if (!isSuppressing()) {
            return false;
        }

        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        if (screen == null) {
            return false;
        }

        class_1041 window = client.method_22683();
        double mouseX = client.field_1729.method_1603() * window.method_4486() / window.method_4480();
        double mouseY = client.field_1729.method_1604() * window.method_4502() / window.method_4507();
        for (class_364 child : screen.method_25396()) {
            // Only class_357 children count, and only when field_22764 is set and the scaled
            // cursor is inside them; the first match returns true.
            if (child instanceof class_357 slider && slider.field_22764 && slider.method_25405(mouseX, mouseY)) {
                return true;
            }
        }

        return false;
    }
}
