/*
 * Builds the Iris shader-pack screen by reflection from a parent class_437. The constructor is
 * resolved once, when this class initializes, by trying the newer package and then the older one.
 * If neither class exists, or it lacks a constructor taking one class_437, initialization throws
 * ExceptionInInitializerError and the first use of this class fails.
 */
package com.allatix.vanillafiedsodiumoptions.compat;

import java.lang.reflect.Constructor;

import net.minecraft.class_437;

public final class IrisCompat {
    private static final Constructor<? extends class_437> SCREEN_CONSTRUCTOR = findScreenConstructor();

    private IrisCompat() {
    }

    public static class_437 createShaderPackScreen(class_437 parent) throws ReflectiveOperationException {
        // Any exception thrown inside the screen's constructor arrives wrapped in
        // InvocationTargetException, which the declared ReflectiveOperationException covers.
        return SCREEN_CONSTRUCTOR.newInstance(parent);
    }

    // Iris moved its screen package between releases, so both locations are tried.
    private static Constructor<? extends class_437> findScreenConstructor() {
        Class<?> screenType;

        try {
            screenType = Class.forName("net.irisshaders.iris.gui.screen.ShaderPackScreen");
        } catch (ClassNotFoundException ignored) {
            try {
                screenType = Class.forName("net.coderbot.iris.gui.screen.ShaderPackScreen");
            } catch (ClassNotFoundException exception) {
                throw new ExceptionInInitializerError(exception);
            }
        }

        try {
            // The cast is unchecked, and getConstructor matches only a public constructor whose
            // single parameter type is exactly class_437.
            return (Constructor<? extends class_437>) screenType.getConstructor(class_437.class);
        } catch (NoSuchMethodException exception) {
            throw new ExceptionInInitializerError(exception);
        }
    }
}
