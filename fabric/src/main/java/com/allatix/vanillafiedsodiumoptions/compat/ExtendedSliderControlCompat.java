/*
 * Pulls min, max, interval and formatter out of a slider control that another mod implements, by
 * reading its private fields reflectively. read returns null for any control whose runtime class
 * name differs from CLASS_NAME, so callers can fall back to their own handling. Only a matching
 * control triggers Access's initialization, which looks up the fields once, makes them accessible
 * and reuses them for each read.
 */
package com.allatix.vanillafiedsodiumoptions.compat;

import java.lang.reflect.Field;

import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;

public final class ExtendedSliderControlCompat {
    private static final String CLASS_NAME = "me.flashyreese.mods.sodiumextra.client.gui.options.control.SliderControlExtended";

    private ExtendedSliderControlCompat() {
    }

    public static Parameters read(Control<?> control) {
        // Comparing names instead of using instanceof means the class never has to be loaded here;
        // a subclass of the slider also yields null.
        if (!control.getClass().getName().equals(CLASS_NAME)) {
            return null;
        }

        // The first touch of Access.INSTANCE runs create, so an exception thrown there reaches
        // this caller wrapped in ExceptionInInitializerError.
        return Access.INSTANCE.read(control);
    }

    public record Parameters(int min, int max, int interval, ControlValueFormatter formatter) {
    }

    private record Access(Field min, Field max, Field interval, Field formatter) {
        private static final Access INSTANCE = create();

        private static Access create() {
            try {
                Class<?> type = Class.forName(CLASS_NAME);
                Field min = type.getDeclaredField("min");
                Field max = type.getDeclaredField("max");
                Field interval = type.getDeclaredField("interval");
                // The target class stores the formatter in a field named mode.
                Field formatter = type.getDeclaredField("mode");

                // These fields are not public, so access checks must be disabled before getInt and
                // get can read them.
                min.setAccessible(true);
                max.setAccessible(true);
                interval.setAccessible(true);
                formatter.setAccessible(true);

                return new Access(min, max, interval, formatter);
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Unsupported Sodium Extra slider implementation", exception);
            }
        }

        private Parameters read(Object control) {
            try {
                return new Parameters(
                        min.getInt(control),
                        max.getInt(control),
                        interval.getInt(control),
                        (ControlValueFormatter) formatter.get(control)
                );
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException("Unable to read Sodium Extra slider settings", exception);
            }
        }
    }
}
