// Stand-in for FancyMenu's editor widget discovery: visits each child of a screen.
package de.keksuccino.fancymenu.customization.widget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_364;
import net.minecraft.class_437;

public final class ScreenWidgetDiscoverer {
    private ScreenWidgetDiscoverer() {
    }

    public static List<Object> getWidgetsOfScreen(class_437 screen) {
        List<Object> widgets = new ArrayList<>();
        List<Long> identifiers = new ArrayList<>();
        for (class_364 child : List.copyOf(screen.method_25396())) {
            visitWidget(child, identifiers, widgets, screen);
        }
        return widgets;
    }

    @SuppressWarnings("unchecked")
    private static void visitWidget(Object widget, List<Long> identifiers, List<?> widgets, class_437 screen) {
        identifiers.add((long) System.identityHashCode(widget));
        ((List<Object>) widgets).add(widget);
    }
}
