// Stand-in for the game's MinecraftClient (intermediary class_310): the options, the window, the
// mouse, the current screen and the queue of tasks run before each frame.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.function.Consumer;

public final class class_310 {
    private static class_310 instance;
    public final class_312 field_1729 = new class_312();
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690;
    public class_437 field_1755;
    public boolean shiftDown;
    /** Stand-in for the loader's screen events: called before a screen is initialised. */
    public final List<Consumer<class_437>> screenInitListeners = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_1041 window;
    private final Path gameDir;

    public class_310(Path gameDir, int width, int height, class_313 monitor) {
        instance = this;
        this.gameDir = gameDir;
        this.field_1690 = new class_315(gameDir);
        String resolution = field_1690.fullscreenResolution;
        this.window = new class_1041(width, height, monitor,
                resolution.isEmpty() || monitor == null ? java.util.Optional.empty() : java.util.Optional.of(class_319.parse(resolution)));
        this.method_15993();
        this.window.setFullscreen(field_1690.fullscreen.method_41753());
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public Path gameDir() {
        return gameDir;
    }

    /**
     * A null screen stays null in this stub, whereas the game opens its title screen when it is
     * given null while no world is loaded.
     */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screenInitListeners.forEach(listener -> listener.accept(screen));
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    public void method_15993() {
        window.method_15997(window.method_4476(field_1690.method_42474().method_41753(), field_1690.method_42437().method_41753()));
        if (field_1755 != null) {
            field_1755.method_25410(this, window.method_4486(), window.method_4502());
        }
    }
}
