// Stand-in for FancyMenu's widget hover sounds: each frame, a widget that the pointer comes onto
// while its last hover state is off plays its hover sound.
package de.keksuccino.fancymenu.customization.widget;

import de.keksuccino.fancymenu.util.resource.resources.audio.ogg.OggAudio;
import de.keksuccino.fancymenu.util.resource.resources.audio.wav.WavAudio;

import java.util.List;

import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_437;

public final class WidgetHoverSounds {
    private WidgetHoverSounds() {
    }

    public static void onFrame(class_437 screen, int mouseX, int mouseY) {
        for (class_364 child : List.copyOf(screen.method_25396())) {
            if (child instanceof class_339 widget) {
                boolean hovered = widget.field_22764 && widget.method_25405(mouseX, mouseY);
                if (hovered && !widget.getLastHoverStateFancyMenu()) {
                    String name = widget.method_25369().getString();
                    if (widget instanceof class_357) {
                        new WavAudio(name).play();
                    } else {
                        new OggAudio(name).play();
                    }
                }
                widget.setLastHoverStateFancyMenu(hovered);
                widget.setLastHoverOrFocusStateFancyMenu(hovered || widget.method_25370());
            }
        }
    }
}
