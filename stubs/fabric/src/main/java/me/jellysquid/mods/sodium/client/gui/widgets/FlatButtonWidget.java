// Stand-in for Sodium's FlatButtonWidget: a flat translucent button.
package me.jellysquid.mods.sodium.client.gui.widgets;

import me.jellysquid.mods.sodium.client.util.Dim2i;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_6379;

public class FlatButtonWidget implements class_4068, class_364, class_6379 {
    private final Dim2i dim;
    private final Runnable action;
    private boolean selected;
    private boolean enabled = true;
    private boolean visible = true;
    private class_2561 label;

    public FlatButtonWidget(Dim2i dim, class_2561 label, Runnable action) {
        this.dim = dim;
        this.label = label;
        this.action = action;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!this.visible) {
            return;
        }
        boolean hovered = this.dim.containsCursor(mouseX, mouseY);
        // The selected flag is never drawn, whereas Sodium marks a selected button, so the page
        // tabs all look alike here.
        context.method_25294(dim.x(), dim.y(), dim.getLimitX(), dim.getLimitY(), hovered ? 0xE0000000 : 0x90000000);
        context.method_27534(class_310.method_1551().field_1772, label, dim.getCenterX(), dim.getCenterY() - 4,
                enabled ? 0xFFFFFFFF : 0x90FFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (this.enabled && this.visible && button == 0 && this.dim.containsCursor(mouseX, mouseY)) {
            this.action.run();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return this.dim.containsCursor(mouseX, mouseY);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
