// Stand-in for the game's DrawContext (intermediary class_332): records what is drawn.
package net.minecraft;

import stubs.game.DrawLog;

public final class class_332 {
    public final DrawLog log = new DrawLog();
    private final class_4587 matrices = new class_4587();
    private final int width;

    public class_332(int width) {
        this.width = width;
    }

    public int method_51421() {
        return width;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        log.fill(x1, y1, x2, y2, color);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        log.gradient(x1, y1, x2, y2, top, bottom);
    }

    /**
     * Only red reaches the log, so green, blue and alpha are ignored; the game tints with all
     * four.
     */
    public void method_51422(float red, float green, float blue, float alpha) {
        log.tint(red);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        log.texture(texture, x, y, width, height);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return log.text(text.getString(), x, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        log.text(text.getString(), centerX - renderer.method_27525(text) / 2, y, color);
    }

    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        return log.text(text.text(), x, y, color);
    }

    /**
     * Only the vertical bounds are kept, whereas the game also clips on x.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        log.pushScissor(y1, y2);
    }

    public void method_44380() {
        log.popScissor();
    }
}
