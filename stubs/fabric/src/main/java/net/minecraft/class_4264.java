// Stand-in for the game's PressableWidget (intermediary class_4264).
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        this.method_25306();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The game plays the click sound before onPress on these keys; this stub plays none.
        if (this.field_22763 && this.field_22764 && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            this.method_25306();
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // A solid fill replaces the game's button texture.
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759,
                this.field_22763 ? (this.field_22762 ? 0xFFA0A0A0 : 0xFF6F6F6F) : 0xFF2F2F2F);
        class_327 font = class_310.method_1551().field_1772;
        context.method_27534(font, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2,
                this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
