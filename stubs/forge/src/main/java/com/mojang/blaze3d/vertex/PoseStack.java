// Stand-in for the game's MatrixStack (Mojang name PoseStack): keeps the depth and z offset.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public final class PoseStack {
    private final Deque<Float> stack = new ArrayDeque<>();
    private float z;

    public void m_85836_() {
        stack.push(z);
    }

    public void m_85849_() {
        z = stack.pop();
    }

    public void m_252880_(float x, float y, float z) {
        this.z += z;
    }
}
