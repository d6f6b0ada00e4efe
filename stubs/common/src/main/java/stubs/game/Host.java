// The stand-in game's side of the input driver: each naming hands the current screen its events.
package stubs.game;

import java.util.List;

public interface Host {
    void moveMouse(double x, double y);

    void setShift(boolean down);

    boolean mouseClicked(double x, double y, int button);

    boolean mouseReleased(double x, double y, int button);

    boolean mouseDragged(double x, double y, int button, double deltaX, double deltaY);

    boolean mouseScrolled(double x, double y, double amount);

    boolean keyPressed(int keyCode, int modifiers);

    void resize(int width, int height);

    /** Runs the queued tasks, draws one frame and returns what it drew. */
    List<String> render();

    /** What FancyMenu's editor would discover on the current screen. */
    List<String> discover();

    java.nio.file.Path gameDir();
}
