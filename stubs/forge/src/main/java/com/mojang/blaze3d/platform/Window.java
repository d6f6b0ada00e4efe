// Stand-in for the game's Window (Mojang name Window): a size, a GUI scale, and a fullscreen
// state with a preferred video mode. Nothing is shown.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;
import java.util.Optional;

public final class Window {
    private final Monitor monitor;
    private Optional<VideoMode> videoMode;
    private boolean videoModeDirty;
    private boolean fullscreen;
    private int windowedWidth;
    private int windowedHeight;
    private int width;
    private int height;
    private int scaledWidth;
    private int scaledHeight;

    public Window(int width, int height, Monitor monitor, Optional<VideoMode> videoMode) {
        this.windowedWidth = this.width = width;
        this.windowedHeight = this.height = height;
        this.monitor = monitor;
        this.videoMode = videoMode;
    }

    public int m_85443_() {
        return width;
    }

    public int m_85444_() {
        return height;
    }

    public int m_85445_() {
        return scaledWidth;
    }

    public int m_85446_() {
        return scaledHeight;
    }

    public Monitor m_85450_() {
        return monitor;
    }

    public Optional<VideoMode> m_85436_() {
        return videoMode;
    }

    public void m_85405_(Optional<VideoMode> videoMode) {
        this.videoModeDirty |= !videoMode.equals(this.videoMode);
        this.videoMode = videoMode;
    }

    public void m_85437_() {
        if (fullscreen && videoModeDirty) {
            this.videoModeDirty = false;
            this.resizeToMode();
        }
    }

    public boolean m_85440_() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen == fullscreen || (fullscreen && monitor == null)) {
            return;
        }
        this.fullscreen = fullscreen;
        if (fullscreen) {
            this.resizeToMode();
        } else {
            this.resize(windowedWidth, windowedHeight);
        }
    }

    /** The window's size changed, as when the user drags its border. */
    public void resizeWindowed(int width, int height) {
        this.windowedWidth = width;
        this.windowedHeight = height;
        if (!fullscreen) {
            this.resize(width, height);
        }
    }

    private void resizeToMode() {
        // The preferred mode is used as given; the game first looks it up among the monitor's
        // modes and falls back to the current mode when none equals it.
        VideoMode mode = videoMode.orElse(monitor.m_84950_());
        this.resize(mode.m_85332_(), mode.m_85335_());
    }

    private void resize(int width, int height) {
        this.width = width;
        this.height = height;
        Minecraft.m_91087_().m_5741_();
    }

    public int m_85385_(int guiScale, boolean forceUnicodeFont) {
        int scale = 1;
        while (scale != guiScale && scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        if (forceUnicodeFont && scale % 2 != 0) {
            scale++;
        }
        return scale;
    }

    public void m_85378_(int scale) {
        this.scaledWidth = (int) Math.ceil(width / (double) scale);
        this.scaledHeight = (int) Math.ceil(height / (double) scale);
    }
}
