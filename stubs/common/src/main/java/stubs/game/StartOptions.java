// The stand-in game's command line: --gameDir DIR --width W --height H --modes WxH@R,...|none
package stubs.game;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StartOptions {
    private static final String DEFAULT_MODES = "1280x720@60,1600x900@60,1920x1080@60,2560x1440@144";
    private final Map<String, String> values = new HashMap<>();

    public StartOptions(String[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            values.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        }
    }

    public Path gameDir() {
        // The game defaults gameDir to the working directory itself; this stub uses a run folder
        // in it.
        return Path.of(values.getOrDefault("gameDir", "run"));
    }

    public int width() {
        return Integer.parseInt(values.getOrDefault("width", "854"));
    }

    public int height() {
        return Integer.parseInt(values.getOrDefault("height", "480"));
    }

    public List<String> modes() {
        String modes = values.getOrDefault("modes", DEFAULT_MODES);
        return modes.equals("none") ? List.of() : List.of(modes.split(","));
    }
}
