// Stand-in for Sodium's SodiumGameOptionPages: Sodium's own pages, bound to the game's and
// Sodium's settings.
package me.jellysquid.mods.sodium.client.gui;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.network.chat.Component;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import com.google.common.collect.ImmutableList;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;
import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;
import me.jellysquid.mods.sodium.client.gui.options.control.TickBoxControl;
import me.jellysquid.mods.sodium.client.gui.options.storage.MinecraftOptionsStorage;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;
import me.jellysquid.mods.sodium.client.gui.options.storage.SodiumOptionsStorage;


public final class SodiumGameOptionPages {
    private static final MinecraftOptionsStorage VANILLA = new MinecraftOptionsStorage();
    private static final SodiumOptionsStorage SODIUM = new SodiumOptionsStorage();

    private SodiumGameOptionPages() {
    }

    public static OptionPage general() {
        Window window = Minecraft.m_91087_().m_91268_();
        int modes = window.m_85450_() == null ? 0 : window.m_85450_().m_84953_();
        // Sodium's general page also has a brightness slider and sizes the GUI scale slider from
        // the window, labelling 0 as Auto, whereas here GUI scale stops at a fixed 4 and shows a
        // bare number; Sodium's frame rate slider also shows Unlimited at 260, which this
        // formatter does not.
        return page("stat.generalButton",
                group(slider(VANILLA, "options.renderDistance", 2, 32, 1, ControlValueFormatter.translateVariable("options.chunks"),
                                options -> options.renderDistance.m_231551_(), (options, value) -> options.renderDistance.m_231514_(value)),
                        slider(VANILLA, "options.simulationDistance", 5, 32, 1, ControlValueFormatter.translateVariable("options.chunks"),
                                options -> options.simulationDistance.m_231551_(), (options, value) -> options.simulationDistance.m_231514_(value))),
                group(slider(VANILLA, "options.guiScale", 0, 4, 1, ControlValueFormatter.number(),
                                options -> options.m_231928_().m_231551_(), (options, value) -> options.m_231928_().m_231514_(value)),
                        tickBox(VANILLA, "options.fullscreen", options -> options.fullscreen.m_231551_(), (options, value) -> {
                            options.fullscreen.m_231514_(value);
                            Minecraft.m_91087_().m_91268_().setFullscreen(value);
                        }),
                        slider(VANILLA, "options.fullscreen.resolution", 0, modes, 1, ControlValueFormatter.number(),
                                options -> window.m_85436_().map(mode -> window.m_85450_().m_84946_(mode) + 1).orElse(0),
                                (options, value) -> {
                                    window.m_85405_(value == 0 ? Optional.empty() : Optional.of(window.m_85450_().m_84944_(value - 1)));
                                    window.m_85437_();
                                }),
                        tickBox(VANILLA, "options.vsync", options -> options.enableVsync.m_231551_(), (options, value) -> options.enableVsync.m_231514_(value)),
                        slider(VANILLA, "options.framerateLimit", 10, 260, 10, ControlValueFormatter.translateVariable("options.framerate"),
                                options -> options.maxFps.m_231551_(), (options, value) -> options.maxFps.m_231514_(value)),
                        tickBox(VANILLA, "options.viewBobbing", options -> options.bobView.m_231551_(), (options, value) -> options.bobView.m_231514_(value))));
    }

    public static OptionPage quality() {
        Component[] qualities = names("options.gamma.default", "options.graphics.fancy", "options.graphics.fast");
        // Sodium's quality page also carries particles, smooth lighting, biome blend, entity
        // distance, entity shadows and mipmap levels, none of which this page offers.
        return page("sodium.options.pages.quality",
                group(cycling(VANILLA, "options.graphics", Options.GraphicsMode.class,
                                names("options.graphics.fast", "options.graphics.fancy", "options.graphics.fabulous"),
                                options -> options.graphicsMode.m_231551_(), (options, value) -> options.graphicsMode.m_231514_(value)),
                        cycling(VANILLA, "options.renderClouds", Options.CloudRenderMode.class,
                                names("options.off", "options.clouds.fast", "options.clouds.fancy"),
                                options -> options.cloudRenderMode.m_231551_(), (options, value) -> options.cloudRenderMode.m_231514_(value))),
                group(cycling(SODIUM, "sodium.options.weather_quality.name", SodiumGameOptions.GraphicsQuality.class, qualities,
                                options -> options.quality.weatherQuality, (options, value) -> options.quality.weatherQuality = value),
                        cycling(SODIUM, "sodium.options.leaves_quality.name", SodiumGameOptions.GraphicsQuality.class, qualities,
                                options -> options.quality.leavesQuality, (options, value) -> options.quality.leavesQuality = value),
                        tickBox(SODIUM, "sodium.options.vignette.name", options -> options.quality.enableVignette,
                                (options, value) -> options.quality.enableVignette = value)));
    }

