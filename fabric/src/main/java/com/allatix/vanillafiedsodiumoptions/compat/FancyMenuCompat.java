/*
 * Makes a widget report itself as hovered as soon as it appears under the cursor, but only when
 * the fancymenu mod is loaded. The cursor position is scaled into the widget's coordinates and
 * tested with method_25405. If the widget contains it, two hover setters that the other mod adds
 * to class_339 are called; they are found reflectively once.
 */
package com.allatix.vanillafiedsodiumoptions.compat;

import com.allatix.vanillafiedsodiumoptions.platform.PlatformServices;

import java.lang.reflect.Method;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_339;

public final class FancyMenuCompat {
    private FancyMenuCompat() {
    }

    public static void synchronizeInitialHover(class_339 widget) {
        if (!PlatformServices.hooks().isModLoaded("fancymenu")) {
            return;
        }

        class_310 client = class_310.method_1551();
        class_1041 window = client.method_22683();
        // Scales the raw value by method_4486 over method_4480; for example, 1600 with 800 and
        // 1600 gives 800.
        double mouseX = client.field_1729.method_1603() * window.method_4486() / window.method_4480();
        double mouseY = client.field_1729.method_1604() * window.method_4502() / window.method_4507();
        if (widget.method_25405(mouseX, mouseY)) {
            // Access is first initialized here, so the reflective lookup happens only when the mod
            // is loaded and the widget is under the cursor.
            Access.INSTANCE.setHovered(widget);
        }
    }

    private record Access(Method setLastHoverState, Method setLastHoverOrFocusState) {
        private static final Access INSTANCE = create();

        private static Access create() {
            try {
                return new Access(
                        class_339.class.getMethod("setLastHoverStateFancyMenu", boolean.class),
                        class_339.class.getMethod("setLastHoverOrFocusStateFancyMenu", boolean.class)
                );
            } catch (NoSuchMethodException exception) {
                throw new IllegalStateException("FancyMenu's widget hover API is unavailable", exception);
            }
        }

        private void setHovered(class_339 widget) {
            try {
                // Both hover flags are set to true, in this order.
                setLastHoverState.invoke(widget, true);
                setLastHoverOrFocusState.invoke(widget, true);
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Unable to initialize FancyMenu widget hover state", exception);
            }
        }
    }
}
