// Stand-in for the game's SimpleOption (Mojang name OptionInstance): one saved game option.
package net.minecraft.client;

public final class OptionInstance<T> {
    private final String key;
    private T value;

    public OptionInstance(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String key() {
        return key;
    }

    public T m_231551_() {
        return value;
    }

    /**
     * The game validates the value and fires a change callback, but this stub just stores it.
     */
    public void m_231514_(T value) {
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
