// Stand-in for the game's main class: creates the client with a window of the given size and a
// monitor with the given video modes, has Forge load the mods, opens the options screen,
// then hands the current screen one input line at a time (see stubs.game.Driver).
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import com.mojang.blaze3d.platform.Monitor;
import com.mojang.blaze3d.platform.VideoMode;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import de.keksuccino.fancymenu.customization.widget.ScreenWidgetDiscoverer;
import de.keksuccino.fancymenu.customization.widget.WidgetHoverSounds;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;


import stubs.game.Driver;
import stubs.game.Host;
import stubs.game.StartOptions;

public final class Main implements Host {
    private final Minecraft client;

    private Main(Minecraft client) {
        this.client = client;
    }

    public static void main(String[] args) throws Exception {
        StartOptions options = new StartOptions(args);
        Files.createDirectories(options.gameDir());
        Monitor monitor = options.modes().isEmpty() ? null
                : new Monitor(options.modes().stream().map(VideoMode::parse).toList());
        Minecraft client = new Minecraft(options.gameDir(), options.width(), options.height(), monitor);
        // Mods are constructed here in a single blocking call before any screen is set, and the
        // options screen is opened directly afterwards, whereas the game starts on its title
        // screen once loading finishes.
        ModLoader.loadMods();
        client.m_91152_(new OptionsScreen(null, client.f_91066_));
        new Driver(new Main(client), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    private Screen screen() {
        return client.f_91080_;
    }

    @Override
    public void moveMouse(double x, double y) {
        Window window = client.m_91268_();
        client.f_91067_.move(x * window.m_85443_() / window.m_85445_(), y * window.m_85444_() / window.m_85446_());
    }

    @Override
    public void setShift(boolean down) {
        client.shiftDown = down;
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        return screen() != null && screen().m_6375_(x, y, button);
    }

    @Override
    public boolean mouseReleased(double x, double y, int button) {
        return screen() != null && screen().m_6348_(x, y, button);
    }

    @Override
    public boolean mouseDragged(double x, double y, int button, double deltaX, double deltaY) {
        return screen() != null && screen().m_7979_(x, y, button, deltaX, deltaY);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double amount) {
        return screen() != null && screen().m_6050_(x, y, amount);
    }

    @Override
    public boolean keyPressed(int keyCode, int modifiers) {
        return screen() != null && screen().m_7933_(keyCode, 0, modifiers);
    }

    @Override
    public void resize(int width, int height) {
        client.m_91268_().resizeWindowed(width, height);
    }

    @Override
    public List<String> render() {
        client.runTasks();
        Screen screen = screen();
        if (screen == null) {
            return List.of("screen none");
        }
        Window window = client.m_91268_();
        int mouseX = (int) (client.f_91067_.m_91589_() * window.m_85445_() / window.m_85443_());
        int mouseY = (int) (client.f_91067_.m_91594_() * window.m_85446_() / window.m_85444_());
        GuiGraphics context = new GuiGraphics(window.m_85445_());
        screen.m_88315_(context, mouseX, mouseY, 0.0F);
        if (ModList.get().isLoaded("fancymenu")) {
            WidgetHoverSounds.onFrame(screen, mouseX, mouseY);
        }
        List<String> lines = new ArrayList<>(Driver.frame(screen.getClass().getName(), context.log));
        for (GuiEventListener child : screen.m_6702_()) {
            if (child instanceof AbstractWidget widget && widget.f_93624_) {
                lines.add(describe(widget));
            }
        }
        return lines;
    }

    @Override
    public List<String> discover() {
        return screen() == null ? List.of() : ScreenWidgetDiscoverer.getWidgetsOfScreen(screen()).stream()
                .map(widget -> widget instanceof AbstractWidget clickable ? describe(clickable) : widget.getClass().getName()).toList();
    }

    @Override
    public Path gameDir() {
        return client.gameDir();
    }

    private static String describe(AbstractWidget widget) {
        return Driver.describe(widget.getClass().getSimpleName(), widget.m_252754_(), widget.m_252907_(), widget.m_5711_(),
                widget.m_93694_(), widget.m_6035_().getString(), widget.f_93622_, widget.m_93696_(), widget.f_93623_,
                widget.m_278622_() == null ? null : widget.m_278622_().text().getString());
    }
}
