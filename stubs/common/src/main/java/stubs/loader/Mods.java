// Stand-in for the loaders' mod discovery: reads fabric.mod.json and META-INF/mods.toml from the
// class path, and marks as loaded the optional mod ids that the stubs.mods setting names.
package stubs.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Mods {
    public static final String FABRIC_METADATA = "fabric.mod.json";
    public static final String FORGE_METADATA = "META-INF/mods.toml";
    private static final Pattern TOML_CONFIG = Pattern.compile("(?m)^\\s*config\\s*=\\s*\"([^\"]+)\"");
    /**
     * Every modId line matches, so ids under [[dependencies]] tables count as loaded too; Forge
     * takes mod ids only from the [[mods]] entries.
     */
    private static final Pattern TOML_MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");

    private Mods() {
    }

    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (String text : resources(FABRIC_METADATA)) {
            JsonObject metadata = JsonParser.parseString(text).getAsJsonObject();
            if (metadata.has("mixins")) {
                for (JsonElement mixin : metadata.getAsJsonArray("mixins")) {
                    configs.add(mixin.isJsonObject() ? mixin.getAsJsonObject().get("config").getAsString() : mixin.getAsString());
                }
            }
        }
        for (String text : resources(FORGE_METADATA)) {
            configs.addAll(matches(TOML_CONFIG, text));
        }
        return configs;
    }

    /**
     * The ids of every mod whose metadata is on the class path, then those named by the setting.
     */
    public static Set<String> loadedIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (String text : resources(FABRIC_METADATA)) {
            ids.add(JsonParser.parseString(text).getAsJsonObject().get("id").getAsString());
        }
        for (String text : resources(FORGE_METADATA)) {
            ids.addAll(matches(TOML_MOD_ID, text));
        }
        for (String id : System.getProperty("stubs.mods", "").split(",")) {
            if (!id.isBlank()) {
                ids.add(id.trim());
            }
        }
        return Collections.unmodifiableSet(ids);
    }

    public static List<String> clientEntrypoints() {
        List<String> entrypoints = new ArrayList<>();
        for (String text : resources(FABRIC_METADATA)) {
            JsonObject metadata = JsonParser.parseString(text).getAsJsonObject();
            if (metadata.has("entrypoints") && metadata.getAsJsonObject("entrypoints").has("client")) {
                // Each client entry is read with getAsString, so only plain strings work; Fabric
                // also accepts an object entry with adapter and value keys, which makes
                // getAsString throw here.
                metadata.getAsJsonObject("entrypoints").getAsJsonArray("client").forEach(entry -> entrypoints.add(entry.getAsString()));
            }
        }
        return entrypoints;
    }

    public static List<URL> metadataLocations(String name) {
        try {
            return Collections.list(ClassLoader.getSystemClassLoader().getResources(name));
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to list " + name, exception);
        }
    }

    private static List<String> resources(String name) {
        List<String> texts = new ArrayList<>();
        for (URL url : metadataLocations(name)) {
            try (InputStream in = url.openStream()) {
                texts.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException exception) {
                throw new IllegalStateException("Unable to read " + url, exception);
            }
        }
        return texts;
    }

    private static List<String> matches(Pattern pattern, String text) {
        List<String> found = new ArrayList<>();
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            found.add(matcher.group(1));
        }
        return found;
    }
}