    public static OptionPage performance() {
        // Sodium tops the chunk thread slider at the processor count and labels 0 as the default,
        // whereas here it stops at 8 and shows plain numbers.
        return page("sodium.options.pages.performance",
                group(slider(SODIUM, "sodium.options.chunk_update_threads.name", 0, 8, 1, ControlValueFormatter.number(),
                                options -> options.performance.chunkBuilderThreads, (options, value) -> options.performance.chunkBuilderThreads = value),
                        tickBox(SODIUM, "sodium.options.always_defer_chunk_updates.name", options -> options.performance.alwaysDeferChunkUpdates,
                                (options, value) -> options.performance.alwaysDeferChunkUpdates = value)),
                group(tickBox(SODIUM, "sodium.options.use_block_face_culling.name", options -> options.performance.useBlockFaceCulling,
                                (options, value) -> options.performance.useBlockFaceCulling = value),
                        tickBox(SODIUM, "sodium.options.use_fog_occlusion.name", options -> options.performance.useFogOcclusion,
                                (options, value) -> options.performance.useFogOcclusion = value),
                        tickBox(SODIUM, "sodium.options.use_entity_culling.name", options -> options.performance.useEntityCulling,
                                (options, value) -> options.performance.useEntityCulling = value)));
    }

    public static OptionPage advanced() {
        return page("sodium.options.pages.advanced",
                group(slider(SODIUM, "sodium.options.cpu_render_ahead_limit.name", 0, 9, 1,
                        ControlValueFormatter.translateVariable("sodium.options.cpu_render_ahead_limit.value"),
                        options -> options.advanced.cpuRenderAheadLimit, (options, value) -> options.advanced.cpuRenderAheadLimit = value)));
    }

    private static OptionPage page(String key, OptionGroup... groups) {
        return new OptionPage(Component.m_237115_(key), ImmutableList.copyOf(groups));
    }

    private static OptionGroup group(Option<?>... options) {
        OptionGroup.Builder group = OptionGroup.createBuilder();
        for (Option<?> option : options) {
            group.add(option);
        }
        return group.build();
    }

    private static Component[] names(String... keys) {
        Component[] names = new Component[keys.length];
        for (int i = 0; i < keys.length; i++) {
            names[i] = Component.m_237115_(keys[i]);
        }
        return names;
    }

    private static <S> Option<Boolean> tickBox(OptionStorage<S> storage, String key, Function<S, Boolean> getter, BiConsumer<S, Boolean> setter) {
        return new OptionImpl<>(storage, Component.m_237115_(key), Component.m_237115_(key + ".tooltip"), getter, setter, TickBoxControl::new);
    }

    public static <S> Option<Integer> slider(OptionStorage<S> storage, String key, int min, int max, int interval,
                                             ControlValueFormatter formatter, Function<S, Integer> getter, BiConsumer<S, Integer> setter) {
        return new OptionImpl<>(storage, Component.m_237115_(key), Component.m_237115_(key + ".tooltip"), getter, setter,
                option -> new SliderControl(option, min, max, interval, formatter));
    }

    private static <S, T extends Enum<T>> Option<T> cycling(OptionStorage<S> storage, String key, Class<T> type, Component[] names,
                                                           Function<S, T> getter, BiConsumer<S, T> setter) {
        return new OptionImpl<>(storage, Component.m_237115_(key), Component.m_237115_(key + ".tooltip"), getter, setter,
                option -> new CyclingControl<>(option, type, names));
    }
}
