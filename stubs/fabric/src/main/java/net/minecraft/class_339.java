// Stand-in for the game's ClickableWidget (intermediary class_339). The two FancyMenu setters are
// what FancyMenu adds to this class in the game.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    protected int field_22758;
    protected int field_22759;
    private int x;
    private int y;
    private class_2561 message;
    private class_7919 tooltip;
    private boolean focused;
    public boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private boolean lastHoverStateFancyMenu;
    private boolean lastHoverOrFocusStateFancyMenu;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!this.field_22764) {
            return;
        }
        this.field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        this.method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    /**
     * Puts the bare message as the title and no usage hint; the game titles it with the narration
     * message and, while active, adds a focused or hovered usage hint.
     */
    protected void method_37021(class_6382 builder) {
        builder.method_37034("title", message);
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    public void method_25357(double mouseX, double mouseY) {
    }

    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    protected boolean method_25361(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // No press sound plays before onClick here, as it does in the game.
        if (button == 0 && this.method_25361(mouseX, mouseY)) {
            this.method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            this.method_25357(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button == 0) {
            this.method_25349(mouseX, mouseY, deltaX, deltaY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_25368() {
        return field_22758;
    }

    public int method_25364() {
        return field_22759;
    }

    public void method_25358(int width) {
        this.field_22758 = width;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public class_7919 method_51254() {
        return tooltip;
    }

    public boolean getLastHoverStateFancyMenu() {
        return lastHoverStateFancyMenu;
    }

    public void setLastHoverStateFancyMenu(boolean hovered) {
        this.lastHoverStateFancyMenu = hovered;
    }

    public void setLastHoverOrFocusStateFancyMenu(boolean hoveredOrFocused) {
        this.lastHoverOrFocusStateFancyMenu = hoveredOrFocused;
    }
}
