// Stand-in for Iris's ShaderPackScreen: a screen with a Done button that returns to its parent.
package net.irisshaders.iris.gui.screen;

import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;


public class ShaderPackScreen extends Screen {
    private final Screen parent;

    public ShaderPackScreen(Screen parent) {
        super(Component.m_237115_("pack.iris.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Iris's screen also lists shader packs, but this stub builds only the Done button.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 27, 200, 20).m_253136_());
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(this.parent);
    }
}
