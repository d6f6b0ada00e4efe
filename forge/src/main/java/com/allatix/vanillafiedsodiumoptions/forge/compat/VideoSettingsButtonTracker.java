package com.allatix.vanillafiedsodiumoptions.forge.compat;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * Identifies vanilla-style buttons added to Embeddium's Video Settings screen.
 *
 * <p>Tracking buttons explicitly prevents unrelated buttons from starting the video-settings
 * transition state.
 */
public final class VideoSettingsButtonTracker {
    /**
     * Weak keys let discarded widgets drop out without explicit removal. The set is not
     * synchronized, so all access must stay on one thread.
     */
    private static final Set<AbstractWidget> VIDEO_BUTTONS =
        Collections.newSetFromMap(new WeakHashMap<>());

    private VideoSettingsButtonTracker() {
    }

    public static void mark(final AbstractWidget widget) {
        VIDEO_BUTTONS.add(widget);
    }

    public static boolean contains(final AbstractWidget widget) {
        return VIDEO_BUTTONS.contains(widget);
    }
}
