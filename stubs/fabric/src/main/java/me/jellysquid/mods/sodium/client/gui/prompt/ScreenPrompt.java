// Stand-in for Sodium's ScreenPrompt: a panel of text with a close button and an action button.
package me.jellysquid.mods.sodium.client.gui.prompt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;
import me.jellysquid.mods.sodium.client.gui.widgets.FlatButtonWidget;
import me.jellysquid.mods.sodium.client.util.Dim2i;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_5348;

public class ScreenPrompt implements class_364, class_4068 {
    private final SodiumOptionsGUI parent;
    private final List<class_5348> text;
    private final Runnable action;
    private FlatButtonWidget closeButton;
    private FlatButtonWidget actionButton;

    public ScreenPrompt(SodiumOptionsGUI parent, List<class_5348> text, Runnable action) {
        this.parent = parent;
        this.text = text;
        this.action = action;
    }

    public void init() {
        int x = parent.field_22789 / 2 - 160;
        int y = parent.field_22790 / 2 + 40;
        this.closeButton = new FlatButtonWidget(new Dim2i(x + 220, y, 100, 20), class_2561.method_43471("gui.cancel"), this::close);
        this.actionButton = new FlatButtonWidget(new Dim2i(x, y, 140, 20), class_2561.method_43471("sodium.prompt.donate"), this::runAction);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = parent.field_22789 / 2 - 160;
        int y = parent.field_22790 / 2 - 60;
        context.method_25294(x, y, x + 320, y + 130, 0xFF171717);
        // Each paragraph is drawn on one line, 12 pixels below the previous one, with no wrapping
        // to the 320-pixel panel, whereas Sodium wraps prompt text to fit.
        for (class_5348 paragraph : text) {
            context.method_27535(class_310.method_1551().field_1772, class_2561.method_43470(paragraph.getString()), x + 5, y += 12, 0xFFFFFFFF);
        }
        closeButton.method_25394(context, mouseX, mouseY, delta);
        actionButton.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        closeButton.method_25402(mouseX, mouseY, button);
        actionButton.method_25402(mouseX, mouseY, button);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            this.close();
            return true;
        }
        return false;
    }

    private void close() {
        this.parent.setPrompt(null);
        SodiumGameOptions options = SodiumClientMod.options();
        options.notifications.hasSeenDonationPrompt = true;
        try {
            SodiumGameOptions.writeToDisk(options);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private void runAction() {
        this.action.run();
        this.close();
    }
}
