// Stand-in for the game's TranslatableTextContent (intermediary class_2588): resolved through the
// en_us language files on the class path.
package net.minecraft;

public final class class_2588 implements class_7417 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {
        return key;
    }

    @Override
    public String resolve() {
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        return stubs.game.Language.format(key, resolved);
    }
}
