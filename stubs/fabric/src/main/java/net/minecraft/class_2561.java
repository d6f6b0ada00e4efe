// Stand-in for the game's Text (intermediary class_2561).
package net.minecraft;

public interface class_2561 extends class_5348 {
    class_7417 method_10851();

    /**
     * Reads only this text's content; the game's also appends siblings.
     */
    @Override
    default String getString() {
        return method_10851().resolve();
    }

    static class_5250 method_43471(String key) {
        return new class_5250(new class_2588(key, new Object[0]));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args));
    }

    static class_5250 method_43470(String text) {
        return new class_5250(new class_2585(text));
    }

    static class_5250 method_43473() {
        return method_43470("");
    }
}
