// Stand-in for the game's DrawContext (Mojang name GuiGraphics): records what is drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.util.FormattedCharSequence;
import stubs.game.DrawLog;

public final class GuiGraphics {
    public final DrawLog log = new DrawLog();
    private final PoseStack matrices = new PoseStack();
    private final int width;

    public GuiGraphics(int width) {
        this.width = width;
    }

    public int m_280182_() {
        return width;
    }

    public PoseStack m_280168_() {
        return matrices;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        log.fill(x1, y1, x2, y2, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int top, int bottom) {
        log.gradient(x1, y1, x2, y2, top, bottom);
    }

    public void m_280246_(float red, float green, float blue, float alpha) {
        // The game sets the shader colour from all four channels, but this stub logs only red.
        log.tint(red);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        log.texture(texture, x, y, width, height);
    }

    public int m_280430_(Font renderer, Component text, int x, int y, int color) {
        return log.text(text.getString(), x, y, color);
    }

    public void m_280653_(Font renderer, Component text, int centerX, int y, int color) {
        log.text(text.getString(), centerX - renderer.m_92852_(text) / 2, y, color);
    }

    public int m_280648_(Font renderer, FormattedCharSequence text, int x, int y, int color) {
        return log.text(text.text(), x, y, color);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        // Only the vertical bounds reach the log, but the game clips on both axes.
        log.pushScissor(y1, y2);
    }

    public void m_280618_() {
        log.popScissor();
    }
}
