/*
 * Recognises a control by its exact runtime class name and, on a match, copies its integer min,
 * max and interval and its formatter out of private fields into a Parameters record. The field
 * handles are looked up once, on the first matching control, and reused for every later read.
 * Controls of any other class, subclasses included, return null without touching reflection.
 */
package com.allatix.vanillafiedsodiumoptions.forge;

import java.lang.reflect.Field;

import me.jellysquid.mods.sodium.client.gui.options.control.Control;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;

/**
 * Reads the private configuration of Embeddium Extra's slider implementation without adding a
 * compile-time dependency on classes that are not part of Embeddium's API.
 */
public final class ExtendedSliderControlCompat {
    private static final String CLASS_NAME =
        "me.flashyreese.mods.sodiumextra.client.gui.options.control.SliderControlExtended";

    private ExtendedSliderControlCompat() {
    }

    public static Parameters read(final Control<?> control) {
        // Because the name is compared as a string, this class needs no compile-time reference to
        // Embeddium Extra.
        if (!control.getClass().getName().equals(CLASS_NAME)) {
            return null;
        }
        return Access.INSTANCE.read(control);
    }

    public record Parameters(
        int min,
        int max,
        int interval,
        ControlValueFormatter formatter
    ) {
    }

    private record Access(
        Field min,
        Field max,
        Field interval,
        Field formatter
    ) {
        private static final Access INSTANCE = create();

        private static Access create() {
            try {
                final Class<?> type = Class.forName(CLASS_NAME);
                final Field min = type.getDeclaredField("min");
                final Field max = type.getDeclaredField("max");
                final Field interval = type.getDeclaredField("interval");
                // The formatter is read from the field named "mode".
                final Field formatter = type.getDeclaredField("mode");
                // setAccessible lets this class read the private fields; it runs once here rather
                // than on every read.
                min.setAccessible(true);
                max.setAccessible(true);
                interval.setAccessible(true);
                formatter.setAccessible(true);
                return new Access(min, max, interval, formatter);
            } catch (final ReflectiveOperationException exception) {
                // A missing class or field fails the static initializer, so the first read of a
                // matching control throws.
                throw new IllegalStateException("Unsupported Embeddium Extra slider implementation", exception);
            }
        }

        private Parameters read(final Object control) {
            try {
                // Whatever "mode" holds is cast to ControlValueFormatter; a value of another type
                // throws ClassCastException, which is not caught here.
                return new Parameters(
                    this.min.getInt(control),
                    this.max.getInt(control),
                    this.interval.getInt(control),
                    (ControlValueFormatter) this.formatter.get(control)
                );
            } catch (final IllegalAccessException exception) {
                throw new IllegalStateException("Unable to read Embeddium Extra slider settings", exception);
            }
        }
    }
}
