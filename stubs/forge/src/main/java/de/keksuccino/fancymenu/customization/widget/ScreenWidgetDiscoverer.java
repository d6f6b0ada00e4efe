// Stand-in for FancyMenu's editor widget discovery: visits each child of a screen.
package de.keksuccino.fancymenu.customization.widget;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import java.util.ArrayList;
import java.util.List;


public final class ScreenWidgetDiscoverer {
    private ScreenWidgetDiscoverer() {
    }

    public static List<Object> getWidgetsOfScreen(Screen screen) {
        List<Object> widgets = new ArrayList<>();
        List<Long> identifiers = new ArrayList<>();
        for (GuiEventListener child : List.copyOf(screen.m_6702_())) {
            visitWidget(child, identifiers, widgets, screen);
        }
        return widgets;
    }

    @SuppressWarnings("unchecked")
    private static void visitWidget(Object widget, List<Long> identifiers, List<?> widgets, Screen screen) {
        identifiers.add((long) System.identityHashCode(widget));
        ((List<Object>) widgets).add(widget);
    }
}
