// Stand-in for the game's Monitor (intermediary class_313): a fixed list of video modes, the last
// one current.
package net.minecraft;

import java.util.List;

public final class class_313 {
    private final List<class_319> modes;

    public class_313(List<class_319> modes) {
        this.modes = List.copyOf(modes);
    }

    public int method_1621() {
        return modes.size();
    }

    public int method_1619(class_319 mode) {
        return modes.indexOf(mode);
    }

    public class_319 method_1620(int index) {
        return modes.get(index);
    }

    public class_319 method_1617() {
        return modes.get(modes.size() - 1);
    }
}
