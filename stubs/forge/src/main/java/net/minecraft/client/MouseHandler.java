// Stand-in for the game's Mouse (Mojang name MouseHandler): the pointer in window pixels.
package net.minecraft.client;

public final class MouseHandler {
    private double x;
    private double y;

    public double m_91589_() {
        return x;
    }

    public double m_91594_() {
        return y;
    }

    public void move(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
