// Stand-in for the game's GameOptions (intermediary class_315): saved as key:value lines in
// options.txt in the game folder, with the window's fullscreen mode.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class class_315 {
    public enum GraphicsMode { FAST, FANCY, FABULOUS }

    public enum CloudRenderMode { OFF, FAST, FANCY }

    private final Path file;
    private final class_7172<Integer> guiScale = new class_7172<>("guiScale", 0);
    private final class_7172<Boolean> forceUnicodeFont = new class_7172<>("forceUnicodeFont", false);
    public final class_7172<Boolean> fullscreen = new class_7172<>("fullscreen", false);
    public final class_7172<Integer> renderDistance = new class_7172<>("renderDistance", 12);
    public final class_7172<Integer> simulationDistance = new class_7172<>("simulationDistance", 12);
    public final class_7172<Integer> maxFps = new class_7172<>("maxFps", 120);
    public final class_7172<Boolean> enableVsync = new class_7172<>("enableVsync", true);
    public final class_7172<Boolean> bobView = new class_7172<>("bobView", true);
    public final class_7172<GraphicsMode> graphicsMode = new class_7172<>("graphicsMode", GraphicsMode.FANCY);
    public final class_7172<CloudRenderMode> cloudRenderMode = new class_7172<>("renderClouds", CloudRenderMode.FANCY);
    public String fullscreenResolution = "";

    /**
     * A failed read throws here, and so does a value that does not parse; the game's options
     * loading logs such errors and keeps the defaults.
     */
    public class_315(Path gameDir) {
        this.file = gameDir.resolve("options.txt");
        if (Files.exists(file)) {
            try {
                for (String line : Files.readAllLines(file)) {
                    String[] entry = line.split(":", 2);
                    if (entry[0].equals("fullscreenResolution")) {
                        fullscreenResolution = entry[1];
                    }
                    all().stream().filter(option -> option.key().equals(entry[0])).forEach(option -> option.parse(entry[1]));
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }

    public class_7172<Integer> method_42474() {
        return guiScale;
    }

    public class_7172<Boolean> method_42437() {
        return forceUnicodeFont;
    }

    /**
     * A failed write throws here; the game logs the error and carries on.
     */
    public void method_1640() {
        List<String> lines = new ArrayList<>();
        class_310.method_1551().method_22683().method_4511()
                .ifPresentOrElse(mode -> fullscreenResolution = mode.toString(), () -> fullscreenResolution = "");
        if (!fullscreenResolution.isEmpty()) {
            lines.add("fullscreenResolution:" + fullscreenResolution);
        }
        for (class_7172<?> option : all()) {
            lines.add(option.key() + ":" + option.method_41753());
        }
        try {
            Files.write(file, lines);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private List<class_7172<?>> all() {
        return List.of(guiScale, forceUnicodeFont, fullscreen, renderDistance, simulationDistance, maxFps, enableVsync,
                bobView, graphicsMode, cloudRenderMode);
    }
}
