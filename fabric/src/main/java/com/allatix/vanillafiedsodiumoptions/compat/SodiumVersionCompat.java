/*
 * Reads and writes Sodium's donation-button preference and saves Sodium's options across API
 * differences between releases. At class load, findAccess picks whichever field and save method
 * exist, and findGetPromptMethod looks for an optional getPrompt. If no variant of the field or
 * save method exists, initialization fails with ExceptionInInitializerError, so the class cannot
 * be used at all. Failed reads and prompt checks log a warning and return false, while failed
 * writes and saves throw IllegalStateException.
 */
package com.allatix.vanillafiedsodiumoptions.compat;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;

import org.slf4j.Logger;

public final class SodiumVersionCompat {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Both constants resolve during class initialization in declaration order, and ACCESS must
     * succeed for the class to load.
     */
    private static final Access ACCESS = findAccess();
    /**
     * Null when the running version has no public getPrompt; hasActivePrompt then reports no
     * prompt.
     */
    private static final Method GET_PROMPT_METHOD = findGetPromptMethod();

    private SodiumVersionCompat() {
    }

    public static boolean isDonationButtonHidden(SodiumGameOptions options) {
        try {
            // The field belongs to NotificationSettings, so the receiver is options.notifications,
            // not options itself.
            return ACCESS.hiddenField().getBoolean(options.notifications);
        } catch (IllegalAccessException exception) {
            LOGGER.warn("Unable to read Sodium's donation button preference", exception);
            return false;
        }
    }

    public static void setDonationButtonHidden(SodiumGameOptions options, boolean hidden) {
        try {
            ACCESS.hiddenField().setBoolean(options.notifications, hidden);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Unable to update Sodium's donation button preference", exception);
        }
    }

    public static void save(SodiumGameOptions options) {
        try {
            Method saveMethod = ACCESS.saveMethod();
            // writeToDisk is looked up with a SodiumGameOptions parameter, so when the resolved
            // method is static the options become its argument; otherwise the method is called on
            // options with no arguments.
            if (Modifier.isStatic(saveMethod.getModifiers())) {
                saveMethod.invoke(null, options);
            } else {
                saveMethod.invoke(options);
            }
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Unable to save Sodium's configuration", exception);
        }
    }

    public static boolean hasActivePrompt(Object screen) {
        if (GET_PROMPT_METHOD == null) {
            return false;
        }

        try {
            // Any non-null prompt counts as active, with screen as the receiver of getPrompt.
            return GET_PROMPT_METHOD.invoke(screen) != null;
        } catch (ReflectiveOperationException exception) {
            LOGGER.warn("Unable to read Sodium's active prompt", exception);
            return false;
        }
    }

    private static Method findGetPromptMethod() {
        try {
            return SodiumOptionsGUI.class.getMethod("getPrompt");
        } catch (NoSuchMethodException ignored) {
            return null;
        }
    }

    private static Access findAccess() {
        Class<?> notificationsType = SodiumGameOptions.NotificationSettings.class;

        try {
            // Field and save method names differ between Sodium versions; try each known variant.
            Field hiddenField;
            try {
                // getField finds only public fields; the first name is tried before the second,
                // and if neither exists the fallback's exception reaches the outer catch.
                hiddenField = notificationsType.getField("hasClearedDonationButton");
            } catch (NoSuchFieldException ignored) {
                hiddenField = notificationsType.getField("hideDonationButton");
            }

            Method saveMethod;
            try {
                saveMethod = SodiumGameOptions.class.getMethod("writeToDisk", SodiumGameOptions.class);
            } catch (NoSuchMethodException ignored) {
                saveMethod = SodiumGameOptions.class.getMethod("writeChanges");
            }

            return new Access(hiddenField, saveMethod);
        } catch (ReflectiveOperationException exception) {
            // Raised while the static ACCESS is initialized, this makes the class fail to
            // initialize, and later uses fail with NoClassDefFoundError.
            throw new ExceptionInInitializerError(exception);
        }
    }

    private record Access(Field hiddenField, Method saveMethod) {
    }
}
