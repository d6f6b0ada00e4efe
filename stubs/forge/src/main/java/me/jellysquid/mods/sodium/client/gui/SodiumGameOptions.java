// Stand-in for Sodium's SodiumGameOptions: saved as JSON in config/sodium-options.json.
package me.jellysquid.mods.sodium.client.gui;

import net.minecraft.client.Minecraft;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;


public final class SodiumGameOptions {
    /**
     * Field names go to JSON exactly as written, while Sodium's Gson turns them into lower case
     * with underscores, so the two files differ in their keys.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public enum GraphicsQuality { DEFAULT, FANCY, FAST }

    public final QualitySettings quality = new QualitySettings();
    public final PerformanceSettings performance = new PerformanceSettings();
    public final AdvancedSettings advanced = new AdvancedSettings();
    public final NotificationSettings notifications = new NotificationSettings();

    public static final class QualitySettings {
        public GraphicsQuality weatherQuality = GraphicsQuality.DEFAULT;
        public GraphicsQuality leavesQuality = GraphicsQuality.DEFAULT;
        public boolean enableVignette = true;
    }

    public static final class PerformanceSettings {
        public int chunkBuilderThreads = 0;
        public boolean alwaysDeferChunkUpdates = true;
        public boolean useBlockFaceCulling = true;
        public boolean useFogOcclusion = true;
        public boolean useEntityCulling = true;
    }

    public static final class AdvancedSettings {
        public int cpuRenderAheadLimit = 3;
    }

    public static final class NotificationSettings {
        public boolean hasClearedDonationButton = false;
        public boolean hasSeenDonationPrompt = false;
    }

    private static Path file() {
        return Minecraft.m_91087_().gameDir().resolve("config/sodium-options.json");
    }

    public static SodiumGameOptions load() {
        try {
            return Files.exists(file()) ? GSON.fromJson(Files.readString(file()), SodiumGameOptions.class) : new SodiumGameOptions();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static void writeToDisk(SodiumGameOptions options) throws IOException {
        Files.createDirectories(file().getParent());
        Files.writeString(file(), GSON.toJson(options));
    }
}
