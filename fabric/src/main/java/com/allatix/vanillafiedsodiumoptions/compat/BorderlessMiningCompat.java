/*
 * Connects to another mod's ConfigHandler purely through reflection, so this code runs whether or
 * not the mod with id MOD_ID is present. The lookup runs once during class initialization, and all
 * methods share its result. When the mod is absent or the lookup fails, ACCESS stays null and
 * every public method does nothing or returns false. Callers stage a value with setEnabledPending
 * and then call applyPending, which invokes save on the same config instance.
 */
package com.allatix.vanillafiedsodiumoptions.compat;

import com.mojang.logging.LogUtils;
import com.allatix.vanillafiedsodiumoptions.platform.PlatformServices;

import java.lang.reflect.Method;

import org.slf4j.Logger;

public final class BorderlessMiningCompat {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String MOD_ID = "borderlessmining";
    /**
     * Resolved once when the class loads; null means the integration is off, and each public
     * method checks for that first.
     */
    private static final Access ACCESS = findAccess();

    private BorderlessMiningCompat() {
    }

    public static boolean isAvailable() {
        return ACCESS != null;
    }

    public static boolean isEnabledOrPending() {
        if (ACCESS == null) {
            return false;
        }

        try {
            // Boolean.TRUE.equals treats a null result as false instead of failing on unboxing.
            return Boolean.TRUE.equals(ACCESS.isEnabledOrPending().invoke(ACCESS.config()));
        } catch (ReflectiveOperationException exception) {
            LOGGER.warn("Unable to read Borderless Mining state", exception);
            return false;
        }
    }

    public static void setEnabledPending(boolean enabled) {
        if (ACCESS == null) {
            return;
        }

        try {
            // The boolean is boxed for the reflective call; this only stages the value, and
            // applyPending is what then calls save.
            ACCESS.setEnabledPending().invoke(ACCESS.config(), enabled);
        } catch (ReflectiveOperationException exception) {
            LOGGER.warn("Unable to update Borderless Mining state", exception);
        }
    }

    public static void applyPending() {
        if (ACCESS == null) {
            return;
        }

        try {
            ACCESS.save().invoke(ACCESS.config());
        } catch (ReflectiveOperationException exception) {
            LOGGER.warn("Unable to apply Borderless Mining state", exception);
        }
    }

    private static Access findAccess() {
        // Checking the loader first means Class.forName is never attempted for a class that cannot
        // exist when the mod is absent.
        if (!PlatformServices.hooks().isModLoaded(MOD_ID)) {
            return null;
        }

        try {
            Class<?> configHandler = Class.forName("link.infra.borderlessmining.config.ConfigHandler");
            // A static method, hence the null receiver; the instance it returns is captured here
            // and reused for every later invocation.
            Object config = configHandler.getMethod("getInstance").invoke(null);
            if (config == null) {
                return null;
            }

            return new Access(config,
                    configHandler.getMethod("isEnabledOrPending"),
                    configHandler.getMethod("setEnabledPending", boolean.class),
                    configHandler.getMethod("save"));
        } catch (ReflectiveOperationException exception) {
            // A missing class or method turns the integration off instead of failing class
            // initialization.
            LOGGER.warn("Borderless Mining was found, but its compatibility API is unavailable", exception);
            return null;
        }
    }

    private record Access(Object config, Method isEnabledOrPending, Method setEnabledPending, Method save) {
    }
}
