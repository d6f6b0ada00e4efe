// Stand-in for the game's MatrixStack (intermediary class_4587): keeps the depth and z offset.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public final class class_4587 {
    private final Deque<Float> stack = new ArrayDeque<>();
    private float z;

    public void method_22903() {
        stack.push(z);
    }

    public void method_22909() {
        z = stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        this.z += z;
    }
}
