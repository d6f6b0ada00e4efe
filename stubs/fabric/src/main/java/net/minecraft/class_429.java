// Stand-in for the game's OptionsScreen (intermediary class_429). Its Video Settings button opens
// Sodium's screen, as Sodium arranges in the game.
package net.minecraft;

import java.util.function.Supplier;

import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;

public class class_429 extends class_437 {
    private final class_437 parent;

    public class_429(class_437 parent, class_315 options) {
        super(class_2561.method_43471("options.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int top = this.field_22790 / 6 + 42;
        class_4185 video = this.method_47631(class_2561.method_43471("options.video"), () -> new SodiumOptionsGUI(this));
        video.method_46421(this.field_22789 / 2 - 155);
        video.method_46419(top);
        this.method_37063(video);
        // This button opens an empty screen that returns here on close, not the game's sound
        // options screen, and the game's options screen holds many more buttons than these three.
        class_4185 sounds = this.method_47631(class_2561.method_43471("options.sounds"), () -> new class_437(class_2561.method_43471("options.sounds.title")) {
            @Override
            public void method_25419() {
                this.field_22787.method_1507(class_429.this);
            }
        });
        sounds.method_46421(this.field_22789 / 2 + 5);
        sounds.method_46419(top);
        this.method_37063(sounds);
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.field_22787.method_1507(this.parent))
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 6 + 168, 200, 20).method_46431());
    }

    private class_4185 method_47631(class_2561 message, Supplier<class_437> screenSupplier) {
        return class_4185.method_46430(message, button -> this.field_22787.method_1507(screenSupplier.get())).method_46431();
    }
}
