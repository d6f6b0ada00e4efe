// Stand-in for the game's Monitor (Mojang name Monitor): a fixed list of video modes, the last
// one current.
package com.mojang.blaze3d.platform;

import java.util.List;

public final class Monitor {
    private final List<VideoMode> modes;

    public Monitor(List<VideoMode> modes) {
        this.modes = List.copyOf(modes);
    }

    public int m_84953_() {
        return modes.size();
    }

    public int m_84946_(VideoMode mode) {
        return modes.indexOf(mode);
    }

    public VideoMode m_84944_(int index) {
        return modes.get(index);
    }

    public VideoMode m_84950_() {
        return modes.get(modes.size() - 1);
    }
}
