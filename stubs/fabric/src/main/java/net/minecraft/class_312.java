// Stand-in for the game's Mouse (intermediary class_312): the pointer in window pixels.
package net.minecraft;

public final class class_312 {
    private double x;
    private double y;

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }

    public void move(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
