/*
 * Remembers which widgets were marked as video-settings buttons without keeping them alive: the
 * set is backed by a WeakHashMap, so an entry drops out once its widget is otherwise unreachable,
 * and membership uses the widget's equals and hashCode.
 */
package com.allatix.vanillafiedsodiumoptions.compat;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_339;

public final class VideoSettingsButtonTracker {
    private static final Set<class_339> VIDEO_BUTTONS = Collections.newSetFromMap(new WeakHashMap<>());

    private VideoSettingsButtonTracker() {
    }

    public static void mark(class_339 widget) {
        VIDEO_BUTTONS.add(widget);
    }

    public static boolean contains(class_339 widget) {
        return VIDEO_BUTTONS.contains(widget);
    }
}
