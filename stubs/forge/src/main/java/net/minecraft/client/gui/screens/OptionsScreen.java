// Stand-in for the game's OptionsScreen (Mojang name OptionsScreen). Its Video Settings button opens
// Embeddium's screen, as Embeddium arranges in the game.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import java.util.function.Supplier;

import org.embeddedt.embeddium.gui.EmbeddiumVideoOptionsScreen;

public class OptionsScreen extends Screen {
    private final Screen parent;

    /**
     * The options argument is ignored.
     */
    public OptionsScreen(Screen parent, Options options) {
        super(Component.m_237115_("options.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        int top = this.f_96544_ / 6 + 42;
        Button video = this.m_260965_(Component.m_237115_("options.video"), () -> new EmbeddiumVideoOptionsScreen(this));
        video.m_252865_(this.f_96543_ / 2 - 155);
        video.m_253211_(top);
        this.m_142416_(video);
        // The game opens its sound options screen here, but this stub opens an empty one that
        // returns to this screen.
        Button sounds = this.m_260965_(Component.m_237115_("options.sounds"), () -> new Screen(Component.m_237115_("options.sounds.title")) {
            @Override
            public void m_7379_() {
                this.f_96541_.m_91152_(OptionsScreen.this);
            }
        });
        sounds.m_252865_(this.f_96543_ / 2 + 5);
        sounds.m_253211_(top);
        this.m_142416_(sounds);
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.f_96541_.m_91152_(this.parent))
                .m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 6 + 168, 200, 20).m_253136_());
    }

    private Button m_260965_(Component message, Supplier<Screen> screenSupplier) {
        return Button.m_253074_(message, button -> this.f_96541_.m_91152_(screenSupplier.get())).m_253136_();
    }
}
