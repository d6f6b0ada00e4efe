// Stand-in for the game's Screen (Mojang name Screen), with the parent-element event routing.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.narration.NarratableEntry;
import java.util.ArrayList;
import java.util.List;

public abstract class Screen implements GuiEventListener, Renderable {
    public static final ResourceLocation f_279548_ = new ResourceLocation("minecraft", "textures/gui/options_background.png");
    protected final Component f_96539_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> drawables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void m_6575_(Minecraft client, int width, int height) {
        this.f_96541_ = client;
        this.f_96547_ = client.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.m_169413_();
        this.m_7522_(null);
        this.m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_6574_(Minecraft client, int width, int height) {
        this.m_6575_(client, width, height);
    }

    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        for (Renderable drawable : List.copyOf(drawables)) {
            drawable.m_88315_(context, mouseX, mouseY, delta);
        }
    }

    public void m_280273_(GuiGraphics context) {
        // The game draws this gradient only when a world is loaded and a dirt texture otherwise,
        // but this stub always draws it.
        context.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
    }

    public <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    protected void m_169413_() {
        drawables.clear();
        children.clear();
    }

    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    public GuiEventListener m_7222_() {
        return focused;
    }

    public void m_7522_(GuiEventListener element) {
        if (this.focused != null) {
            this.focused.m_93692_(false);
        }
        if (element != null) {
            element.m_93692_(true);
        }
        this.focused = element;
    }

    public void m_7379_() {
        this.f_96541_.m_91152_(null);
    }

    public static boolean m_96638_() {
        return Minecraft.m_91087_().shiftDown;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                this.m_7522_(child);
                if (button == 0) {
                    this.dragging = true;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        this.dragging = false;
        for (GuiEventListener child : List.copyOf(children)) {
            // The game offers a release or scroll only to the first child under the pointer, but
            // this stub tries later ones when that child returns false.
            if (child.m_5953_(mouseX, mouseY) && child.m_6348_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return this.focused != null && this.dragging && button == 0
                && this.focused.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.m_5953_(mouseX, mouseY) && child.m_6050_(mouseX, mouseY, amount)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The game closes only if shouldCloseOnEsc allows it and also moves focus on Tab and
        // arrows, but this stub does neither.
        if (keyCode == 256) {
            this.m_7379_();
            return true;
        }
        return this.focused != null && this.focused.m_7933_(keyCode, scanCode, modifiers);
    }
}
