// Stand-in for the game's main class: creates the client with a window of the given size and a
// monitor with the given video modes, has Fabric Loader load the mods, opens the options screen,
// then hands the current screen one input line at a time (see stubs.game.Driver).
package net.minecraft.client.main;

import de.keksuccino.fancymenu.customization.widget.ScreenWidgetDiscoverer;
import de.keksuccino.fancymenu.customization.widget.WidgetHoverSounds;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_313;
import net.minecraft.class_319;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_429;
import net.minecraft.class_437;

import stubs.game.Driver;
import stubs.game.Host;
import stubs.game.StartOptions;

/**
 * Unlike the game's entry point, which runs a continuous render loop, this class draws a frame
 * only when the driver asks for one, and its Host methods pass the driver's input straight to the
 * current screen.
 */
public final class Main implements Host {
    private final class_310 client;

    private Main(class_310 client) {
        this.client = client;
    }

    public static void main(String[] args) throws Exception {
        StartOptions options = new StartOptions(args);
        Files.createDirectories(options.gameDir());
        class_313 monitor = options.modes().isEmpty() ? null
                : new class_313(options.modes().stream().map(class_319::parse).toList());
        class_310 client = new class_310(options.gameDir(), options.width(), options.height(), monitor);
        FabricLoader.getInstance().load();
        client.method_1507(new class_429(null, client.field_1690));
        new Driver(new Main(client), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    private class_437 screen() {
        return client.field_1755;
    }

    @Override
    public void moveMouse(double x, double y) {
        class_1041 window = client.method_22683();
        client.field_1729.move(x * window.method_4480() / window.method_4486(), y * window.method_4507() / window.method_4502());
    }

    @Override
    public void setShift(boolean down) {
        client.shiftDown = down;
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        return screen() != null && screen().method_25402(x, y, button);
    }

    @Override
    public boolean mouseReleased(double x, double y, int button) {
        return screen() != null && screen().method_25406(x, y, button);
    }

    @Override
    public boolean mouseDragged(double x, double y, int button, double deltaX, double deltaY) {
        return screen() != null && screen().method_25403(x, y, button, deltaX, deltaY);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double amount) {
        return screen() != null && screen().method_25401(x, y, amount);
    }

    @Override
    public boolean keyPressed(int keyCode, int modifiers) {
        // The scan code is always 0 here, where the game passes the key's scan code from the
        // window system.
        return screen() != null && screen().method_25404(keyCode, 0, modifiers);
    }

    @Override
    public void resize(int width, int height) {
        client.method_22683().resizeWindowed(width, height);
    }

    @Override
    public List<String> render() {
        client.runTasks();
        class_437 screen = screen();
        if (screen == null) {
            return List.of("screen none");
        }
        class_1041 window = client.method_22683();
        int mouseX = (int) (client.field_1729.method_1603() * window.method_4486() / window.method_4480());
        int mouseY = (int) (client.field_1729.method_1604() * window.method_4502() / window.method_4507());
        class_332 context = new class_332(window.method_4486());
        // The frame delta is fixed at 0, where the game passes the partial tick of each frame.
        screen.method_25394(context, mouseX, mouseY, 0.0F);
        if (FabricLoader.getInstance().isModLoaded("fancymenu")) {
            WidgetHoverSounds.onFrame(screen, mouseX, mouseY);
        }
        List<String> lines = new ArrayList<>(Driver.frame(screen.getClass().getName(), context.log));
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 widget && widget.field_22764) {
                lines.add(describe(widget));
            }
        }
        return lines;
    }

    @Override
    public List<String> discover() {
        return screen() == null ? List.of() : ScreenWidgetDiscoverer.getWidgetsOfScreen(screen()).stream()
                .map(widget -> widget instanceof class_339 clickable ? describe(clickable) : widget.getClass().getName()).toList();
    }

    @Override
    public Path gameDir() {
        return client.gameDir();
    }

    private static String describe(class_339 widget) {
        return Driver.describe(widget.getClass().getSimpleName(), widget.method_46426(), widget.method_46427(), widget.method_25368(),
                widget.method_25364(), widget.method_25369().getString(), widget.field_22762, widget.method_25370(), widget.field_22763,
                widget.method_51254() == null ? null : widget.method_51254().text().getString());
    }
}
