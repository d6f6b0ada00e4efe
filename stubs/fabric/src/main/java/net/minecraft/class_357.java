// Stand-in for the game's SliderWidget (intermediary class_357).
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + field_22758, y + field_22759, this.field_22763 ? 0xFF3F3F3F : 0xFF1F1F1F);
        int handle = x + (int) (this.field_22753 * (field_22758 - 8));
        context.method_25294(handle, y, handle + 8, y + field_22759, this.field_22762 ? 0xFFFFFFFF : 0xFFA0A0A0);
        class_327 font = class_310.method_1551().field_1772;
        context.method_27534(font, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2,
                this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    /**
     * Release is not overridden, so letting go of the handle plays no sound, unlike the game's
     * slider.
     */
    @Override
    public void method_25348(double mouseX, double mouseY) {
        this.setValueFromMouse(mouseX);
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        this.setValueFromMouse(mouseX);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 263 || keyCode == 262) {
            float step = keyCode == 263 ? -1.0F : 1.0F;
            this.setValue(this.field_22753 + step / (field_22758 - 8));
            return true;
        }
        return false;
    }

    @Override
    protected void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }

    private void setValueFromMouse(double mouseX) {
        this.setValue((mouseX - (method_46426() + 4)) / (field_22758 - 8));
    }

    private void setValue(double value) {
        double previous = this.field_22753;
        this.field_22753 = class_3532.method_15350(value, 0.0, 1.0);
        if (previous != this.field_22753) {
            this.method_25344();
        }
        this.method_25346();
    }
}
