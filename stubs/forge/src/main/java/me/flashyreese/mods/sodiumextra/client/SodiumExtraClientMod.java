// Stand-in for Embeddium Extra: adds its page to Embeddium's screen after the screen is built, before it
// is first initialised. Its options are saved to config/sodium-extra-options.properties.
package me.flashyreese.mods.sodiumextra.client;

import net.minecraft.network.chat.Component;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.Mod;

import org.embeddedt.embeddium.gui.EmbeddiumVideoOptionsScreen;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

import me.flashyreese.mods.sodiumextra.client.gui.options.control.SliderControlExtended;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;
import me.jellysquid.mods.sodium.client.gui.options.control.TickBoxControl;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;


@Mod("embeddium_extra")
public final class SodiumExtraClientMod implements OptionStorage<Properties> {
    private final Set<Object> extendedScreens = Collections.newSetFromMap(new WeakHashMap<>());
    private final Properties options = new Properties();

    public SodiumExtraClientMod() throws IOException {
        if (Files.exists(file())) {
            try (var in = Files.newBufferedReader(file())) {
                options.load(in);
            }
        }
        Minecraft.m_91087_().screenInitListeners.add(screen -> {
            if (screen instanceof EmbeddiumVideoOptionsScreen && extendedScreens.add(screen)) {
                pages(screen).add(extrasPage());
            }
        });
    }

    private OptionPage extrasPage() {
        OptionGroup.Builder group = OptionGroup.createBuilder();
        group.add(new OptionImpl<>(this, Component.m_237115_("sodium-extra.option.cloud_height"),
                Component.m_237115_("sodium-extra.option.cloud_height.tooltip"),
                data -> Integer.parseInt(data.getProperty("cloudHeight", "192")),
                (data, value) -> data.setProperty("cloudHeight", value.toString()),
                option -> new SliderControlExtended(option, 0, 512, 4, ControlValueFormatter.number())));
        group.add(new OptionImpl<>(this, Component.m_237115_("sodium-extra.option.show_fps"),
                Component.m_237115_("sodium-extra.option.show_fps.tooltip"),
                data -> Boolean.parseBoolean(data.getProperty("showFps", "false")),
                (data, value) -> data.setProperty("showFps", value.toString()), TickBoxControl::new));
        return new OptionPage(Component.m_237115_("sodium-extra.option.extras"), ImmutableList.of(group.build()));
    }

    @SuppressWarnings("unchecked")
    private static List<OptionPage> pages(Object screen) {
        try {
            Field pages = EmbeddiumVideoOptionsScreen.class.getDeclaredField("pages");
            pages.setAccessible(true);
            return (List<OptionPage>) pages.get(screen);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Embeddium's page list is unavailable", exception);
        }
    }

    private static Path file() {
        return Minecraft.m_91087_().gameDir().resolve("config/sodium-extra-options.properties");
    }

    @Override
    public Properties getData() {
        return options;
    }

    @Override
    public void save() {
        try {
            Files.createDirectories(file().getParent());
            try (var out = Files.newBufferedWriter(file())) {
                options.store(out, null);
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
