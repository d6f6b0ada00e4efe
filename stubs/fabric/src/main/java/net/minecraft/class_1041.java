// Stand-in for the game's Window (intermediary class_1041): a size, a GUI scale, and a fullscreen
// state with a preferred video mode. Nothing is shown.
package net.minecraft;

import java.util.Optional;

public final class class_1041 {
    private final class_313 monitor;
    private Optional<class_319> videoMode;
    private boolean videoModeDirty;
    private boolean fullscreen;
    private int windowedWidth;
    private int windowedHeight;
    private int width;
    private int height;
    private int scaledWidth;
    private int scaledHeight;

    public class_1041(int width, int height, class_313 monitor, Optional<class_319> videoMode) {
        this.windowedWidth = this.width = width;
        this.windowedHeight = this.height = height;
        this.monitor = monitor;
        this.videoMode = videoMode;
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }

    public class_313 method_20831() {
        return monitor;
    }

    public Optional<class_319> method_4511() {
        return videoMode;
    }

    public void method_4505(Optional<class_319> videoMode) {
        this.videoModeDirty |= !videoMode.equals(this.videoMode);
        this.videoMode = videoMode;
    }

    public void method_4475() {
        if (fullscreen && videoModeDirty) {
            this.videoModeDirty = false;
            this.resizeToMode();
        }
    }

    public boolean method_4498() {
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
        class_319 mode = videoMode.orElse(monitor.method_1617());
        this.resize(mode.method_1668(), mode.method_1669());
    }

    /**
     * Only stores the size and calls the game's resize hook; the game's Window also resizes its
     * framebuffer and native window.
     */
    private void resize(int width, int height) {
        this.width = width;
        this.height = height;
        class_310.method_1551().method_15993();
    }

    public int method_4476(int guiScale, boolean forceUnicodeFont) {
        int scale = 1;
        while (scale != guiScale && scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        if (forceUnicodeFont && scale % 2 != 0) {
            scale++;
        }
        return scale;
    }

    public void method_15997(int scale) {
        // Keeps no scale factor, unlike the game's Window, which stores it for later reads.
        this.scaledWidth = (int) Math.ceil(width / (double) scale);
        this.scaledHeight = (int) Math.ceil(height / (double) scale);
    }
}
