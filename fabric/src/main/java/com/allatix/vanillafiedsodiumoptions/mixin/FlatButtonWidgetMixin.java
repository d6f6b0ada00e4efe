/*
 * Replaces the render method of Sodium's FlatButtonWidget with vanilla-style drawing. The
 * injection at its head cancels on every call, so Sodium's own drawing never runs. It draws from
 * the shadowed bounds, flags and label instead.
 */
package com.allatix.vanillafiedsodiumoptions.mixin;

import me.jellysquid.mods.sodium.client.gui.widgets.FlatButtonWidget;
import me.jellysquid.mods.sodium.client.util.Dim2i;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FlatButtonWidget.class, remap = false)
public abstract class FlatButtonWidgetMixin {
    @Shadow
    @Final
    private Dim2i dim;

    @Shadow
    private boolean selected;

    @Shadow
    private boolean enabled;

    @Shadow
    private boolean visible;

    @Shadow
    private class_2561 label;

    // Replaces Sodium's flat button look with a vanilla-style bordered gradient button.
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, remap = true)
    private void sodiumLayout$renderVanilla(class_332 graphics, int mouseX, int mouseY, float delta,
                                            CallbackInfo ci) {
        // Cancelling comes before the visibility check, so an invisible button also skips the
        // original body and draws nothing.
        ci.cancel();

        if (!this.visible) {
            return;
        }

        // Hover changes only the gradient shades, while enabled sets the border and text colors,
        // so a disabled button still lightens under the cursor.
        boolean hovered = this.dim.containsCursor(mouseX, mouseY);
        int border = this.enabled ? 0xFFFFFFFF : 0xFF777777;
        int top = hovered ? 0xFF7F7F7F : 0xFF5A5A5A;
        int bottom = hovered ? 0xFF5F5F5F : 0xFF3A3A3A;

        // The first fill covers the full bounds in the border color, and the gradient is inset one
        // pixel on each side, which leaves a one-pixel outline.
        graphics.method_25294(this.dim.x(), this.dim.y(), this.dim.getLimitX(), this.dim.getLimitY(), border);
        graphics.method_25296(this.dim.x() + 1, this.dim.y() + 1, this.dim.getLimitX() - 1, this.dim.getLimitY() - 1,
                top, bottom);

        int color = this.enabled ? 0xFFFFFFFF : 0xFFA0A0A0;
        // The label is centered by subtracting half its measured width. For example, a label 40
        // wide with a center x of 100 starts at x 80.
        int width = class_310.method_1551().field_1772.method_27525(this.label);
        graphics.method_27535(class_310.method_1551().field_1772, this.label,
                this.dim.getCenterX() - width / 2, this.dim.getCenterY() - 4, color);

        // The selected marker is a white strip one pixel high, two pixels above the bottom edge
        // and inset two pixels from each side.
        if (this.selected) {
            graphics.method_25294(this.dim.x() + 2, this.dim.getLimitY() - 2, this.dim.getLimitX() - 2,
                    this.dim.getLimitY() - 1, 0xFFFFFFFF);
        }
    }
}
