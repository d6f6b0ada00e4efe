// Stand-in for the game's language: en_us.json of the game and of every loaded mod, read from the
// class path.
package stubs.game;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import stubs.loader.Mods;

public final class Language {
    private static Map<String, String> translations;

    private Language() {
    }

    public static synchronized String format(String key, Object... args) {
        if (translations == null) {
            translations = load();
        }
        String pattern = translations.get(key);
        if (pattern == null) {
            return key;
        }
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException exception) {
            return pattern;
        }
    }

    /**
     * The game reads the chosen language, with en_us beneath it, through its resource manager;
     * this stub reads only the en_us.json of these namespaces, once, straight from the system
     * class path.
     */
    private static Map<String, String> load() {
        Map<String, String> loaded = new HashMap<>();
        Set<String> namespaces = new LinkedHashSet<>();
        namespaces.add("minecraft");
        namespaces.add("sodium");
        namespaces.addAll(Mods.loadedIds());
        for (String namespace : namespaces) {
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                if (in != null) {
                    JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(entry -> loaded.put(entry.getKey(), entry.getValue().getAsString()));
                }
            } catch (IOException exception) {
                throw new IllegalStateException("Unable to read the " + namespace + " language file", exception);
            }
        }
        return loaded;
    }
}
