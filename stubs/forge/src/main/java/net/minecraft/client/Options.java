// Stand-in for the game's GameOptions (Mojang name Options): saved as key:value lines in
// options.txt in the game folder, with the window's fullscreen mode.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class Options {
    public enum GraphicsMode { FAST, FANCY, FABULOUS }

    public enum CloudRenderMode { OFF, FAST, FANCY }

    private final Path file;
    private final OptionInstance<Integer> guiScale = new OptionInstance<>("guiScale", 0);
    private final OptionInstance<Boolean> forceUnicodeFont = new OptionInstance<>("forceUnicodeFont", false);
    public final OptionInstance<Boolean> fullscreen = new OptionInstance<>("fullscreen", false);
    public final OptionInstance<Integer> renderDistance = new OptionInstance<>("renderDistance", 12);
    public final OptionInstance<Integer> simulationDistance = new OptionInstance<>("simulationDistance", 12);
    public final OptionInstance<Integer> maxFps = new OptionInstance<>("maxFps", 120);
    public final OptionInstance<Boolean> enableVsync = new OptionInstance<>("enableVsync", true);
    public final OptionInstance<Boolean> bobView = new OptionInstance<>("bobView", true);
    public final OptionInstance<GraphicsMode> graphicsMode = new OptionInstance<>("graphicsMode", GraphicsMode.FANCY);
    public final OptionInstance<CloudRenderMode> cloudRenderMode = new OptionInstance<>("renderClouds", CloudRenderMode.FANCY);
    public String fullscreenResolution = "";

    public Options(Path gameDir) {
        this.file = gameDir.resolve("options.txt");
        if (Files.exists(file)) {
            try {
                // The game skips a malformed line with a warning and only logs a failed load, but
                // this stub lets either throw.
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

    public OptionInstance<Integer> m_231928_() {
        return guiScale;
    }

    public OptionInstance<Boolean> m_231819_() {
        return forceUnicodeFont;
    }

    public void m_92169_() {
        List<String> lines = new ArrayList<>();
        Minecraft.m_91087_().m_91268_().m_85436_()
                .ifPresentOrElse(mode -> fullscreenResolution = mode.toString(), () -> fullscreenResolution = "");
        if (!fullscreenResolution.isEmpty()) {
            lines.add("fullscreenResolution:" + fullscreenResolution);
        }
        for (OptionInstance<?> option : all()) {
            // Enum options are written by name, but the game's file stores graphics mode as a
            // number and clouds as true, false or fast.
            lines.add(option.key() + ":" + option.m_231551_());
        }
        try {
            Files.write(file, lines);
        } catch (IOException exception) {
            // The game only logs a failed save, but this stub throws.
            throw new UncheckedIOException(exception);
        }
    }

    private List<OptionInstance<?>> all() {
        return List.of(guiScale, forceUnicodeFont, fullscreen, renderDistance, simulationDistance, maxFps, enableVsync,
                bobView, graphicsMode, cloudRenderMode);
    }
}
