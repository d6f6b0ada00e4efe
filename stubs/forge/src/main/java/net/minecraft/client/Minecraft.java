// Stand-in for the game's MinecraftClient (Mojang name Minecraft): the options, the window, the
// mouse, the current screen and the queue of tasks run before each frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.platform.Monitor;
import com.mojang.blaze3d.platform.VideoMode;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.function.Consumer;

public final class Minecraft {
    private static Minecraft instance;
    public final MouseHandler f_91067_ = new MouseHandler();
    public final Font f_91062_ = new Font();
    public final Options f_91066_;
    public Screen f_91080_;
    public boolean shiftDown;
    /** Stand-in for the loader's screen events: called before a screen is initialised. */
    public final List<Consumer<Screen>> screenInitListeners = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Window window;
    private final Path gameDir;

    public Minecraft(Path gameDir, int width, int height, Monitor monitor) {
        instance = this;
        this.gameDir = gameDir;
        this.f_91066_ = new Options(gameDir);
        String resolution = f_91066_.fullscreenResolution;
        this.window = new Window(width, height, monitor,
                resolution.isEmpty() || monitor == null ? java.util.Optional.empty() : java.util.Optional.of(VideoMode.parse(resolution)));
        this.m_5741_();
        this.window.setFullscreen(f_91066_.fullscreen.m_231551_());
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public Path gameDir() {
        return gameDir;
    }

    /**
     * The game calls removed() on the old screen and swaps null for the title screen when no world
     * is loaded, but this stub does neither.
     */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            screenInitListeners.forEach(listener -> listener.accept(screen));
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    /**
     * The game runs the task at once when called on its own thread, but this stub always queues it
     * for runTasks.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    public void m_5741_() {
        window.m_85378_(window.m_85385_(f_91066_.m_231928_().m_231551_(), f_91066_.m_231819_().m_231551_()));
        if (f_91080_ != null) {
            f_91080_.m_6574_(this, window.m_85445_(), window.m_85446_());
        }
    }
}
