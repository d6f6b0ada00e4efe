// Stand-in for FancyMenu's widget hover sounds: each frame, a widget that the pointer comes onto
// while its last hover state is off plays its hover sound.
package de.keksuccino.fancymenu.customization.widget;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import de.keksuccino.fancymenu.util.resource.resources.audio.ogg.OggAudio;
import de.keksuccino.fancymenu.util.resource.resources.audio.wav.WavAudio;

import java.util.List;


public final class WidgetHoverSounds {
    private WidgetHoverSounds() {
    }

    public static void onFrame(Screen screen, int mouseX, int mouseY) {
        for (GuiEventListener child : List.copyOf(screen.m_6702_())) {
            if (child instanceof AbstractWidget widget) {
                boolean hovered = widget.f_93624_ && widget.m_5953_(mouseX, mouseY);
                if (hovered && !widget.getLastHoverStateFancyMenu()) {
                    String name = widget.m_6035_().getString();
                    if (widget instanceof AbstractSliderButton) {
                        new WavAudio(name).play();
                    } else {
                        new OggAudio(name).play();
                    }
                }
                widget.setLastHoverStateFancyMenu(hovered);
                widget.setLastHoverOrFocusStateFancyMenu(hovered || widget.m_93696_());
            }
        }
    }
}
