// Stand-in for the game's SimpleOption (intermediary class_7172): one saved game option.
package net.minecraft;

public final class class_7172<T> {
    private final String key;
    private T value;

    public class_7172(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String key() {
        return key;
    }

    public T method_41753() {
        return value;
    }

    /**
     * Stores any value as given; the game validates it and runs the option's change callback.
     */
    public void method_41748(T value) {
        this.value = value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void parse(String text) {
        if (value instanceof Integer) {
            value = (T) Integer.valueOf(text);
        } else if (value instanceof Boolean) {
            value = (T) Boolean.valueOf(text);
        } else if (value instanceof Enum<?> current) {
            value = (T) Enum.valueOf((Class) current.getDeclaringClass(), text);
        }
    }
}
